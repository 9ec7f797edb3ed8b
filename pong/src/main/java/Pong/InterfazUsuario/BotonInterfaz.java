/*
 * Text button centred on (posX, posY). Update tracks hover and clicks through the mouse singleton.
 * Draw picks the hover or normal style, rebuilds the hit rectangle from the current font metrics,
 * and paints the text. Because the hit box comes from the last draw, hover and click tests use the
 * size of the previously drawn style, and the bold hover font can make it wider. Entering the box
 * plays the hover sound, and a left click inside it plays the click sound and notifies the
 * listener.
 */
package Pong.InterfazUsuario;

import Pong.ControladoresEntrada.ControladorRaton;
import Pong.Sonido.GestorSonido;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class BotonInterfaz extends UIObjectInteractive {

	private String texto;
	private boolean mouseOver;
	private int size;

	public BotonInterfaz(double posX, double posY, String id, String texto, int size) {
		super(posX, posY, id);

		this.texto = texto;
		this.size = size;
	}

	private void setEstiloNormal(Graphics g) {
		Font f = new Font("Showcard Gothic", Font.PLAIN, size);
		g.setFont(f);
		g.setColor(Color.CYAN);
	}

	private void setEstiloMouseOver(Graphics g) {
		Font f = new Font("Showcard Gothic", Font.BOLD, size);
		g.setFont(f);
		g.setColor(Color.RED);
	}

	private void comprobarMouseOver() {

		if (rectangle != null) {

			boolean estadoPrevio = mouseOver;

			double mouseX = ControladorRaton.getControladorRaton().getPosicionX();
			double mouseY = ControladorRaton.getControladorRaton().getPosicionY();
			mouseOver = rectangle.contains(new Point((int) mouseX, (int) mouseY));

			// The sound plays only when the pointer goes from outside to inside, not on every tick
			// it stays inside.
			if (estadoPrevio != mouseOver && mouseOver) {

				GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.MOUSE_OVER);
			}
		}

	}

	private void setRectangle(Graphics g) {
		FontMetrics metrics = g.getFontMetrics();
		int ancho = metrics.stringWidth(texto);
		int alto = metrics.getHeight();
		// Example: text 81 px wide and 20 high at posX 100 gives 81 / 2 = 40 by integer halving,
		// so x is 60 and y is posY - 10.
		int x = (int) (posX - ancho / 2);
		int y = (int) (posY - alto / 2);
		rectangle = new Rectangle(x, y, ancho, alto);
	}

	/**
	 * drawString takes the baseline: the font's descent above the bottom edge keeps the text in the box.
	 */
	private Point getPosicionADibujar(FontMetrics metrics) {
		int x = (int) rectangle.getX();
		int y = (int) (rectangle.getY() + rectangle.getHeight()) - metrics.getDescent();
		return new Point(x, y);
	}

	@Override
	protected void comprobarInteracion() {
		try {
			if (ControladorRaton.getControladorRaton().getClickIzquierdoPresionado()) {
				Point p = ControladorRaton.getControladorRaton().getPosicion();
				boolean dentro = rectangle.contains(p);
				if (dentro)
				{
					GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.CLICK);
					avisarListener();
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void update() {
		super.update();
		comprobarMouseOver();
	}

	@Override
	public void draw(Graphics g) {
		if (mouseOver)
			setEstiloMouseOver(g);
		else
			setEstiloNormal(g);

		setRectangle(g);
		Point p = getPosicionADibujar(g.getFontMetrics());
		g.drawString(texto, (int) p.getX(), (int) p.getY());
	}

}
