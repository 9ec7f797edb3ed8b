/*
 * Base for on-screen elements: a position for subclasses, plus draw and update each subclass
 * implements.
 */
package MeltaTro.InterfazUsuario;

import java.awt.Graphics;

public abstract class UIObject 
{
	protected double posX;
	protected double posY;
	
	public UIObject(double posX, double posY)
	{
		this.posX = posX;
		this.posY = posY;
	}
	
	public abstract void draw(Graphics g);
	
	public abstract void update();
	
}
