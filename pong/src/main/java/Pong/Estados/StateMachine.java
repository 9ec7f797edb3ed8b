package Pong.Estados;

import Pong.Estados.Partida.EstadoBuscandoPartida;
import Pong.Estados.Partida.EstadoFinPartida;
import Pong.Estados.Partida.EstadoIniciandoPartida;
import Pong.Estados.Partida.EstadoJugando;
import Pong.Estados.Partida.EstadoPausa;

import java.awt.Graphics;

/**
 * Gestiona todos los estados del juego <br>
 * Para agregar un nuevo estado al juego hay que declarar su tipo, incrementar NUM_ESTADOS,
 * crearlo en el metodo crearEstados y llamar a setState(estado) cuando se requiera mostrar
 * el nuevo estado
 */
public class StateMachine
{
	/**	- CONSTANTES - Tipos de los estados del juegos */
	public static final int MENU_INICIO 		= 0;
	public static final int INSTRUCCIONES 		= 1;
	public static final int VER_RANKING 		= 2;
	public static final int BUSCANDO_PARTIDA 	= 3;
	public static final int INICIANDO_PARTIDA 	= 4;
	public static final int JUGANDO 			= 5;
	public static final int PAUSA 				= 6;
	public static final int FIN_PARTIDA 		= 7;
	/**
	 * Must be greater than the largest state constant, because the constants index listaEstados. A
	 * constant equal to it throws ArrayIndexOutOfBoundsException in crearEstados.
	 */
	private static final int NUM_ESTADOS 		= 8;
	
	/**	Lista de todos los estados */
	private IState[] listaEstados;
	/**	Estado actual */
	private int estadoActual;
	
	/**
	 * Inicializar la máquina de estado
	 */
	public StateMachine()
	{
		inicilizar();
	}
	
	/**
	 * Inicalizar estados del juego
	 */
	private void inicilizar()
	{
		crearEstados();
		// estadoActual still holds its default 0 (MENU_INICIO) here, so this first call runs
		// onChange on the menu before its onSet.
		setState(MENU_INICIO);
	}
	
	/**
	 * Crea todos los estados del juego.<br>
	 * Para añadir estados declarar arriba la constante del tipo del nuevo estado e incrementar NUM_ESTADOS<br>
	 * Crear el estado en este método (listaEstados[<nombreEstado>] = new nombreEstado();<br>
	 * Después crear su Clase con el nombre del estado en el paquete Estados
	 */
	private void crearEstados()
	{
		// Every state is constructed once here and reused; changing state never recreates it.
		listaEstados = new IState[NUM_ESTADOS];
		listaEstados[MENU_INICIO] 		= new EstadoMenuInicio();
		listaEstados[INSTRUCCIONES] 	= new EstadoInstrucciones();
		listaEstados[VER_RANKING] 		= new EstadoVerRanking();
		listaEstados[BUSCANDO_PARTIDA] 	= new EstadoBuscandoPartida();
		listaEstados[INICIANDO_PARTIDA] = new EstadoIniciandoPartida();
		listaEstados[JUGANDO] 			= new EstadoJugando();
		listaEstados[PAUSA] 			= new EstadoPausa();
		listaEstados[FIN_PARTIDA] 		= new EstadoFinPartida();
	}
	
	
	/**
	 * Comprueba si el estado actual es igual al pasado 
	 */
	public boolean esEstadoActual(int estado)
	{
		if (estado == estadoActual)
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Cambia el estado actual al pasado por parámetro y llama a los <br>
	 * métodos onSet y onChange correspondientes
	 * @param numEstado Número de estado al que se va a pasar
	 */
	public void setState(int numEstado)
	{
		if (listaEstados[estadoActual] != null )
		{
			listaEstados[estadoActual].onChange();
		}
		// estadoActual changes only after onSet, so during onSet esEstadoActual still reports the
		// previous state. Passing the current state runs its onChange and then its onSet again.
		listaEstados[numEstado].onSet();
		estadoActual = numEstado;
	}
	
	/**
	 * Actualiza el estado actual 
	 */
	public void update()
	{
		if (listaEstados[estadoActual] != null )
		{
			listaEstados[estadoActual].update();
		}
	}
	
	/**
	 * Renderiza el estado actual 
	 */
	public void render(Graphics g)
	{
		if (listaEstados[estadoActual] != null)
		{
			listaEstados[estadoActual].render(g);
		}
	}
	
	/**
	 * Método para recibir información del servidor
	 */
	public void receiveFromServer(String msg)
	{
		// Server messages go only to the current state; other states never see them.
		if (listaEstados[estadoActual] != null)
		{
			listaEstados[estadoActual].receiveFromServer(msg);
		}
	}	
}
