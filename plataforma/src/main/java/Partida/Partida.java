package Partida;

import GestionClientes.Cliente;

import EvneNor.EvneNor;

import Partida.Estados.EstadoFinPartida;
import Partida.Estados.EstadoIniciandoPartida;
import Partida.Estados.EstadoJugando;
import Partida.Estados.EstadoPausa;
import Partida.Estados.IEstado;
import Partida.GameObjets.Marcador;

import Utilidades.GestorXML;

import java.io.PrintWriter;

//Usamos el fixed time step para que los eventos y las colisiones se resuelvan bien
public class Partida implements Runnable{
	private Cliente cliente1;
	private Cliente cliente2;
	
	private Thread thread;
	
	/**
	 * Read from configuration. It must parse as an int, and zero makes the tick length infinite in
	 * run.
	 */
	private int actualizacionesPorSegundo;
	
	private static final int ESTADO_INICIANDOPARTIDA = 0;
	private static final int ESTADO_JUGANDO = 1;
	private static final int ESTADO_PAUSA = 2;
	private static final int ESTADO_FINPARTIDA = 3; //puede ser por desconexion, perder...
	/**
	 * Sizes listaEstados. The ESTADO_ constants are its indexes.
	 */
	private static final int NUM_ESTADOS = 4; 
	
	private IEstado[] listaEstados;
	private volatile int estadoActual;
	
	private boolean fin;
	
	public Partida(Cliente c1, Cliente c2) {
		this.cliente1 = c1;
		this.cliente2 = c2;
		inicializar();
	}
	private void inicializar() {
		//obtengo los parametros del xml.
		String s;
		
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("partida", "actualizacionesSegundo");
			this.actualizacionesPorSegundo = Integer.parseInt(s);
		
		listaEstados = new IEstado[NUM_ESTADOS]; /*metemos en la lista de estados las instancias de todos los estados*/
		listaEstados[ESTADO_INICIANDOPARTIDA] = new EstadoIniciandoPartida(this);
		listaEstados[ESTADO_JUGANDO] = new EstadoJugando(this);
		listaEstados[ESTADO_PAUSA] = new EstadoPausa(this);
		listaEstados[ESTADO_FINPARTIDA] = new EstadoFinPartida(this);
		
		// Every game begins with the countdown.
		setEstadoIniciandoPartida();
	}	
	
	public void iniciarThread() {	
		fin = false;
		// A Thread can only be started once. A second call to iniciarThread throws
		// IllegalThreadStateException.
		if (thread == null) {
			thread = new Thread(this);
		}
		thread.start();
	}
	private void pararThread() { //para cuando ambos clientes se han desconectado
		fin = true; //el bucle del hilo termina al ver el flag
		if (thread != null) {
			thread.interrupt();
		}
		// Called from comprobarFin on the game's own thread. It removes the game by the id both
		// clients share.
		EvneNor evneNor = EvneNor.getEvneNor();
		String idPartida = cliente1.getIdentificadorPartida();
		evneNor.eliminarPartida(idPartida);
	}
	
	/**
	 * Any client other than cliente1 counts as player 2.
	 */
	public int getIdCliente(Cliente c) {
		if (cliente1.equals(c))
			return 1;
		else
			return 2;
		
	}
	public IEstado getEstado(int estado) {
		return listaEstados[estado];
	}
	public boolean haFinalizado() {
		return fin;
	}
	
	/*CAMBIOS DE ESTADO*/
	public void setEstadoIniciandoPartida() {
		((EstadoIniciandoPartida) getEstado(ESTADO_INICIANDOPARTIDA)).iniciarCuentaAtras();
		estadoActual = ESTADO_INICIANDOPARTIDA;
	}
	public void setEstadoJugando() {
		//El cambio de estado lo ha hecho el estado iniciar partida una vez que ha terminado la cuenta atrás. 
		estadoActual = ESTADO_JUGANDO;
	}
	/**
	 * Synchronized because pause requests arrive on client message threads. A request outside
	 * play, e.g. already paused or once the game has ended, is ignored.
	 */
	public synchronized void setEstadoPausa(Cliente c) {
		if (estadoActual == ESTADO_JUGANDO) { //solo se pausa jugando
			int numJugador = getIdCliente(c);
			boolean puedePausar = ((EstadoPausa) getEstado(ESTADO_PAUSA)).intentarPausar(numJugador); //si puede aceptamos la pausa.
			if (puedePausar)
				estadoActual = ESTADO_PAUSA;
		}
	}
	/**
	 * The end state is prepared with score, cause and clients before it becomes current.
	 */
	public synchronized void setEstadoFinPartida(Marcador m, int causa) {
		((EstadoFinPartida) getEstado(ESTADO_FINPARTIDA)).iniciarFinPartida(m, causa ,cliente1, cliente2);
		estadoActual = ESTADO_FINPARTIDA;
	}
	/*******************/
	public void mensaje(Cliente c, String msg, PrintWriter out) {
		IEstado estado = getEstado(estadoActual);
		estado.envioCliente(c, msg, out);
	}
	
	/**
	 * The score always comes from the playing state, even during countdown or pause. Once the game
	 * has ended this no longer fires.
	 */
	private void comprobarConexionClientes() {
		if (estadoActual != ESTADO_FINPARTIDA) {
			if (cliente1.getEstado() == Cliente.ESTADO_DESCONECTADO) {
				Marcador m = ((EstadoJugando)getEstado(ESTADO_JUGANDO)).getMarcador();
				setEstadoFinPartida(m,EstadoFinPartida.VICTORIA_POR_DESCONEXION);/*se desconectó uno, la causa es la desconexion y no un final de los puntos de partida*/
			}
			else if (cliente2.getEstado() == Cliente.ESTADO_DESCONECTADO) {
				Marcador m = ((EstadoJugando)getEstado(ESTADO_JUGANDO)).getMarcador();
				setEstadoFinPartida(m,EstadoFinPartida.VICTORIA_POR_DESCONEXION);/*se desconectó uno, la causa es la desconexion y no un final de los puntos de partida*/
			}
		}
	}
	private void comprobarFin() {
		if (cliente1.getEstado() == Cliente.ESTADO_DESCONECTADO && cliente2.getEstado() == Cliente.ESTADO_DESCONECTADO) {
			/*Ambos clientes se han desconectado*/
			pararThread();
		}
	}
	
	
	
	
	@Override
	public void run() { //este thread es para las actualizaciones de la partida 
		long lastTime = System.nanoTime();
		double amountOfTicks = actualizacionesPorSegundo;
		// Nanoseconds per tick, e.g. 60 updates per second gives about 16,666,667 ns.
		double ns = 1000000000 / amountOfTicks;
		double delta = 0;
		
		while (!fin) {
			long now = System.nanoTime();
			// Elapsed time in ticks, fractions kept. E.g. 40 ms at 60 per second adds 2.4, so two
			// updates run and 0.4 carries over.
			delta += (now - lastTime) / ns;
			lastTime = now;
			while (delta >= 1) { //se puede dar el salto de más de un tick en una llamada al while pero se solventa con esto.			
				/*GESTIONAR LAS CONEXIONES de clientes*/
				comprobarFin();
				comprobarConexionClientes();
				
				getEstado(estadoActual).actualizar();				
				
				delta -= 1;
			}			
		}
	}

	
}
