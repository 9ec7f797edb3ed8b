/*
 * Static picture read once from a classpath resource and drawn scaled to ancho by alto, with its
 * top-left corner at the position; update does nothing. If reading fails, the trace is printed and
 * the image stays null.
 */
package Pong.InterfazUsuario;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Imagen extends UIObject {

	private int ancho;
	private int alto;

	private BufferedImage imagen;

	public Imagen(double posX, double posY, int ancho, int alto, String path) {
		super(posX, posY);
		this.ancho = ancho;
		this.alto = alto;
		cargarImagen(path);
	}

	private void cargarImagen(String path) {
		try {
			imagen = ImageIO.read(getClass().getResource(path));
		}

		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update() {

	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(imagen, (int) posX, (int) posY, ancho, alto, null);
	}

}
