package MeltaTro.EvneNor;

import MeltaTro.Utilidades.GestorXML;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * Owns the JFrame that hosts the canvas. Size and title come from configuration.
 */
public class VentanaPrincipal 
{
	
	private static final long serialVersionUID = 1L;
	private JFrame jFrame;
	private ControladorVentana controladorVentana;
	private int ancho;
	private int alto;
	private String titulo;
	public VentanaPrincipal(GameCanvas game)
	{
		titulo = "";
		// Must run before the JFrame is built, because it supplies the title and the listener.
		inicializarVariables();
		jFrame = new JFrame(titulo);
		jFrame.addWindowListener(controladorVentana);
		// Closing the window exits the process directly, not through EvneNor.cerrarJuego.
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jFrame.setResizable(false);
		jFrame.setVisible(true);
		Container c = jFrame.getContentPane();
		Dimension d = new Dimension(ancho, alto);
		// The size is set on the content pane, so pack makes the drawable area ancho by alto,
		// excluding borders.
		c.setPreferredSize(d);
		c.add(game, BorderLayout.CENTER);
		jFrame.pack();
		// Runs after pack so the canvas is sized and displayable when the loop creates its buffer
		// strategy.
		game.iniciarJuego();
		// A null argument centers the window on screen.
		jFrame.setLocationRelativeTo(null);	
	}
	
	/**
	 * Initializes some necessary variables in the class.
	 */
	private void inicializarVariables()
	{
		controladorVentana = new ControladorVentana();
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		ancho  = (int) d.getWidth();
		alto = (int) d.getHeight();
		String s = GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "titulo");
		titulo = s;
	}
	
	/**
	 * Method to close the window, being called when closing the game.
	 */
	public void cerrarVentana()
	{
		jFrame.dispose();
	}
	
	/**
	 * Getter to return the actual size of the window.
	 * @return
	 */
	public Dimension getDimensionPantalla()
	{
		// Returns the configured size, not a value measured from the frame.
		return new Dimension(ancho, alto);
	}
	
	/**
	 * Inner Class registered as the window listener; its handlers do nothing.
	 *
	 */
	private class ControladorVentana implements WindowListener
	{
		public void windowActivated(WindowEvent evento) 
		{
		}
		public void windowClosed(WindowEvent evento) 
		{
		}

		public void windowClosing(WindowEvent evento) 
		{
		}

		public void windowDeactivated(WindowEvent evento) 
		{
		}

		public void windowDeiconified(WindowEvent evento) 
		{
		}

		public void windowIconified(WindowEvent evento) 
		{
		}

		public void windowOpened(WindowEvent evento) 
		{
		}
	}
}
