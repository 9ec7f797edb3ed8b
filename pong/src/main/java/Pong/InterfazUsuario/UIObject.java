/*
 * Base for positioned UI elements; each subclass defines how it updates and draws itself.
 */
package Pong.InterfazUsuario;

import java.awt.Graphics;

public abstract class UIObject {

	protected double posX;
	protected double posY;

	public UIObject(double posX, double posY) {
		this.posX = posX;
		this.posY = posY;
	}

	public abstract void draw(Graphics g);

	public abstract void update();
}
