package SpaceInvaders.GestorJuego;

import SpaceInvaders.ControladoresEntrada.ControladorRaton;
import SpaceInvaders.ControladoresEntrada.ControladorTeclado;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferStrategy;

import javax.swing.SwingUtilities;

/** Esta clase implementa la mayor parte de la parte grafica del juego,
 * se implementan los metodos update() y render() de manera que funcionen
 * a traves de un bector de tiempo a 60 updates por segundo. */
public class GameCanvas extends Canvas implements Runnable {

	/* Variables para el canvas */
	/** Hilo principal de ejecucion */
	private Thread thread;
	
	/** Indica si el hilo se esta ejecutando para salir del while */
	private volatile boolean activo;

	/**  Ventana principal del Space Invaders */
	private VentanaPrincipal ventana;
	
	/** Controlador de entradas (Raton y Teclado). Esta clase se encarga de detectar
	 * los eventos lanzados por el raton y el teclado para utilizarlos posteriormente
	 * en el juego.
	 */
	private ContoladorEntrada controladorEntrada;
	
	/** Constructor de la clase crea un nuevo objeto VentanaPrincipal.
	 * Esta clase crea una nueva ventana que es donde se ejecutara el juego.
	 * Tambien agrega al canvas los escuchadores (KeyListener, MouseListener y MouseMotionListener)
	 * que se encargaran de detectar las entradas del usuario.*/
	public GameCanvas () {
		
		// VentanaPrincipal's constructor calls iniciarJuego, so the loop thread is already running
		// before the listeners below are attached.
		ventana = new VentanaPrincipal (this);
		controladorEntrada = new ContoladorEntrada ();
		addKeyListener(controladorEntrada);
		addMouseListener(controladorEntrada);
		addMouseMotionListener(controladorEntrada);
		// The canvas must be focusable to receive key events from the listener.
		setFocusable(true);
	}
	
	/** Crea el hilo principal de ejecucion del juego, pone activo a verdadero
	 * y llama al metodo thread.start() que ejecuta el metodo run del hilo.*/
	public synchronized void iniciarJuego () {
		// The null check makes repeated calls do nothing; only one loop thread is ever started.
		if (thread == null) {
			thread = new Thread(this);
			activo = true;
			thread.start();
		}
	}
	
