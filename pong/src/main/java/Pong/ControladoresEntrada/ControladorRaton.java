/*
 * Keeps the last mouse position and left-click flag in one lazily created shared instance, filled
 * in through its setters and read through its getters.
 */
package Pong.ControladoresEntrada;

import java.awt.Point;

public class ControladorRaton {
	private static ControladorRaton miControladorRaton;
	
	private double posX;
	private double posY;
	private boolean clickIzquierdo;

	
	private ControladorRaton() {
		inicializar();
	}

	private void inicializar() {
		posX = 0;
		posY = 0;
		clickIzquierdo = false;
	}
	
	public static ControladorRaton getControladorRaton() {
		if (miControladorRaton == null) {
			miControladorRaton = new ControladorRaton();
		}
		return miControladorRaton;
	}
	
	public boolean getClickIzquierdoPresionado() {
		return clickIzquierdo;
	}
	
	public double getPosicionX() {
		return posX;
	}
	
	public double getPosicionY() {
		return posY;
	}
	
	/**
	 * The int casts truncate toward zero, so 12.9 becomes 12.
	 */
	public Point getPosicion() {
		return new Point((int)posX,(int)posY);
	}

	public void setClickIzquierdo(boolean pulsado) {
		clickIzquierdo = pulsado;
	}
	
	public void setPosicion(double x, double y) {
		posX = x;
		posY = y;
	}
	
	/**
	 * Clears only the click, so a click reads as pressed until the next call, while the position
	 * is kept.
	 */
	public void actualizar() {
		setClickIzquierdo(false);
	}
}
