package SpaceInvaders.GameplayObjects.Jugador;

import SpaceInvaders.ControladoresEntrada.ControladorRaton;
import SpaceInvaders.ControladoresEntrada.ControladorTeclado;
import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.Estados.StateMachine;
import SpaceInvaders.GameplayObjects.Bala;
import SpaceInvaders.GameplayObjects.Bonificaciones.Bonificacion;
import SpaceInvaders.GameplayObjects.Bonificaciones.GestorBonificaciones;
import SpaceInvaders.GameplayObjects.GameObject;
import SpaceInvaders.GestorJuego.EvneNor;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** Esta clase simula el comportamiento del jugador. */
public class Jugador extends GameObject {

	/** La velocidad inicial del jugador.
	 */
	private double velocidadInicial;
	
	/** Tiempo que ha de haber entre disparos. */
	private long tiempoEntreDisparosActual;
	
	/** Tiempo entre disparos inicial. */
	private long tiempoEntreDisparosInicial;
	
	/** Velocidad que tendrá la bala. */
	private double velocidadBala;
	
	/** Ancho de la bala. */
	private int anchoBala;
	
	/** Alto de la bala. */
	private int altoBala;
	
	/** Instante (en milisegundos) del ultimo disparo. */
	private long ultimoDisparo;
	
	/** Gestor de las bonificaciones que el jugador puede recoger. */
	private GestorBonificaciones gestorBonificaciones;
	
	/** Gestor de puntuación del jugador. Se encarga de mostrar por pantalla
	 * la puntuación conseguida y de almacenarla.
	 */
	private GestorPuntuacion gestorPuntuacion;
	
	/** Gestor de vidas del jugador. Se encarga de mostrar por pantalla cuanta vida le queda y de
	 * comprobar si se ha quedado a 0 para finalizar el juego. */
	private GestorVida gestorVida;
	
	/** Boolean que indica si el modo escudo está activado. */
	private boolean escudo = false;
	
	/** Imagen del escudo. */
	private BufferedImage imgEscudo;
	
	/** Boolean que indica si el modo triple disparo está activado. */
	private boolean tripleDisparo = false;
	
	/**
	 * Crea un nuevo objeto Jugador recibiendo las coordenadas donde será dibujado.
	 * @param posX Coordenada X donde será dibujado el jugador.
	 * @param posY Coordenada Y donde será dibujado el jugador.
	 * @param partida Estado de la partida en curso.
	 */
	public Jugador (double posX, double posY, EstadoJugar partida) {
		super(posX, posY, partida);
		
		// Creamos el gestor de bonificaciones del jugador.
		gestorBonificaciones = new GestorBonificaciones();
		
		// Inicializamos el gestor de vidas.
		gestorVida = new GestorVida(this);
		
		// Inicializamos el gestor de puntuación.
		gestorPuntuacion = new GestorPuntuacion();
		
		// Cargamos la imagen del jugador.
		cargarImagen();
		
		// Obtenemos la velocidad actual del jugador a partir del valor guardado en la configuracion.
		String s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "velocidadInicial");
		// Every configuration value read in this constructor must parse as a number; none has a
		// default.
		velocidadInicial = Double.parseDouble(s);
		velocidadActual = velocidadInicial;
		
