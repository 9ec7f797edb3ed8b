package SpaceInvaders.GestorJuego;

import SpaceInvaders.Estados.StateMachine;
import SpaceInvaders.Utilidades.GestorUsuarios;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** Gestor Principal que contiene el juegoActual. */
public class EvneNor {

	/// Variables del EvneNor.
	
	private static EvneNor miEvneNor;
	
	/** Máquina de estados que gestiona el juego.*/
	private StateMachine stateMachine;
	
	/** Canvas del juego. */
	private GameCanvas gameCanvas;
	
	// Variable que indica si el programa se está cerrando.
	private boolean fin = false;
	
	// Variable que indica si el juego ya se ha iniciado.
	private boolean iniciado = false;
	
	/// Metodos del EvneNor.
	
	// Constructora privada. Singleton.
	private EvneNor () {}
	
	/** Funcion que nos devuelve el juegoActual actual.
	 * @return El juegoActual actual (Singleton).
	 */
	public static EvneNor getEvneNor () {
		
		// The instance is created on first use, and every later caller receives that same
		// instance.
		if (miEvneNor == null) {	
			miEvneNor = new EvneNor();
		}	
			
		return miEvneNor;
	}
		
	/** Inicia el juego con el id (posicion de usuario en xml) y nombre de usuario correspondientes.
	 * @param id Identificador del usuario a usar (Posicion en fichero xml).
	 * @param usuario Nombre del usuario.
	 */
	public void iniciarPartida (int id, String usuario) {
		
		// Creamos el usuario actual en el gestor de usuarios.
		boolean usuarioCorrecto = GestorUsuarios.getGestorUsuarios().crearUsuarioActual(id, usuario);
		
		// The loop thread starts inside the GameCanvas constructor, before stateMachine exists.
		// update and render therefore skip work while it is null.
		if (usuarioCorrecto) {
			gameCanvas = new GameCanvas();

			// Inicializamos la maquina de estados para controlar los eventos del juego.
			stateMachine = new StateMachine();
			
			// Inidicamos que el usuario ya ha iniciado.
			iniciado = true;
		} else {
			// error ends the process, so a rejected user never reaches the game.
			error("User not valid.");
		}
	}
	
	/** Muestra por pantalla el mensaje de error y cierra el juego.
	 * @param msg Mensaje de error.
	 */
	public void error(String msg) {
		
		// fin is set before cerrarJuego runs, so cerrarJuego then does nothing here and the
		// process ends through System.exit with status 1.
		if (!fin) {
			
			fin = true;
			
			// Mostramos el error por pantalla
			JOptionPane.showMessageDialog(new JFrame(), msg, "ERROR", JOptionPane.ERROR_MESSAGE);

			// Detenemos el juegoActual
			cerrarJuego();
			
			// Terminamos el programa
			System.exit(1);
		}
	}
	
	/** Cierra el juego para el usuario actual.
	 */
	public void cerrarJuego () {
		
		// iniciado guards against a null gameCanvas before iniciarPartida succeeds, and fin makes
		// the stop run only once.
		if (!fin && iniciado) {
			// Establecemos el fin a true para no volver a ejecutar este código.
			fin = true;
			//Detenemos el GameLoop.
			gameCanvas.pararJuego();
		}
	}
	
	/** Pasa a estado Partida Nueva.
	 */
	public void iniciarNuevaPartida () {
		
		stateMachine.nuevoEstadoPartida();
	}
	
	/** Llama al metodo de la maquina de estado para acabar con la partida con la puntuación del jugador
	 * puntuacion.
	 * @param puntuacion Puntuación conseguida en la partida.
	 */
	public void partidaFinalizada (int puntuacion) {
		
		stateMachine.nuevoEstadoFinPartida(puntuacion);
	}
	
	/** Cambia de estado actual al estado indicado como parámetro de entrada.
	 * @param nuevoEstado Estado al que desea pasar.
	 */
	public void cambiarEstado (int nuevoEstado){
		
		stateMachine.setState(nuevoEstado);
	}
	
	/** Devuelve el tamaño de la dimensión de la ventana.
	 * @return Tamaño de la dimensión de la ventana.
	 */
	public Dimension getDimensionPantalla () {	
		// The configuration is read on every call and a new Dimension is returned, so callers may
		// change the result without affecting others.
		String s;
		
		// Obtenemos el ancho
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "ancho");
		int ancho = Integer.parseInt(s);
		
		// Obtenemos el alto
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "alto");
		int alto = Integer.parseInt(s);
		
		return new Dimension (ancho,alto);
	}
	
	/** Realiza llamamientos al método update del estado actual.
	 */
	public void update () {
		
		// stateMachine stays null until iniciarPartida succeeds, but the game loop may already be
		// calling this.
		if (stateMachine != null) {
			// Actualizamos los objetos game Object
			stateMachine.update();
		}
	}
	
	/** Realiza llamamientos al método render del estado actual.
	 */
	public void render (Graphics g) {
		
		if (stateMachine != null) {
			// Renderizamos los objetos game Object
			stateMachine.render(g);
		}
	}

	/**
	 * Inicio del juego desde el lanzador: args[0] es el ID del usuario y args[1] su nombre.
	 */
	public static void main (String[] args) {
		getEvneNor().iniciarPartida(Integer.parseInt(args[0]), args[1]);
	}
}
