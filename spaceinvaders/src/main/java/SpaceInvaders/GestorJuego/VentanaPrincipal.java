package SpaceInvaders.GestorJuego;

import SpaceInvaders.Utilidades.GestorXML;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/* Ventana principal donde se ejecutara el juego. */

public class VentanaPrincipal {
	private static final long serialVersionUID = 1L;
	
	/* Variables para la ventana */
	/** Ventana principal del Space Invaders */
	private JFrame jFrame;
	/** Detector de eventos ocurridos en la ventana.*/
	private ControladorVentana controladorVentana;	
	/** Ancho de la ventana en píxeles */
	private int ancho;
	/** Alto de la ventana en píxeles */
	private int alto;
	/** Título de la aplicación. */
	private String titulo = "Space Invaders";

	/** Constructor de la clase crea un nuevo objeto VentanaPrincipal.
	 * Esta clase crea una nueva ventana que es donde se ejecutara el juego,
	 * le agrega el canvas del juego e inicia el juego.*/
	public VentanaPrincipal (GameCanvas game) {
		// This must run first. It creates controladorVentana, reads the size and replaces the
		// default titulo, all before the JFrame uses them.
		inicializarVariables();
		jFrame = new JFrame(titulo);
		jFrame.addWindowListener(controladorVentana);
		// Closing the window ends the whole JVM, whatever ControladorVentana does.
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jFrame.setResizable(false);
		jFrame.setVisible(true);
		Container c = jFrame.getContentPane();
		Dimension dimension = new Dimension(ancho,alto);
		// The size is set on the content pane rather than the frame, so after pack the drawable
		// area is exactly ancho by alto, with decorations outside it.
		c.setPreferredSize(dimension);
		c.add(game, BorderLayout.CENTER);
		jFrame.pack();
		// The loop starts only after pack, so the canvas is displayable when the first render
		// creates its buffer strategy.
		game.iniciarJuego();
		jFrame.setLocationRelativeTo(null);
	}
	
	/** Método que asigna el valor en pixeles a ancho y a alto. */
	private void inicializarVariables () {
		controladorVentana = new ControladorVentana ();
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		ancho = (int) d.getWidth();
		alto = (int) d.getHeight();	
		
		// Obtenemos el titulo de la ventana del XML
		String s = GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "titulo");
		titulo = s;
	}
	
	/** Metodo público llamado desde GameCanvas para liberar los recursos usados por el javaFrame jFrame y cerrar la ventana. */
	public void cerrarVentana () {
		jFrame.dispose();
	}
	
	/** Devuelve el tamaño de la dimensión de la ventana.
	 * @return Tamaño de la dimensión de la ventana.
	 */
	public Dimension getDimensionPantalla () {
		// Returns a new Dimension, so callers cannot alter the stored size.
		return new Dimension (ancho, alto);
	}
	
	/// Clases private.
	
	/** Escuchador de eventos de la ventana. No realiza ninguna accion. */
	private class ControladorVentana implements WindowListener {

		public void windowActivated(WindowEvent evento) {
			
		}

		public void windowClosed(WindowEvent evento) {
			
		}

		public void windowClosing(WindowEvent evento) {
			
		}

		public void windowDeactivated(WindowEvent evento) {
			
		}

		public void windowDeiconified(WindowEvent evento) {
			
		}

		public void windowIconified(WindowEvent evento) {
			
		}

		public void windowOpened(WindowEvent evento) {
			
		}		
	}
}
