package MeltaTro.EvneNor;

import MeltaTro.Controladores.ControladorRaton;
import MeltaTro.Controladores.ControladorTeclado;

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
 * AWT canvas that runs the game loop on its own thread and forwards input to the controller
 * singletons.
 */
public class GameCanvas extends Canvas implements Runnable
{
	
	private Thread thread;
	private volatile boolean activo;
	private VentanaPrincipal ventana;
	private ContoladorEntrada controladorEntrada;
	
	/**
	 * The window constructor adds this canvas and starts the loop thread, so the loop may run
	 * before the listeners below are attached.
	 */
	public GameCanvas()
	{
		ventana = new VentanaPrincipal(this);
		controladorEntrada = new ContoladorEntrada();
		addKeyListener(controladorEntrada);
		addMouseListener(controladorEntrada);
		addMouseMotionListener(controladorEntrada);
		setFocusable(true);
	}

	/**
	 * Starts the game engine, starting the main game loop in a new thread. Called once in VentanaPrincipal.
	 */
	public synchronized void iniciarJuego()
	{
		// Later calls are ignored once the thread exists.
		if(thread == null)
		{
			thread = new Thread(this);
			//Must be set before the loop thread checks it
			activo = true;
			thread.start();
		}
	}
	
	/**
	 * Stops the game engine, called when closing the game.
	 */
	public synchronized void pararJuego()
	{
		// Reached from run after the loop exits and from EvneNor.cerrarJuego.
		ventana.cerrarVentana();
		try 
		{
			// Cleared first: where thread.stop is unsupported it throws, and the loop must still end.
			activo = false;	
			thread.stop();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Main loop of the game, loops once per tick. Calls updateGame and renderGame after a certain amount of time has passed.
	 */
	public void run() 
	{
		long lastTime = System.nanoTime();
		double amountOfTicks = 60.0;
		// Nanoseconds per tick: 1e9 / 60 is about 16,666,667.
		double ns = 1000000000 / amountOfTicks;
		double delta = 0;
		long timer = System.currentTimeMillis();
		int frames = 0;
		while(activo)
		{
			long now = System.nanoTime();
			// delta counts elapsed ticks. A 33 ms gap adds about 2, so updateGame runs twice to
			// catch up.
			delta += (now - lastTime) / ns;
			lastTime = now;
			while(delta >= 1)//Make sure update is only happening 60 times a second
			{
				//update game content
				updateGame();
				delta --;
			}
			// Rechecked because an update may have stopped the game.
			if(activo)
			{
				renderGame();//Renders the graphics
				frames++;
			}
			
			// timer advances by whole seconds, so the one-second window does not drift.
			if(System.currentTimeMillis() - timer > 1000)
			{
				timer += 1000;
				frames = 0;
			}
		}
		pararJuego();
	}
	
	/**
	 * Lamada once every loop, updates the states, mouse- and keyboard-handler. 
	 */
	private void updateGame()
	{
		// The state update must see this tick's click and key edges before the controllers clear
		// the click and copy the key state.
		EvneNor.getEvneNor().update();
		ControladorRaton.getControladorRaton().actualizar();
		ControladorTeclado.getControladorTeclado().actualizarTeclado();
	}
	
	/**
	 * Is called once every tick to render all the graphics.
	 */
	private void renderGame()
	{
		BufferStrategy bs = getBufferStrategy();
		if(bs == null)
		{
			// The first call only creates the triple buffer, and drawing starts on the next frame.
			createBufferStrategy(3);
			return;
		}	
		Graphics g = bs.getDrawGraphics();
		Dimension d = getSize(); // ventana is only assigned once the loop already runs
		g.clearRect(0, 0, d.width, d.height);
		EvneNor.getEvneNor().render(g);
		// The graphics must be disposed before show presents the buffer.
		g.dispose();
		bs.show();
	}

	/**
	 * Inner Class to handle keyboard and mouse input.
	 */
	private class ContoladorEntrada implements KeyListener ,MouseListener, MouseMotionListener
	{

		@Override
		public void keyPressed(KeyEvent k) 
		{
			ControladorTeclado.getControladorTeclado().teclaPresionada(k.getKeyCode());
		}
		@Override
		public void keyReleased(KeyEvent k) 
		{
			ControladorTeclado.getControladorTeclado().teclaLiberada(k.getKeyCode());
		}
		@Override
		public void keyTyped(KeyEvent k) 
		{
			
		}
		@Override
		public void mouseClicked(MouseEvent e) 
		{
		}
		@Override
		public void mouseEntered(MouseEvent e) 
		{	
		}
		@Override
		public void mouseExited(MouseEvent e) 
		{
		}
		@Override
		public void mousePressed(MouseEvent e) 
		{
			// Only the left button sets the flag. Release is not tracked; the flag is cleared each
			// tick instead.
			if(SwingUtilities.isLeftMouseButton(e))
			{
				ControladorRaton.getControladorRaton().setClickIzquierdo(true); 
			}

		}
		@Override
		public void mouseReleased(MouseEvent e) 
		{
		}
		@Override
		public void mouseDragged(MouseEvent e) 
		{
		}
		@Override
		public void mouseMoved(MouseEvent e) 
		{
			// Only plain moves update the position. Motion with a button held goes to mouseDragged
			// and leaves it unchanged.
			ControladorRaton.getControladorRaton().setPosicion(e.getX(), e.getY());
		}
	}
}
