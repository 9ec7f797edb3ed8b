package Pong.GestorJuego;

import Pong.ControladoresEntrada.ControladorRaton;
import Pong.ControladoresEntrada.ControladorTeclado;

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

/**
 * Esta clase contiene la creación de la ventana y del hilo, y funciones para iniciarlo y cerrarlo.
 *
 */
public class GameCanvas extends Canvas implements Runnable{

	/**
	 * Hilo principal del juego.
	 */
	private Thread thread; 
	/**
	 * Variable que indica si el hilo está ejecutándose, o se ha parado.
	 */
	private volatile boolean activo; //Indica si se está ejecutando el hilo o no.

	/**
	 * Ventana con la que se mostrará el juego.
	 */
	private VentanaPrincipal ventana;
	/**
	 * Controlador de entrada con teclado y ratón.
	 */
	private ContoladorEntrada controladorEntrada;
	
	
	/**
	 * Constructor de la clase.
	 */
	public GameCanvas(){
		// The window constructor calls iniciarJuego, so the loop thread is already running before
		// the input listeners below are registered.
		ventana = new VentanaPrincipal(this);
		
		controladorEntrada = new ContoladorEntrada();
		addKeyListener(controladorEntrada);
		addMouseListener(controladorEntrada);
		addMouseMotionListener(controladorEntrada);
		
		// Without focus the canvas receives no key events.
		setFocusable(true);
	}

	
	/**
	 * Crea e inicia el hilo.
	 */
	public synchronized void iniciarJuego(){
		// The null check keeps repeated calls from starting a second loop thread.
		if(thread==null){
			thread=new Thread(this); //Donde this es una clase que implementa Runnable.
			activo=true; //Antes de arrancar el hilo, que lo comprueba al empezar.
			thread.start();
		}
	}
	
	/**
	 * Cierra el hilo.
	 */
	public synchronized void pararJuego(){
		// Also reached from the end of run once the loop exits. The window is closed before the
		// thread is stopped.
		ventana.cerrarVentana();
		try{
			// Cleared first: where thread.stop is unsupported it throws, and the loop must still end.
			activo=false;
			thread.stop();      /*En este caso se para el hilo por cualquier causa. En caso de querer esperar a que termine su ejecución, usar: thread.join()*/
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void run() {
		//Game Loop:
		long lastTime = System.nanoTime();
	    double amountOfTicks = 60.0; //Velocidad de ejecución: 60 ciclos por segundo
	    // Nanoseconds per update: 1e9 / 60 ≈ 16,666,667.
	    double ns = 1000000000 / amountOfTicks;
	    double delta = 0;
	    
	    long timer = System.currentTimeMillis();
	    long timer2 = System.currentTimeMillis();
	    int frames = 0;
	    int aps = 0;
	    while(activo){
	        long now = System.nanoTime();
	        // delta counts owed updates. A 40 ms gap adds 2.4, runs two updates and carries 0.4
	        // over.
	        delta += (now - lastTime) / ns;
	        lastTime = now;
	        while(delta >= 1){//Se ejecuta 60 veces por segundo.
	        	updateGame();
	            delta--;
	            aps++;
	        }
	        // Rendering runs once per pass, after all owed updates, and is skipped if activo has
	        // dropped.
	        if(activo){
	        	renderGame();
	        	frames++;
	        }
	        
	        if(System.currentTimeMillis() - timer2 > 1000){//Solo para ver a cuántas actualizaciones/segundo se ejecuta.
	            // The timer is advanced by 1000 rather than reset, so each count covers a whole
	            // second from the start.
	            timer2 += 1000;
	            System.out.println("APS: " + aps);
	            aps = 0;
	        }
	        
	        if(System.currentTimeMillis() - timer > 1000){//Ver cuántos fps se consiguen
	            timer += 1000;
	            System.out.println("FPS: " + frames);
	            frames = 0;
	        }
	    }
		
		pararJuego();
	}

	/**
	 * States read the input before the mouse and keyboard controllers run their per-tick
	 * actualizar.
	 */
	private void updateGame(){
		EvneNor.getEvneNor().update();
		ControladorRaton.getControladorRaton().actualizar();
		ControladorTeclado.getControladorTeclado().actualizarTeclado();
	}
	
	private void renderGame(){
	    BufferStrategy bs = getBufferStrategy();
	    // The first call only creates triple buffering and draws nothing. Drawing starts on the
	    // next frame.
	    if(bs == null){
	        createBufferStrategy(3);
	        return;
	    }

	    Graphics g = bs.getDrawGraphics();
	    //Elimina el contenido del área activa, para evitar el efecto arrastre en los objetos móviles; no rellena el fondo.
	    Dimension d = getSize(); // ventana is only assigned once the loop already runs
	    // clearRect fills with the canvas background colour before the states draw.
	    g.clearRect(0, 0, d.width, d.height);
		EvneNor.getEvneNor().render(g);
	    // The Graphics from getDrawGraphics is released every frame before the buffer is shown.
	    g.dispose();
	    bs.show();
	}
	
	/**
	 * Esta clase se encarga de la entrada de teclado o ratón. Simplemente lee las pulsaciones de teclas/cursor y se lo comunica al 
	 * <code>ControladorTeclado</code> o al <code>ControladorRaton</code>.
	 * <p>Implementa <code>KeyListener</code>, <code>MouseListener</code> y <code>MouseMotionListener</code>.
	 *
	 */
	private class ContoladorEntrada implements KeyListener, MouseListener, MouseMotionListener{

		@Override
		public void keyPressed(KeyEvent k) {
			ControladorTeclado.getControladorTeclado().teclaPresionada(k.getKeyCode());
		}

		@Override
		public void keyReleased(KeyEvent k) {
			ControladorTeclado.getControladorTeclado().teclaLiberada(k.getKeyCode());
		}

		@Override
		public void keyTyped(KeyEvent k) {			
		}

		@Override
		public void mouseClicked(MouseEvent e) {			
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
			// Only left presses are recorded, and mouseReleased reports nothing.
			if (SwingUtilities.isLeftMouseButton(e)) {
				ControladorRaton.getControladorRaton().setClickIzquierdo(true);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			
		}

		@Override
		public void mouseDragged(MouseEvent e) {
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			// Only plain moves update the position. Drags do not, because mouseDragged is empty.
			ControladorRaton.getControladorRaton().setPosicion(e.getX(), e.getY());
		}
	}

}
