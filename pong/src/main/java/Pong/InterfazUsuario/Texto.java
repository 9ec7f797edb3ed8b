/*
 * Text label drawn in a fixed font at a given size and colour, either starting at posX or centred
 * on it. When parpadeo is set, each update moves the alpha by 0.03 between 0 and 1 and draw
 * applies it, so the label fades out and back in.
 */
package Pong.InterfazUsuario;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class Texto extends UIObject {

	public static final int LEFT_ALIGNMENT = 0;
	public static final int CENTER_ALIGNMENT = 1;

	private int alignment;

	private Color color;

	private String texto;

	private int size;

	private boolean parpadeo;

	private float alpha;

	private float cambioAlphaPorTick;

	private boolean direccionAbajo;

	public Texto(double posX, double posY, String texto, int alignment, boolean parpadeo, Color color, int size) {
		super(posX, posY);
		this.alignment = alignment;
		this.texto = texto;
		this.parpadeo = parpadeo;
		this.color = color;
		this.size = size;
		alpha = 1.0f;
		direccionAbajo = true;
		cambioAlphaPorTick = .03f;
	}

	private Point getPosicionADibujar(Graphics g) {
		FontMetrics metrics = g.getFontMetrics();
		int ancho = metrics.stringWidth(texto);
		int alto = metrics.getHeight();

		if (alignment == LEFT_ALIGNMENT) {

			int x = (int) (posX);
			int y = (int) (posY - alto / 2);
			return new Point(x, y);
		} else {
			// Any alignment other than LEFT_ALIGNMENT centres the text; for example, width 120 at
			// posX 300 gives x 240.
			int x = (int) (posX - ancho / 2);
			int y = (int) (posY - alto / 2);
			return new Point(x, y);
		}
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	private void setEstilo(Graphics g) {

		Font font = new Font("Showcard Gothic", Font.PLAIN, size);
		g.setFont(font);

		if (parpadeo) {
			// Keeps the colour's own components and replaces only its alpha.
			Color c = new Color(color.getColorSpace(), color.getColorComponents(null), alpha);
			g.setColor(c);
		} else {
			g.setColor(color);
		}
	}

	private void actualizarAlpha() {
		if (direccionAbajo) {
			alpha -= cambioAlphaPorTick;
			// Starting from 1.0, the alpha drops below zero after about 34 ticks and is clamped,
			// so a full fade out and back in takes about 68 updates.
			if (alpha < 0.0f) {
				alpha = 0.0f;
				direccionAbajo = false;
			}
		} else {
			alpha += cambioAlphaPorTick;
			if (alpha > 1.0f) {
				alpha = 1.0f;
				direccionAbajo = true;
			}
		}
	}

	@Override
	public void update() {
		if (parpadeo)
			actualizarAlpha();
	}

	@Override
	public void draw(Graphics g) {
		setEstilo(g);
		Point p = getPosicionADibujar(g);
		g.drawString(texto, p.x, p.y);
	}

}
