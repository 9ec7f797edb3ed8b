package Partida;

import GestionClientes.Cliente;

import java.io.PrintWriter;
import java.util.HashMap;

public class GestorPartidas {
	/*Partidas en curso indexadas por su identificador*/
	private HashMap<String,Partida> listaPartidas;
	
	public GestorPartidas() {
		inicializar();
	}
	private void inicializar() {
		listaPartidas = new HashMap<String,Partida>();
	}
	
	/**
	 * The whole lookup and dispatch runs under the map lock, so messages for all games are handled
	 * one at a time. An id not in the map throws NullPointerException.
	 */
	public void mensajeCliente(Cliente c, String msg, PrintWriter out) { /*Propagamos los mensajes a las partidas*/
		String id = c.getIdentificadorPartida();
		synchronized(listaPartidas) {
			Partida p = listaPartidas.get(id);/*La clave identifica a la partida*/
			p.mensaje(c,msg,out);
		}
	}
	public void crearPartida(Cliente c1, Cliente c2) {
		/*crear una nueva partida y guardar una referencia en la tabla hash.*/
		String id = c1.getKey() + c2.getKey();
		c1.setIdentificadorPartida(id);
		c2.setIdentificadorPartida(id);
		//Ahora, cuando le lleguen mensajes desde vista los gestores de partidas ya encontrarán a esta comprobando el identificador que el cliente debe tener
		
		synchronized(listaPartidas) {
			Partida p = new Partida(c1,c2);
			listaPartidas.put(id, p);
			// The thread starts while the lock is held, before both clients are marked as in a
			// match.
			p.iniciarThread();
			c1.setEstado(Cliente.ESTADO_ENPARTIDA);
			c2.setEstado(Cliente.ESTADO_ENPARTIDA);
		}
		
	}
	public void eliminarPartida(String key) {
		synchronized(listaPartidas) {
			listaPartidas.remove(key);
		}
	}
}
