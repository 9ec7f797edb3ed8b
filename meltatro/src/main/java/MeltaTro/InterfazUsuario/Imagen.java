package MeltaTro.InterfazUsuario;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Static image drawn scaled to ancho by alto with its top-left at (posX, posY).
 */
public class Imagen extends UIObject 
{
	private int ancho;
	private int alto;
	private BufferedImage imagen;
	
	public Imagen(double posX, double posY, int ancho, int alto, String path) 
	{
		super(posX, posY);
		this.ancho = ancho;
		this.alto = alto;
		cargarImagen(path);
	}
	
	/**
	 * Loading the image.
	 * @param path
	 */
	private void cargarImagen(String path)
	{
		try 
		{
			// path is resolved on the classpath. On IOException imagen stays null.
			imagen = ImageIO.read(getClass().getResource(path));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Render method called once a tick by EvneNor.
	 */
	public void draw(Graphics g) 
	{
		g.drawImage(imagen, (int)posX, (int)posY, ancho, alto, null);
	}

	/**
	 * Empty method, doesn't do anything
	 */
	public void update() 
	{
		//Do nothing
	}
}
