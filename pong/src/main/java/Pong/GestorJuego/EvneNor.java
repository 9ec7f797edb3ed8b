package Pong.GestorJuego;

import Pong.ConexionServidor.ControlCliente;
import Pong.Estados.StateMachine;
import Pong.Utilidades.GestorUsuarios;
import Pong.Utilidades.GestorXML;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * El Gestor Principal es la clase principal del juego, gestionando toda la navegación entre los distintos estados.
 * Todos los componentes deben ser iniciados a través del Gestor Principal. El <code>EvneNor</code> es un 
 * Singleton: para obtener el objeto y llamar 
 * sus métodos se usa: <code>EvneNor.getEvneNor().método()</code>.
 *
 */
public class EvneNor {

	/**
	 * Objeto único del juego.
	 */
	private static EvneNor miEvneNor;
	/**
	 * Clase que contiene los datos de conexión, y se encarga de a Servidor del Cliente.
	 */
	private ControlCliente controlCliente; 
	/**
	 * Máquina de estados.
	 */
	private StateMachine stateMachine; 
	/**
	 * Elemento <code>Canvas</code> donde se crea la ventana del juego, y se comprueban las entradas de usuario.
	 */
	private GameCanvas gameCanvas;
	/**
	 * Indica si el juego ya ha sido iniciado correctamente.
	 */
	private boolean iniciado=false; //Juego iniciado o no.
	/**
	 * Indica si el juego está en el proceso de cerrarse.
	 */
	private boolean fin=false;
	
	/**
	 * Constructor de <code>EvneNor</code>.
	 */
	private EvneNor(){
		
	}
	
	/**
	 * Devuelve la instancia del objeto, o creando una antes si no existe. Se usa como
	 * getInstance().
	 * @return Instancia del Gestor de Pong 
	 */
	public static EvneNor getEvneNor(){
		// Created on first use. Every class reaches the same instance through this call.
		if(miEvneNor == null){
			miEvneNor = new EvneNor();
		}
		return miEvneNor;
	}

	/**
	 * Comprueba si el usuario introdujo el ID y nombre correctos, e inicia el juego.
	 * @param id ID del usuario.
	 * @param usuario Usuario del jugador.
	 */
	public void iniciarJuego(int id, String usuario){
		// The window and state machine exist only after the user is accepted. Until then, update,
		// render and receiveFromServer do nothing thanks to their null checks.
		boolean usuarioCorrecto = GestorUsuarios.getGestorUsuarios().crearUsuarioActual(id, usuario);
		if(usuarioCorrecto){
			// The GameCanvas constructor opens the window and starts the loop thread before
			// stateMachine is assigned. The loop can therefore call update and render while it is
			// still null.
			gameCanvas=new GameCanvas();
			stateMachine = new StateMachine();
			iniciado = true;
		}else{
			error("User not valid.");
		}
			
	}
	
	/**
	 * Obtiene el tamaño de la ventana de juego a partir del <code>XML</code> de configuración.
	 * @return A partir de los datos almacenados en el <code>XML</code> de configuración, devuelve la dimensión de la ventana del juego.
	 */
	public Dimension getDimensionPantalla() {
		
		// Configuration is read again on every call. A missing or non-numeric value throws
		// NumberFormatException.
		String s =  GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "ancho");
		int ancho = Integer.parseInt(s);
		s =  GestorXML.getGestorXML().obtenerValorConfiguracion("ventana", "alto");
		int alto = Integer.parseInt(s);
		
