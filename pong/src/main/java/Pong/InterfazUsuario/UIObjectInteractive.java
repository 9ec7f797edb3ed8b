/*
 * Base for clickable UI elements: update runs comprobarInteracion, which subclasses override to
 * test the mouse against rectangle and then call avisarListener. Each element holds a single
 * listener, set by addListener.
 */
package Pong.InterfazUsuario;

import java.awt.Graphics;
import java.awt.Rectangle;

public class UIObjectInteractive extends UIObject {

	protected IUIListener listener;
	protected String identificador;
	protected Rectangle rectangle;

	public UIObjectInteractive(double posX, double posY, String id) {
		super(posX, posY);
		this.identificador = id;
	}

	public void addListener(IUIListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs addListener to have been called first; a later addListener replaces the earlier
	 * listener.
	 */
	public void avisarListener() {
		listener.interaccion(this);
	}

	public String getIdentificador() {
		return identificador;
	}

	protected void comprobarInteracion() {

	}

	@Override
	public void draw(Graphics g) {
		
	}

	@Override
	public void update() {
		comprobarInteracion();
	}

}
