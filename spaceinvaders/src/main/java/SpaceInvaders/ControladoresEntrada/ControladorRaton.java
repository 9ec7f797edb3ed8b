/*
 * Singleton holding the last mouse position and a left-click flag, written through the setters and
 * read through the getters. actualizar clears the flag, so a click reads true only until the next
 * actualizar call.
 */
package SpaceInvaders.ControladoresEntrada;

import java.awt.Point;

public class ControladorRaton {
	
	private static ControladorRaton miControladorRaton;
	private double posX,posY;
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
	
	public Point getPosicion() {
		// The int casts truncate toward zero, so 12.9 becomes 12.
		return new Point((int)posX,(int)posY);
	}
	
	public void setClickIzquierdo(boolean b) {
		clickIzquierdo = b;
	}
	
	public void setPosicion(double x,double y) {
		posX = x;
		posY = y;
	}

	public void actualizar() {
		setClickIzquierdo(false);
	}

}
