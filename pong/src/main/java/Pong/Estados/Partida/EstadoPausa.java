package Pong.Estados.Partida;

import Pong.ControladoresEntrada.ControladorTeclado;
import Pong.Estados.IState;
import Pong.Estados.StateMachine;
import Pong.GestorJuego.EvneNor;
import Pong.InterfazUsuario.IUIListener;
import Pong.InterfazUsuario.IconoSonido;
import Pong.InterfazUsuario.Imagen;
import Pong.InterfazUsuario.Texto;
import Pong.InterfazUsuario.UIObject;
import Pong.InterfazUsuario.UIObjectInteractive;
import Pong.Utilidades.GestorXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * En este estado se muestra al jugador durante la pausa de <code>EstadoJuego</code>, y se espera un XML del Servidor para saber
 * cuándo se sale del estado.
 * <p><tt>EstadoPausa</tt> implementa <code>IState</code> y <code>IUIListener</code>.
 *
 */
public class EstadoPausa implements IState, IUIListener{
	
	/**
	 * Lista con los objetos de interfaz de usuario con los que interactuará el jugador durante el estado.
	 */
	private ArrayList<UIObject> listaObjetosInterfaz;
	/**
	 * Texto que muestra el tiempo restante de pausa.
	 */
	private Texto textoCuentaAtras;
	/**
	 * Texto que indica quién ha pausado la partida.
	 */
	private Texto textoPausa;

	/**
	 * Timestamp en el que se realizó la última solicitud al servidor.
	 */
	private long ultimaSolicitud; 
	/**
	 * Tiemp entre cada solicitud de nuevo XML al servidor para obtener los datos de la partida.
	 */
	private long tiempoEntreSolicitudes = 400;
	
	/**
	 * Constructor del estado. Se encarga de crear los objetos de interfaz.
	 */
	public EstadoPausa() {
		crearObjetosInterfaz();
	}
	
	/**
	 * Builds the interface in drawing order: the background goes first so every later item paints
	 * over it. Both texts start empty and are filled only by receiveFromServer.
	 */
	private void crearObjetosInterfaz(){
		listaObjetosInterfaz = new ArrayList<UIObject>();
		
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		Imagen fondo = new Imagen(0, 0, (int)d.getWidth(), (int)d.getHeight(), "/Imagenes/background.png");
		listaObjetosInterfaz.add(fondo);

		// The sound icon reports to this state, but interaccion is empty, so pause reacts to
		// nothing from it.
		IconoSonido is = new IconoSonido(860, 410, "sonido", 30, 30);
		is.addListener(this);
		listaObjetosInterfaz.add(is);
		
		textoPausa = new Texto(450, 225, "", Texto.CENTER_ALIGNMENT, false, Color.WHITE, 60);
		listaObjetosInterfaz.add(textoPausa);
		textoCuentaAtras = new Texto(450, 325, "", Texto.CENTER_ALIGNMENT, false, Color.RED, 60);
		listaObjetosInterfaz.add(textoCuentaAtras);
	}
	
	/* (non-Javadoc)
	 * @see Pong.Estados.IState#onSet()
	 */
	public void onSet() {
		// A zero timestamp makes the elapsed time larger than tiempoEntreSolicitudes, so the first
		// update after entering pause requests data at once.
		ultimaSolicitud=0;
	}
	
	/* (non-Javadoc)
	 * @see Pong.Estados.IState#onChange()
	 */
	public void onChange() {
		
	}

	/* (non-Javadoc)
	 * @see Pong.Estados.IState#update()
	 */
	public void update() {
		// Input is read first and the data request goes last. A resume press is sent before this
		// tick's data request.
		checkInputs();
		for(UIObject objeto : listaObjetosInterfaz)
			objeto.update();
		solicitarDatos();
	}