		return new Dimension(ancho, alto);
	}
	
	/**
	 * Cierra y finaliza toda la ejecución debido a un error muy grave. Se muestra al usuario una ventana <code>JOptionPane</code>
	 * con el error.
	 * @param msg Mensaje de error que se muestra al usuario.
	 */
	public void error(String msg){
		// fin makes this run once. Because fin is set first, the cerrarJuego call below finds it
		// true and returns, and System.exit ends the process.
		if(!fin){
			fin=true;
			// The modal dialog blocks this thread until the user closes it.
			JOptionPane.showMessageDialog(new JFrame(), msg, "ERROR", JOptionPane.ERROR_MESSAGE);
			cerrarJuego();
			System.exit(1);
		}
	}
	
	/**
	 * Finaliza la ejecución del juego, cerrando la conexión y la ventana.
	 */
	public void cerrarJuego(){
		// Runs only once, and only after a successful iniciarJuego, because gameCanvas is null
		// before that.
		if(!fin&&iniciado){
			fin=true;
			finalizarConexion();
			gameCanvas.pararJuego();
		}
	}
	
	/**
	 * Actualiza la máquina de estados.
	 */
	public void update(){
		if(stateMachine != null)
			stateMachine.update();
	}
	
	/**
	 * Dibuja la máquina de estado en la ventana del juego.
	 * @param g  Componente gráfico, actuando como contexto gráfico.
	 */
	public void render(Graphics g){
		if(stateMachine != null)
			stateMachine.render(g);
	}
	
	/**
	 * Cambia de estado invocando a la máquina de estados.
	 * @param nuevoEstado Nuevo estado.
	 */
	public void cambiarEstado(int nuevoEstado){
		// Unlike update and render there is no null check: calling this before iniciarJuego throws
		// NullPointerException.
		stateMachine.setState(nuevoEstado);
	}
	
	
	/**
	 * Establece la conexión con el Servidor mediante el objeto <code>ControlCliente</code>, creándolo si aún no existe.
	 */
	public void iniciarConexion(){
		// The same ControlCliente is kept and reused by later connection attempts.
		if(controlCliente==null){
			controlCliente = new ControlCliente();
		}
		controlCliente.iniciarConexion();
	}
	
	/**
	 * Muestra un mensaje avisando de que no se pudo establecer la conexión con el servidor.
	 */
	public void conexionNoEstablecida(){
		JOptionPane.showMessageDialog(new JFrame(), "Could not connect to server.", "ERROR", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Si el juego no está ya en el menú de inicio, vuelve a él y notifica al usuario de que se ha perdido la conexión
	 * con el servidor.
	 */
	public synchronized void desconectadoServidor(){
		// Needs stateMachine to exist. Once in the start menu, later disconnect reports neither
		// change state nor show the dialog again.
		if(!stateMachine.esEstadoActual(StateMachine.MENU_INICIO)){
			cambiarEstado(StateMachine.MENU_INICIO);
			JOptionPane.showMessageDialog(new JFrame(), "Disconnected from server.", "MESSAGE", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Cierra la conexión con el Servidor mediante el objeto <code>ControlCliente</code>.
	 */
	public void finalizarConexion(){
		if(controlCliente != null){//Puede no haberse creado la conexión; sin esta comprobación saltaría un NullPointerException.
			controlCliente.desconectarse();
		}
	}
	
	/**
	 * Método que recibe las cadenas de texto enviadas por el <code>ControlCliente</code>, y se lo envía al método
	 * <code>receiveFromServer(String msg)</code> del objeto StateMachine.
	 * @param msg Mensaje recibido desde el objeto Cliente.
	 */
	public void receiveFromServer(String msg){
		if(stateMachine != null)
			stateMachine.receiveFromServer(msg);
	}
	
	/**
	 * Método que envía a la clase Cliente (mediante su objeto controlador) para enviar la información String al Servidor.
	 * @param msg Mensaje que se envía al Servidor.
	 */
	public void sendToServer(String msg){
		// iniciarConexion must have run first, otherwise controlCliente is null.
		controlCliente.sendToServer(msg);
	}
	
	/**
	 * Inicio del juego desde el lanzador.
	 * @param args args[0] ID del usuario, args[1] nombre del usuario.
	 */
	public static void main(String[] args){
		getEvneNor().iniciarJuego(Integer.parseInt(args[0]), args[1]);
	}
}
