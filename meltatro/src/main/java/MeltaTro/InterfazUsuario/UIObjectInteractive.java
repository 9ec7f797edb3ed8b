package MeltaTro.InterfazUsuario;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Adds an id, a single listener and a hit box. Subclasses override comprobarInteracion to detect
 * clicks.
 */
public class UIObjectInteractive extends UIObject 
{
	
	protected IUIListener listener;
	protected String identificador;
	protected Rectangle rectangle;
	
	public UIObjectInteractive(double posX, double posY, String id) 
	{
		super(posX, posY);
		identificador = id;
	}

	/**
	 * Is used to add an listener to the object.
	 * @param listener
	 */
	public void addListener(IUIListener listener)
	{
		// Replaces any earlier listener, since only one is kept.
		this.listener = listener;
	}
	
	/**
	 * Calls the listener when getting called.
	 */
	public void avisarListener()
	{
		// Throws NullPointerException if no listener was added.
		listener.interaccion(this);
	}
	
	/**
	 * Getter to return the identifier of the object.
	 * @return identificador
	 */
	public String getIdentificador()
	{
		return identificador;
	}
	
	/**
	 * Checks for interaction with the rectangle and calls the listener if such is the case.
	 */
	protected void comprobarInteracion()
	{
		//Don't do anything here
	}
	
	/**
	 * Update method, usually called once a tick by the EvneNor. Calls the comprobarInteracion method.
	 */
	public void update()
	{
		// Subclasses overriding update call super first so the click check still runs each tick.
		comprobarInteracion();
		
	}
	
	/**
	 * Render method, usually called once a tick by the EvneNor. Does nothing in this case;
	 */
	public void draw(Graphics g) {
		
	}

}