	/** Detiene el hilo de ejecucion y el activo pasa a falso saliendo del bucle.*/
	public synchronized void pararJuego () {
		ventana.cerrarVentana();
		try {
			// Cleared first: where thread.stop is unsupported it throws, and the loop must still end.
			activo = false;
			thread.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Contiene la implementacion del hilo, se ejecuta en un bucle mientras el activo es true
	 * actualizando el juego por el metodo propio updateGame() y renderizando con el metodo renderGame().
	 * Se calcula un delta para conseguir 60 updates por segundo.*/
	public void run () {
		// Obtenemos el tiempo actual en nanosegundos.
		long lastTime = System.nanoTime();
		// Establecemos a 60 el numero de updates que queremos por segundo.
		double amountOfTicks = 60.0;
		// Establecemos un optimo de nanosegundos con respecto a las actualizaciones deseadas.
		double ns = 1000000000 / amountOfTicks;
		// Establecemos un parametro de tiempo que da un aproximado de la muestra pedida.
		double delta = 0;
		// Establecemos un timer para calcular los frames por segundo y otro para las
		// actualizaciones por segundo.
		long timer = System.currentTimeMillis();
		long timer2 = System.currentTimeMillis();
		int frames = 0; // iniciamos a 0 los frames
		int aps = 0; // iniciamos a 0 las actualizaciones por segundo.
		
		// This is a fixed-timestep loop where delta counts elapsed update periods. At 60 ticks ns
		// is about 16,666,667, so 50 ms of lag gives delta 3 and three updates run before the next
		// render.
		while (activo) {
			// Calculamos el tiempo actual en nanosegundos.
			long now = System.nanoTime();
			// Vamos sumando el delta el tiempo necesario para un update.
	        delta += (now - lastTime) / ns;
	        // Calculamos el tiempo del ultimo update.
	        lastTime = now;
	        // Only whole periods are consumed. The fractional remainder of delta carries into the
	        // next pass, so no time is lost.
	        while (delta >= 1) {
	            aps++;
	            updateGame();
	            delta--;
	        }
	        // A render happens on every pass, not only after an update, so FPS can exceed 60 while
	        // APS stays near 60.
	        if (activo) {
	            renderGame();
	            frames++;
	        }
	        // The timers advance by 1000 instead of resetting to now, so each count covers a whole
	        // second even when a check runs late.
	        if (System.currentTimeMillis() - timer2 > 1000) {
	            timer2 += 1000;
	            System.out.println("APS: " + aps);
	            aps = 0;
	        }
	        if (System.currentTimeMillis() - timer > 1000) {
	            timer += 1000;
	            System.out.println("FPS: " + frames);
	            frames = 0;
	        }
		}
		// Detiene el juego al salir del bucle principal.
		pararJuego();
	}
	
	/** Actualiza los objetos gameobject y el controlador del raton
	 * (Para actualizar el estado del boton izq. del raton) */
	private void updateGame () {
		
		// Actualizamos los objetos game Object.
		EvneNor.getEvneNor().update();
		
		// Actualizamos el controlador del raton
		ControladorRaton.getControladorRaton().actualizar();
		
		// Actualizamos el controlador del teclado.
		ControladorTeclado.getControladorTeclado().actualizarTeclado();
		
	}
	
	/** Renderiza los graficos del juego. Recoge los objetos gameObject y los pone en pantalla
	 * utilizando su metodo draw(g). */
	private void renderGame () {
		// Obtenemos el buffer strategy que se seguira los graficos en el canvas del juego.
		BufferStrategy bs = getBufferStrategy();
		// The first call only creates the buffer strategy and draws nothing; drawing starts on the
		// next pass. Creating it requires the canvas to already be in a displayed window.
		if (bs == null) {
			// Seteamos la estrategia de los buffers a triple buffer.
			createBufferStrategy(3);
			return;
		}
		
		// Obtenemos un objeto Graphics para dibujar en el buffer.
		Graphics g = bs.getDrawGraphics();
		// Obtenemos la dimension de la pantalla
		Dimension d = getSize(); // ventana is only assigned once the loop already runs
		// Limpiamos la ventana con un rectangulo que ocupe
		// toda la pantalla.
		g.clearRect(0, 0, d.width, d.height);
		// Hacemos el llamamiento al metodo render de los objetos game Object.
		EvneNor.getEvneNor().render(g);
		// Liberamos el objeto Graphics
		g.dispose();
		// Mostramos los buffers de imagen.
		bs.show();
		
	}
	
	/// Clases privadas.
	
	/** Atiende a eventos KeyEvent o MouseEvent y los asigna a los controladores correspondientes
	 * para que posteriormente sean utilizados. */
	private class ContoladorEntrada implements KeyListener, MouseListener, MouseMotionListener{


		/** Pulsamos una tecla entonces se la indicamos al controlador del teclado.
		 *  */
		public void keyPressed (KeyEvent k) {
			ControladorTeclado.getControladorTeclado().teclaPresionada(k.getKeyCode());
		}

		/** Soltamos la tecla pulsada. */
		public void keyReleased (KeyEvent k) {
			ControladorTeclado.getControladorTeclado().teclaLiberada(k.getKeyCode());
		}

		public void keyTyped(KeyEvent k) {
			
		}

		/** Pulsamos en algun boton del raton. Solo se tiene en cuenta
		 * el boton izquierdo, que se usa para disparar. */
		public void mousePressed(MouseEvent e) {
			
			// Only the left button sets the flag; no release is reported from this listener.
			if (SwingUtilities.isLeftMouseButton(e)) {
				ControladorRaton.getControladorRaton().setClickIzquierdo(true);
			}
			
		}

		/** Movemos el raton entonces actualizamos su posicion y la pasamos a
		 * controlador raton para su posterior uso. */
		public void mouseMoved(MouseEvent e) {
			// Pasamos las coordenadas del raton a la clase ControladorRaton.
			ControladorRaton.getControladorRaton().setPosicion(e.getX(), e.getY());
		}

		public void mouseClicked(MouseEvent e) {
			
		}

		public void mouseEntered(MouseEvent e) {
			
		}

		public void mouseExited(MouseEvent e) {
			
		}

		public void mouseReleased(MouseEvent e) {
			
		}

		/**
		 * Drags are ignored, so the mouse position is not updated while a button is held during
		 * movement.
		 */
		public void mouseDragged(MouseEvent e) {
			
		}

	}	                                                                                                           
}
