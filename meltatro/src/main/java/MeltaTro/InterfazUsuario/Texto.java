package MeltaTro.InterfazUsuario;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Text label, left-aligned or centered on posX, that can blink by fading its alpha.
 */
public class Texto extends UIObject 
{
	
	public static final int LEFT_ALIGNMENT = 0;
	public static final int CENTER_ALIGNMENT = 1;
	/**
	 * Any value other than LEFT_ALIGNMENT is drawn centered.
	 */
	private int alignment;
	private Color color;
	private String texto;
	private int size;
	private boolean parpadeo;
	private float alpha;
	private float cambioAlphaPorTick;
	private boolean direccionAbajo;
	
	public Texto(double posX, double posY,String texto,int alignment, boolean parpadeo, Color color, int size)
	{
		
		super(posX,posY);
		this.alignment = alignment;
		this.texto = texto;
		this.parpadeo = parpadeo;
		this.color = color;
		this.size = size;
		alpha = 1;
		direccionAbajo = true;
		// At 0.03 per tick a full fade takes about 34 ticks, roughly half a second at 60 ticks per
		// second.
		cambioAlphaPorTick = 0.03f;
	}

	/**
	 * Returns the position in which the text should be drawn and takes the alignment in consideration.
	 * @param g
	 * @return Point
	 */
	private Point getPosicionADibujar(Graphics g)
	{
		FontMetrics metrics = g.getFontMetrics();
		int ancho = metrics.stringWidth(texto);
		int alto = metrics.getHeight();
		
		if(alignment == LEFT_ALIGNMENT)
		{
			int x = (int)posX;
			// drawString takes y as the baseline. With alto 20 at posY 100, the baseline is 90.
			int y = (int)(posY - (alto/2));
			return new Point(x, y);
		}
		else //CENTER_ALIGNMENT
		{
			int x = (int)(posX -(ancho/2));
			int y = (int)(posY - (alto/2));
			return new Point(x, y);
		}
	}
	
	/**
	 * Setter to change the text.
	 * @param texto
	 */
	public void setTexto(String texto)
	{
		this.texto = texto;
	}
	
	/**
	 * Sets the style of the text.
	 * @param g
	 */
	private void setEstilo(Graphics g)
	{
		Font font = new Font("Showcard Gothic", Font.PLAIN, size);
		g.setFont(font);
		if(parpadeo)
		{
			// Rebuilds the color with the current alpha, replacing the color's own alpha.
			Color c = new Color(color.getColorSpace(),color.getColorComponents(null),alpha);
			g.setColor(c);
		}
		
		else
		{
			g.setColor(color);
		}
	}
	
	/**
	 * Updates the alpha-value if the text is blinking.
	 */
	private void actualizarAlpha()
	{
		if(direccionAbajo)
		{
			alpha = alpha - cambioAlphaPorTick;
			// Clamped to 0 and then to 1 before the direction flips, keeping alpha in the 0 to 1
			// range the Color constructor accepts.
			if(alpha < 0f)
			{
				alpha = 0f;
				direccionAbajo = false;
			}
		}
		else
		{
			alpha = alpha + cambioAlphaPorTick;
			if(alpha > 1)
			{
				alpha = 1f;
				direccionAbajo = true;
			}
		}
	}
	
	/**
	 *  Update method, usually called once per tick by EvneNor.
	 */
	public void update()
	{
		if(parpadeo)
		{
			actualizarAlpha();
		}
	}
	
	/**
	 * Render method, usually called once per tick by EvneNor.
	 */
	public void draw(Graphics g)
	{
		// The font must be set first, because positioning uses the current font's metrics.
		setEstilo(g);
		
		Point p = getPosicionADibujar(g);
		g.drawString(texto, p.x, p.y);
	}

}