		// Obtenemos el ancho y el alto del jugador a partir del valor guardado en XML.
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "ancho");
		ancho = Integer.parseInt(s);
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "alto");
		alto = Integer.parseInt(s);
		
		// Ponemos la dirección inicial a 0, 0 ya que el jugador parte desde parado.
		setDireccion (0,0);
		
		// Obtenemos el valor del tiempo entre disparos inicial.
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "tiempoEntreDisparosInicial");
		tiempoEntreDisparosInicial = Long.parseLong(s);
		tiempoEntreDisparosActual = tiempoEntreDisparosInicial;
		// With ultimoDisparo at 0, the elapsed time is always larger than any plausible interval,
		// so the first shot is allowed at once.
		ultimoDisparo = 0;
		
		// Obtenemos la velocidad de la bala.
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "velocidadBala");
		velocidadBala = Double.parseDouble(s);
		
		// Obtenemos el alto y el ancho de la bala.
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "altoBala");
		altoBala = Integer.parseInt(s);
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "anchoBala");
		anchoBala = Integer.parseInt(s);
	}	
	
	/// Métodos que implementa el jugador.

	/** Carga las imagenes Nave.png y Escudo.png.
	 */
	private void cargarImagen () {
		// Both images are read in order inside one try, so if Nave.png fails, Escudo.png is never
		// attempted. The error is only printed and construction continues.
		try {

			imagen = ImageIO.read(getClass().getResource("/Imagenes/Nave.png"));
			imgEscudo = ImageIO.read(getClass().getResource("/Imagenes/Escudo.png"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Añade una nueva bonificación al jugador.
	 * @param b Bonificación que se desea añadir.
	 */
	public void addBonificacion (Bonificacion b) {
		gestorBonificaciones.addBonificacion(b);
	}
	
	/** Devuelve la coordenada X del jugador en el mapa.
	 * @return Coordenada X del jugador.
	 */
	public double getPosicionX () {
		return posX;
	}
	
	/** Devuelve la coordenada Y del jugador en el mapa.
	 * @return Coordenada Y del jugador.
	 */
	public double getPosicionY () {
		return posY;
	}
	
	/** Cambia el tiempo entre disparos del jugador.
	 * @param tiempo Tiempo entre disparos.
	 */
	public void setTiempoEntreDisparos (long tiempo) {
		// No lower bound is applied. A value of 0 allows a shot on any update where at least one
		// millisecond has passed since the last one.
		tiempoEntreDisparosActual = tiempo;
	}
	
	/**  Cambia el tiempo entre disparos del jugador al valor inicial.
	 * */
	public void setTiempoEntreDisparosInicial () {
		// Restores the interval read from configuration, undoing any setTiempoEntreDisparos.
		tiempoEntreDisparosActual = tiempoEntreDisparosInicial;
	}
	
	/** Devuelve la puntuación actual del jugador.
	 * @return Puntuación actual del jugador.
	 */
	public int getPuntuacion () {
		return gestorPuntuacion.getPuntuacion();
	}
	
	/** Añade al jugador los puntos indicados.
	 * @param puntos Puntos a añadir.
	 */
	public void addPuntuacion (int puntos) {
		gestorPuntuacion.addPuntuacion(puntos);
	}
	
	/** A menos que tengamos el escudo activado,
	 * quitamos una vida al jugador.
	 */
	public void quitarVida () {
		// While escudo is on, a hit costs no life at all.
		if(!escudo) {
			gestorVida.quitarVida();
		}
	}
	
	/** Añadimos una vida al jugador.
	 */
	public void addVida () {
		
		gestorVida.addVida();
	}
	
	/** Activa/desactiva el modo escudo del jugador.
	 * @param b Estado del escudo.
	 */
	public void setEscudo (boolean b) {
		escudo = b;
	}
	
	/** Activa/desactiva el modo triple disparo.
	 * @param b Estado del modo triple disparo.
	 */
	public void setTripleDisparo (boolean b) {
		
		tripleDisparo = b;
	}
	
	/// Métodos de GameObject.
	
	/** Llama al CheckInputs para comprobar las teclas pulsadas y llama al move()*/
	public void update () {
		if(!fin) {
			// Input is read before move so the direction chosen this tick is applied in the same
			// tick.
			checkInputs();
			move();
			// Mantenemos al jugador dentro de los margenes de la pantalla.
			fueraPantalla(partida.getDimensionPantalla());
			// Actualizamos el gestor de bonificaciones.
			gestorBonificaciones.update();
		}
	}	
	
	/** Cuando el jugador muere llamamos al metodo de jugador muerto del objeto
	 * EstadoJugar para que cambie el estado del programa.
	 */
	public void muerto () {
		
		partida.jugadorMuerto();
	}
	
	// Se asegura de que el jugador no se pueda salir de la ventana.
	public void fueraPantalla (Dimension d) {
		
		// Only posX is clamped, because checkInputs only ever sets horizontal directions. For
		// example, with a width of 800 and ancho 50, posX is capped at 750.
		if (posX < 0) {
			posX = 0;
		}
		
		if (posX + ancho > d.getWidth()) {
			posX = d.getWidth() - ancho;
		}
	}
	
	/** A partir de la posicion del jugador y del raton dispara un proyectil.
	 * @param posRaton Posicion donde esta el raton cuando se dispara.
	 */
	private void disparar (Point posRaton) {

		// The comparison is strict. With an interval of 500 and a shot at time 1000, the next shot
		// needs time 1501 or later.
		if (System.currentTimeMillis() - ultimoDisparo > tiempoEntreDisparosActual) {

			// Creamos un nuevo proyectil.
			double x = posX + (ancho/2 - 6); // Para que la bala parta del centro de la nave.
			double y = posY; // Parte del borde superior de la nave.
			// dX and dY point from the bullet's start toward the mouse. ancho/2 is integer
			// division, so for ancho 45 the start offset is 22 - 6 = 16.
			double dX = posRaton.getX() - x; // Calculamos las nuevas posiciones teniendo en cuenta la posicion del raton
			double dY = posRaton.getY() - y;
			
			// Forcing dY to 0 stops bullets from heading downward when the mouse is below the
			// ship; they travel sideways instead.
			if (dY > 0) {
				dY = 0;
			}
			
			// The side bullets aim 40 pixels either side of the mouse. Their angular spread
			// therefore shrinks as the mouse moves further from the ship.
			if (tripleDisparo) {
				
				Bala b = new Bala(x, y, Bala.BALA_JUGADOR, anchoBala, altoBala, "/Imagenes/Bullet1.png", partida, velocidadBala, dX + 40, dY);
				Bala b2 = new Bala(x, y, Bala.BALA_JUGADOR, anchoBala, altoBala, "/Imagenes/Bullet1.png", partida, velocidadBala, dX - 40, dY);
				Bala b3 = new Bala(x, y, Bala.BALA_JUGADOR, anchoBala, altoBala, "/Imagenes/Bullet1.png", partida, velocidadBala, dX, dY);
				partida.addBala(b);
				partida.addBala(b2);
				partida.addBala(b3);
				
				// Reseteamos el contador de tiempo.
				ultimoDisparo = System.currentTimeMillis();
				
			} else {
			
				Bala b = new Bala(x, y, Bala.BALA_JUGADOR, anchoBala, altoBala, "/Imagenes/Bullet1.png", partida, velocidadBala, dX, dY);
				partida.addBala(b);
				
				// Reseteamos el contador de tiempo.
				ultimoDisparo = System.currentTimeMillis();
			}
		}
	}
	
	/** Dibuja por pantalla al jugador y la puntuacion.
	 * @param g Variable de tipo Graphics necesaria para dibujar graficos.
	 * */
	public void draw (Graphics g) {
		// The ship itself is drawn even after fin; only score, life bar and shield are hidden.
		super.draw(g);
		
		if (!fin) {
			// Dibujamos la puntuacion por pantalla
			gestorPuntuacion.draw(g);
			
			// Dibujamos la barra de vida por pantalla
			gestorVida.draw(g);
			
			// Dibujamos el escudo por si está activado.
			if (escudo) {
				dibujarEscudo(g);
			}
		}
	}
	
	/** Dibuja el escudo sobre el jugador.
	 * @param g Variable de tipo Graphics necesaria para dibujar graficos.
	 */
	private void dibujarEscudo(Graphics g) {
		
		// The shield uses the ship's position and size, so it covers the ship exactly.
		g.drawImage(imgEscudo, (int)posX, (int)posY, ancho, alto, null);
	}
	
	/** Comprueba las teclas pulsadas.
	 * "D" y "a" mueven al jugador a derecha e izquierda respectivamente.
	 * Clic izquierdo del raton comprueba si debe disparar un proyectil.
	 * */
	private void checkInputs () {
		/// Controlamos las teclas pulsadas por el usuario para moverse.
		if(ControladorTeclado.getControladorTeclado().estaPulsada(KeyEvent.VK_D)) {
			// D wins when both D and A are held.
			setDireccion(1, 0);
		} else if (ControladorTeclado.getControladorTeclado().estaPulsada(KeyEvent.VK_A)) {
			setDireccion (-1, 0);
		} else {
			setDireccion(0, 0);
		}
		
		// Comprobamos si el usuario hace clic con el raton izquierdo
		// para disparar.
		if (ControladorRaton.getControladorRaton().getClickIzquierdoPresionado()) {
			// Holding the button does not bypass the rate limit; disparar still checks the
			// interval.
			disparar(ControladorRaton.getControladorRaton().getPosicion());
		}
		
		// Comprobamos si el usuario ha pulsado la tecla p para pausar la partida.
		if (ControladorTeclado.getControladorTeclado().haSidoPulsada(KeyEvent.VK_P)) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.PAUSA);
		}
		// Si se pulsa escape el jugador muere.
		
		if (ControladorTeclado.getControladorTeclado().haSidoPulsada(KeyEvent.VK_ESCAPE)) {
			// Escape calls the same end path as losing the last life, skipping both GestorVida and
			// the shield check.
			muerto();
		}

	}
}
