package Pong.ConexionServidor;

import Pong.Estados.StateMachine;
import Pong.GestorJuego.EvneNor;
import Pong.Utilidades.GestorXML;

/**
 * Reads the server ip and port from the XML and passes every connection event on to
 * EvneNor.
 */
public class ControlCliente implements ClientListener{
	private String ip;
	private int puerto;
	
	private Client cliente;
	
	public ControlCliente() {
		GestorXML gestorXML = GestorXML.getGestorXML();
		String valor = gestorXML.obtenerValorConfiguracion("servidor", "ip");

		this.ip=valor;
		
		valor = gestorXML.obtenerValorConfiguracion("servidor", "puerto");

		// parseInt throws if the port setting is missing or not a number, so the constructor
		// fails.
		this.puerto=Integer.parseInt(valor);
        
	}
	
	public void iniciarConexion() {
		// The connection starts only here. Until then cliente is null, so desconectarse and
		// sendToServer must come after this call.
		this.cliente = new Client(ip,puerto,this);
	}
	
	public void desconectarse() {
		cliente.dispose();
	}
	
	public void sendToServer(String msg) {
		cliente.send(msg);
	}

	/**
	 * An unknown host and a failed connection are reported to EvneNor in the same way.
	 */
	@Override
	public void unknownHost() {
		//Cuando no existe un server en cierta direccion
		EvneNor.getEvneNor().conexionNoEstablecida();
	}

	@Override
	public void couldNotConnect() {
		//Cuando no se puede conectar con el servidor
		EvneNor.getEvneNor().conexionNoEstablecida();
	}

	@Override
	public void recivedInput(String msg) {
		//Cuando recibe un mensaje del servidor
		EvneNor.getEvneNor().receiveFromServer(msg);
	}

	@Override
	public void serverClosed() {
		//Si se le desconectan mientras estan conectados en la partida
		EvneNor.getEvneNor().desconectadoServidor();
		
	}

	@Override
	public void disconnected() {
		//Si la cerramos mientras estan conectados
		EvneNor.getEvneNor().desconectadoServidor();
	}

	@Override
	public void connectedToServer() {
		//Cuando se establece la conexion se avisa al programa principal de que te has conectado con exito
		EvneNor.getEvneNor().cambiarEstado(StateMachine.BUSCANDO_PARTIDA);
		
		
	}

	
}
