/*
 * Keeps the connected clients in a map keyed by their address string, and every read and write
 * holds the map's monitor. introducirCliente adds a client, getCliente looks one up, and
 * clienteDesconectado marks a client disconnected and then removes it. existeUsuarioEnLista checks
 * whether another address is already using a player id.
 */
package GestionClientes;

import EvneNor.EvneNor;

import java.util.HashMap;

public class ListaClientes 
{
	private HashMap<String,Cliente> lista;

	
	public ListaClientes() 
	{
		inicializar();
	}
	
	private void inicializar() 
	{
		lista = new HashMap<String, Cliente>();
	}
	
	public boolean existeUsuarioEnLista(String id1,String key1)
	{
		boolean existe = false;
		
		synchronized (lista) {
			
			for(Cliente c : lista.values()) {
				
				String key2 = c.getKey();
				
				// The caller's own entry is skipped, so only a different connection with the same
				// id counts.
				if(key1.contentEquals(key2))
					continue;
				
				try {				
					String id2 = c.getPerfilJugador().getIdentificador();
					
					if(id1.contentEquals(id2)) {
						existe = true;
						break;
					}	
						
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return existe;
	}
	
	public void introducirCliente(Cliente c) 
	{
		String key = c.getKey();
		
		synchronized (lista) {
			lista.put(key, c);
			EvneNor.getEvneNor().mostrarMensaje("New client: "+key);
		}
	}
	
	public void clienteDesconectado(DatosCliente dc) 
	{
		String key = dc.getStringDatos();
		
		synchronized (lista) {
			
			lista.get(key).setEstado(Cliente.ESTADO_DESCONECTADO);
			
			lista.remove(key);
			
			EvneNor.getEvneNor().mostrarMensaje("Client disconnected: "+key);
		}
	}
	
	public Cliente getCliente(String key) 
	{
		Cliente c;
		
		synchronized (lista) {
			c = lista.get(key);
		}
		
		return c;
	}
}
