package MeltaTro.EvneNor;

import MeltaTro.Estados.StateMachine;
import MeltaTro.Utilidades.GestorUsuarios;
import MeltaTro.Utilidades.GestorXML;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Singleton that owns the canvas and state machine and handles shutdown.
 */
public class EvneNor 
{

	private static EvneNor miEvneNor;
	private StateMachine stateMachine;
	private GameCanvas gameCanvas;
	/**
	 * Keeps shutdown from running twice. Both error and cerrarJuego set it.
	 */
	private boolean fin = false;
	private boolean iniciado = false;

	private EvneNor()
	{
		//Empty constructor
	}
	
	/**
	 * Getter to get the current EvneNor-Object.
	 * @return miEvneNor
	 */
	public static EvneNor getEvneNor()
	{
		if(miEvneNor == null)
		{
			miEvneNor = new EvneNor();
		}
		
		return miEvneNor;
	}
	
	/**
	 * Initializes the game engine.
	 * @param id
	 * @param usuario
	 */
	public void iniciarJuego(int id, String usuario)
	{
		// The canvas and state machine are created only when the user is accepted.
		boolean usuarioCorrecto = GestorUsuarios.getGestorUsuarios().crearUsuarioActual(id, usuario);
		
		if(usuarioCorrecto)
		{
			// Creating the canvas opens the window and starts the loop before stateMachine is
			// assigned, so update and render check for null.
			gameCanvas = new GameCanvas();
			stateMachine = new StateMachine();
			iniciado = true;
		}
		else
		{
			error("User not valid.");
		}
		
	}
	
	/**
	 * Methods to handle errors, closes the game and displays a warning message.
	 * @param msg
	 */
	public void error(String msg)
	{
		if(!fin)
		{
			// Set before cerrarJuego, which then sees fin and skips stopping the canvas.
			// System.exit ends the process anyway.
			fin = true;
			JOptionPane.showMessageDialog(new JFrame(), msg, "ERROR", JOptionPane.ERROR_MESSAGE);
			cerrarJuego();
			System.exit (1);
		}
	}
	
	/**
	 * Method to close the game, also stops the game engine.
	 */
	public void cerrarJuego()
	{
		if(!fin && iniciado)
		{
			fin = true;
			gameCanvas.pararJuego();
		}
	}
	
	/**
	 * Method to change the state of the game engine.
	 * @param nuevoEstado
	 */
	public void cambiarEstado(int nuevoEstado)
	{
		// Throws NullPointerException before a successful iniciarJuego.
		stateMachine.setState(nuevoEstado);
	}
	
	/**
	 * Getter to get the screen resolution.
	 * @return DimensionPantalla
	 */
	public Dimension getDimensionPantalla()
	{
		// Read from configuration on every call. A non-numeric value throws NumberFormatException.
		String s = GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "ancho");
		int ancho = Integer.parseInt(s);
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "alto");
		int alto = Integer.parseInt(s);
		return new Dimension(ancho, alto); 
	}
	
	/**
	 * Update method, gets called once per tick by the GameCanvas. Calls the update method of the state machine.
	 */
	public void update()
	{
		if(stateMachine != null)
		{
			stateMachine.update();
		}
	}
	
	/**
	 * Render method, render per tick by the GameCanvas. Calls the render method of the state machine.
	 * @param g
	 */
	public void render(Graphics g)
	{
		if(stateMachine != null)
		{
			stateMachine.render(g);
		}
	}
	
	/**
	 * Starts the engine from the launcher: args[0] is the user id and args[1] the user name.
	 */
	public static void main(String[] args)
	{
		getEvneNor().iniciarJuego(Integer.parseInt(args[0]), args[1]);
	}
}
