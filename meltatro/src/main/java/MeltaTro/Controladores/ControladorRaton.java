/*
 * Keeps one shared record of the mouse: its last position and a left-click flag, created the first
 * time getControladorRaton is called. The input listeners write it through setPosicion and
 * setClickIzquierdo, game objects poll the getters, and actualizar clears the click once each
 * tick's updates are done.
 */
package MeltaTro.Controladores;

import java.awt.Point;

public class ControladorRaton 
{

	private static ControladorRaton miControladorRaton;
	private double posX;
	private double posY;
	/**
	 * Stays true from a press until actualizar resets it, so one click is seen by the updates of a
	 * single tick.
	 */
	private boolean clickIzquierdo;
	
	private ControladorRaton()
	{
		inicializar();
	}
	
	private void inicializar()
	{
		posX = 0;
		posY = 0;
		clickIzquierdo = false;
	}
	
	public static ControladorRaton getControladorRaton()
	{
		if(miControladorRaton == null)
		{
			miControladorRaton = new ControladorRaton();
		}
		return miControladorRaton;
	}
	
	public boolean getClickIzquierdoPresionado()
	{
		return clickIzquierdo;
	}
	
	public double getPosicionX()
	{
		return posX;
	}
	
	public double getPosicionY()
	{
		return posY;
	}
	
	public Point getPosicion()
	{
		return new Point((int)posX, (int)posY);
	}
	
	public void setClickIzquierdo(boolean b)
	{
		clickIzquierdo = b;
	}
	
	public void setPosicion(double x, double y)
	{
		posX = x;
		posY = y;
	}
	
	/**
	 * Gets called after all Tick stuff. Used to reset variables.
	 */
	public void actualizar()
	{
		//Reset clicked variables when no longer clicked.
		setClickIzquierdo(false);
	}
}
