/*
 * Speaker icon that toggles the global sound setting. Its hit box is fixed at construction, with
 * posX and posY as the top-left corner. Each update re-reads the on/off flag from the sound
 * manager, and draw shows the ON or OFF image scaled to ancho by alto. A left click inside plays
 * the click sound, flips the manager's state and notifies the listener.
 */
package Pong.InterfazUsuario;

import Pong.ControladoresEntrada.ControladorRaton;
import Pong.Sonido.GestorSonido;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class IconoSonido extends UIObjectInteractive {

	private BufferedImage imagenActivado;

	private BufferedImage imagenDesactivado;

	private int ancho;
	private int alto;
	private boolean activado;

	public IconoSonido(double posX, double posY, String id, int ancho, int alto) {
		super(posX, posY, id);
		this.alto = alto;
		this.ancho = ancho;
		comprobarEstado();
		rectangle = new Rectangle((int) posX, (int) posY, ancho, alto);
		cargarImagenes();
	}

	// Imagenes del icono del sonido
	private void cargarImagenes() {

		try {
			imagenActivado = ImageIO.read(getClass().getResource("/Imagenes/IconoSonidoON.png"));
			imagenDesactivado = ImageIO.read(getClass().getResource("/Imagenes/IconoSonidoOFF.png"));
		}

		catch (IOException e) {
			e.printStackTrace();
		}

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
					// The state is flipped before notifying, so the listener already sees the new
					// setting. The click sound plays before the flip, so it is heard when muting
					// but stays silent when turning sound back on.
					cambiarEstado();
					avisarListener();
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void comprobarEstado()
	{
		activado=GestorSonido.getGestorSonido().getSonidoActivado();
	}

	@Override
	public void update() {
		super.update();

		comprobarEstado();

	}

	private void cambiarEstado() {

		GestorSonido.getGestorSonido().cambiarEstado();
	}

	private BufferedImage getImagenADibujar() {
		if (activado)
			return imagenActivado;
		return imagenDesactivado;
	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(getImagenADibujar(), (int) posX, (int) posY, ancho, alto, null);
	}

}