	private void checkInputs(){
		ControladorTeclado controladorTeclado = ControladorTeclado.getControladorTeclado();
		// P only asks the server to resume. The state changes only when a later reply reports
		// estadoJugando. Because of the else, P wins over ESCAPE in the same tick.
		if(controladorTeclado.haSidoPulsada(KeyEvent.VK_P)){//Reanudar
			HashMap<String, String> lista = new HashMap<String, String>();
			lista.put("tipo","envioFuncion");
			lista.put("idFuncion","reanudar");
			GestorXML gestor = GestorXML.getGestorXML();
			String mensaje;
			mensaje = gestor.obtenerXML(lista);
			EvneNor evneNor = EvneNor.getEvneNor();
			evneNor.sendToServer(mensaje);
		}else if(controladorTeclado.haSidoPulsada(KeyEvent.VK_ESCAPE)){//Salir
			EvneNor evneNor = EvneNor.getEvneNor();
			// ESCAPE only closes the connection. No state change is made here.
			evneNor.finalizarConexion();
		}
	}
	
	private void solicitarDatos(){
		// The comparison is strict: with 400 ms and 60 updates per second, a request goes out
		// about every 25th update (25 x 16.7 ms = 417 ms).
		boolean tiempoTranscurrido = (System.currentTimeMillis() - ultimaSolicitud)>tiempoEntreSolicitudes;
		if(tiempoTranscurrido){
			HashMap<String, String> lista = new HashMap<String, String>();
			lista.put("tipo","obtenerDatos");
			GestorXML gestor = GestorXML.getGestorXML();
			String mensaje;
			mensaje = gestor.obtenerXML(lista);
			EvneNor evneNor = EvneNor.getEvneNor();
			evneNor.sendToServer(mensaje);
			ultimaSolicitud = System.currentTimeMillis();
		}
	}
	
	/* (non-Javadoc)
	 * @see Pong.Estados.IState#receiveFromServer(java.lang.String)
	 */
	public void receiveFromServer(String msg) {
		GestorXML gestor = GestorXML.getGestorXML();
		String estado = gestor.obtenerValorXML(msg, "estadoActual");

		// Any other value of estadoActual leaves the screen as it is.
		if(estado.contentEquals("estadoPausa")){//Seguir de pausa
			String tiempoRestante = gestor.obtenerValorXML(msg, "tiempoRestante");
			textoCuentaAtras.setTexto(tiempoRestante);
			String valorReanudando = gestor.obtenerValorXML(msg, "reanudandoPartida");
			// Boolean.parseBoolean gives false for null or anything other than "true" (any case).
			// A missing field shows the paused text.
			boolean reanudandoPartida = Boolean.parseBoolean(valorReanudando);
			if(reanudandoPartida)
				textoPausa.setTexto("RESUMING"); 
			else{
				String valorSolicitante = gestor.obtenerValorXML(msg, "esSolicitante");
				boolean esSolicitante = Boolean.parseBoolean(valorSolicitante);
				if(esSolicitante)
					textoPausa.setTexto("YOU PAUSED THE GAME"); 
				else
					textoPausa.setTexto("OPPONENT PAUSED THE GAME");
			}
			
		}else if(estado.contentEquals("estadoJugando")){//Volver a jugar
			EvneNor evneNor = EvneNor.getEvneNor();
			// Leaves pause for play when the server reports it, or for the end screen when the match
			// has ended.
			evneNor.cambiarEstado(StateMachine.JUGANDO);
		}else if(estado.contentEquals("estadoFinPartida")){//Se terminó la partida
			EvneNor evneNor = EvneNor.getEvneNor();
			evneNor.cambiarEstado(StateMachine.FIN_PARTIDA);
		}
	}

	/* (non-Javadoc)
	 * @see Pong.Estados.IState#render(java.awt.Graphics)
	 */
	public void render(Graphics g) {
		for(UIObject objeto : listaObjetosInterfaz)
			objeto.draw(g);
	}

	/* (non-Javadoc)
	 * @see Pong.Estados.IState#interaccion(Pong.InterfazUsuario.UIObjectInteractive)
	 */
	public void interaccion(UIObjectInteractive objeto) {
	}


}
