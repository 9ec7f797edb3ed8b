package MeltaTro.InterfazUsuario;

import MeltaTro.Controladores.ControladorRaton;
import MeltaTro.Sonido.GestorSonido;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Text button centered on (posX, posY). Its hit box is rebuilt from the font metrics on every
 * draw.
 */
public class BotonInterfaz extends UIObjectInteractive 
{
	private String texto;
	private boolean mouseOver;
	private int size;
	
	public BotonInterfaz(double posX, double posY,String id,String texto, int size)
	{
		super(posX, posY, id);
		this.texto = texto;
		this.size = size;
	}

	/**
	 * Sets the normal style of the text.
	 * @param g
	 */
	private void setEstiloNormal(Graphics g)
	{
		Font f = new Font("Showcard Gothic", Font.PLAIN, size);
		g.setFont(f);
		g.setColor(Color.CYAN);
	}
	
	/**
	 * Sets the style of the text when the mouse is over it.
	 * @param g
	 */
	private void setEstiloMouseOver(Graphics g)
	{
		// Bold text is wider, so the hit box grows while the pointer is over it.
		Font f = new Font("Showcard Gothic", Font.BOLD, size);
		g.setFont(f);
		g.setColor(Color.RED);
	}
	
	/**
	 * Checks if the mouse is over the button text and plays a sound when it moves onto it.
	 */
	private void comprobarMouseOver()
	{
		// rectangle is null until the first draw, so hover is ignored before then.
		if(rectangle != null)
		{
			boolean estadoPrevio = mouseOver;
			double mouseX = ControladorRaton.getControladorRaton().getPosicionX();
			double mouseY = ControladorRaton.getControladorRaton().getPosicionY();
			mouseOver = rectangle.contains(new Point((int)mouseX,(int)mouseY));
			//mouseOver becomes true
			if(estadoPrevio != mouseOver && mouseOver)
			{
				// Sound 0 plays only on the tick the pointer enters, not while it stays.
				GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.MOUSE_OVER);
			}
		}
	}
	
	/**
	 * Sets the size of the rectangle with witch it is interacting.
	 * @param g
	 */
	private void setRectangle(Graphics g)
	{
		FontMetrics metrics = g.getFontMetrics();
		int ancho = metrics.stringWidth(texto);
		int alto = metrics.getHeight();
		// Centers the box. Text 100 wide and 20 high at (400, 300) gives x 350 and y 290.
		int x = (int)(posX - (ancho/2));
		int y = (int)(posY - (alto/2));
		rectangle = new Rectangle(x, y, ancho, alto);
	}
	
	/**
	 * Gets the point at which the text gets printed, used to position where it gets placed.
	 * @return point
	 */
	private Point getPosicionADibujar(FontMetrics metrics)
	{
		int x = (int) rectangle.getX();
		// drawString takes the baseline: the font's descent above the bottom edge keeps the text in the box.
		int y = (int) (rectangle.getY() + rectangle.getHeight()) - metrics.getDescent();
		return new Point(x, y);
	}
	
	/**
	 * Checks if the rectangle has interaction and calls the listener in such a case. Also plays a sound.
	 */
	@Override
	protected void comprobarInteracion() 
	{
		// Also catches the NullPointerException from a null rectangle or listener.
		try
		{
			if(ControladorRaton.getControladorRaton().getClickIzquierdoPresionado())
			{
				Point p = ControladorRaton.getControladorRaton().getPosicion();
				boolean b = rectangle.contains(p); 
				if(b)
				{
					GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.CLICK);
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
	 * Update method, usually called once per tick by EvneNor. Checks if the mouse is over interactive elements.
	 */
	public void update()
	{
		// The click check runs before the hover check.
		super.update();
		comprobarMouseOver();
	}
	
	/**
	 * Render method, usually called once per tick by EvneNor.
	 */
	public void draw(Graphics g)
	{
		if(mouseOver)
		{
			setEstiloMouseOver(g);
		}
		else
		{
			setEstiloNormal(g);
		}
		
		setRectangle(g);
		Point p = getPosicionADibujar(g.getFontMetrics());
		g.drawString(texto, (int)p.getX(),(int)p.getY());
	}

}
