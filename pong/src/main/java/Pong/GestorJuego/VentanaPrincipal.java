package Pong.GestorJuego;

import Pong.Utilidades.GestorXML;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * Objeto <code>JFrame</code> que contiene el juego. La ventana se crea a partir de una instancia de la clase <code>Canvas</code>.
 *
 */
public class VentanaPrincipal{

	/** Id de la clase */
	private static final long serialVersionUID = 1L;

	/**
	 * Objeto <code>JFrame</code>, representando la ventana del juego.
	 */
	private JFrame jFrame;
	/**
	 * Objeto para controlar el evento de cerrado la ventana.
	 */
	private ControladorVentana controladorVentana;
	
	/**
	 * Título de la ventana.
	 */
	private String titulo="Pong";
	/**
	 * Ancho de la ventana del juego.
	 */
	private int ancho;
	/**
	 * Alto de la ventana del juego.
	 */
	private int alto;
	
	
	/**
	 * Constructor de la clase. Crea e inicia la ventana principal.
	 * @param game Objeto <code>GameCanvas</code>, que contiene el hilo.
	 */
	public VentanaPrincipal(GameCanvas game){
		// Must run before the JFrame is built, because the configured title replaces the default
		// "Pong".
		inicializarVariables();
				
		jFrame = new JFrame(titulo);
		jFrame.addWindowListener(controladorVentana);
		
		// Closing the window ends the JVM directly, without passing through
		// EvneNor.cerrarJuego.
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//Al cerrar la ventana finaliza la aplicación.
		
		jFrame.setResizable(false); 
		// The frame is shown before the canvas is added, and pack then resizes it.
		jFrame.setVisible(true); 
		
		Container c = jFrame.getContentPane();
		Dimension dimension = new Dimension(ancho,alto);
		// The size goes on the content pane, not the frame, so pack makes the drawable area
		// exactly ancho x alto with borders and title bar added around it.
		c.setPreferredSize(dimension);
		c.add(game, BorderLayout.CENTER);
		
		jFrame.pack(); //Ajusta el tamaño de la ventana al de su contenido.
		// The loop thread starts after pack so the canvas already has its size when buffers are
		// created. The window is centred afterwards.
		game.iniciarJuego();
		// A null argument centres the window on the screen.
		jFrame.setLocationRelativeTo(null);
	}

	private void inicializarVariables(){
		controladorVentana = new ControladorVentana();
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		// The size is read once here. getDimensionPantalla returns these stored values, unlike
		// EvneNor, which rereads the configuration.
		this.ancho=(int)d.getWidth();
		this.alto=(int)d.getHeight();
		
		String s =  GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "titulo");
		this.titulo = s;
	}
	
	/**
	 * Cierra la ventana de juego.
	 */
	public void cerrarVentana() {
		jFrame.dispose();
	}
	
	/**
	 * Devuelve la dimensiobn de la ventana.
	 * @return Dimensión de la ventana de juego, leída del <code>XML</code> de configuración.
	 */
	public Dimension getDimensionPantalla() {
		// A new Dimension each call, so callers cannot change the stored width and height.
		return new Dimension(ancho,alto);
	}
	
	/**
	 * Clase para controlar el cerrado de la ventana del juego. Implementa <code>WindowListener</code>.
	 */
	private class ControladorVentana implements WindowListener {

		/**
		 * Indica que la ventana acaba de activarse, ya sea tras ser restaurada o conseguir el foco al pulsarla.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowActivated(WindowEvent)
		 */
		@Override
		public void windowActivated(WindowEvent e) {
			// Vacío. Sin definir
		}

		/**
		 * Indica que la ventana acaba de cerrarse.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowClosed(WindowEvent)
		 */
		@Override
		public void windowClosed(WindowEvent e) {
			// Vacío. Sin definir
		}

		/**
		 * Indica que la ventana se está cerrando.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowClosing(WindowEvent)
		 */
		@Override
		public void windowClosing(WindowEvent e) {
			// Vacío. Sin definir
		}

		/**
		 * Indica que la ventana acaba de desactivarse, ya sea por minimizarse o porque otra ventana recibió el foco.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowDeactivated(WindowEvent)
		 */
		@Override
		public void windowDeactivated(WindowEvent e) {
			// Vacío. Sin definir
		}

		/**
		 * Indica que la ventana acaba de restaurarse.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowDeiconified(WindowEvent)
		 */
		@Override
		public void windowDeiconified(WindowEvent e) {
			// Vacío. Sin definir
		}

		/**
		 * Indica que la ventana acaba de minimizarse.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowIconified(WindowEvent)
		 */
		@Override
		public void windowIconified(WindowEvent e) {
			// Vacío. Sin definir
		}

		/**
		 * Indica que la ventana acaba de abrirse.
		 * @param e Evento de ventana.
		 * @see WindowListener#windowOpened(WindowEvent)
		 */
		@Override
		public void windowOpened(WindowEvent e) {
			// Vacío. Sin definir
		}
		
	}
	
}
