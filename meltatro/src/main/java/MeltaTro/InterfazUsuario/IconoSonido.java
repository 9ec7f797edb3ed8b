package MeltaTro.InterfazUsuario;

import MeltaTro.Controladores.ControladorRaton;
import MeltaTro.Sonido.GestorSonido;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Sound on/off toggle drawn as an image. Its hit box is fixed at construction, with (posX, posY)
 * as the top-left corner.
 */
public class IconoSonido extends UIObjectInteractive 
{
	private BufferedImage imagenActivado;
	private BufferedImage imagenDesactivado;
	private int ancho;
	private int alto;
	private boolean activado;
	
	public IconoSonido(double posX, double posY, String id,int ancho, int alto) 
	{
		super(posX, posY, id);
		this.alto = alto;
		this.ancho = ancho;
		// Reads the current sound setting so the first draw shows the matching image.
		comprobarEstado();
		rectangle = new Rectangle((int)posX, (int)posY, ancho, alto);
		cargarImagenes();
	}
	
	/**
	 * Loading the Images to show the sound status.
	 */
	private void cargarImagenes()
	{
		try
		{
			// Both images load from the classpath. On IOException the failing image stays null.
			imagenActivado = ImageIO.read(getClass().getResource("/Imagenes/IconoSonidoON.png"));
			imagenDesactivado = ImageIO.read(getClass().getResource("/Imagenes/IconoSonidoOFF.png"));
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Checks if the rectangle is being clicked and calls the listener if such is the case. 
	 * Plays a sound in such a case.
	 */
	@Override
	protected void comprobarInteracion() 
	{
		try
		{
			if(ControladorRaton.getControladorRaton().getClickIzquierdoPresionado())
			{
				Point p = ControladorRaton.getControladorRaton().getPosicion();
				boolean b = rectangle.contains(p); 
				if(b)
				{
					GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.CLICK);
					// Toggles the setting before notifying, so the listener sees the new state.
					cambiarEstado();
					avisarListener();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks if enabled.
	 */
	private void comprobarEstado()
	{
		activado = GestorSonido.getGestorSonido().getSonidoActivado();
	}
	
	/**
	 * Update method, usually called once by EvneNor, checks for intercation.
	 */
	public void update()
	{
		super.update();
		// Re-read every tick, after the click check, so a toggle shows in the same tick and
		// changes made elsewhere are followed.
		comprobarEstado();
	}
	
	/**
	 * Method called to switch state.
	 */
	private void cambiarEstado()
	{
		GestorSonido.getGestorSonido().cambiarEstado();
	}
	
	/**
	 * Returns the right Image to draw.
	 * @return Image
	 */
	private BufferedImage getImagenADibujar()
	{
		if(activado)
		{
			return imagenActivado;
		}
		//else
		return imagenDesactivado;
	}
	
	/**
	 * Render Method, usually called once per tick by EvneNor.
	 */
	public void draw(Graphics g) 
	{
		// The image is scaled to ancho by alto whatever its own size.
		g.drawImage(getImagenADibujar(), (int)posX, (int)posY, ancho, alto, null);
	}

}
