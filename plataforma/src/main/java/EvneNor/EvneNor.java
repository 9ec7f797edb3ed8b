/*
 * Server-side hub that owns the client list, server controller, match manager and matchmaker, all
 * created when the single instance is first requested. Connections, disconnections and client
 * messages are reported here, and messages are routed by the client's current state.
 */
package EvneNor;

import GestionClientes.Cliente;
import GestionClientes.DatosCliente;
import GestionClientes.ListaClientes;

import Partida.GestorPartidas;

import Servidor.ControladorServidor;

import FendeNix.GestorEmparejamientos;

import Utilidades.GestorXML;

import Vista.VistaServidor;

import java.io.PrintWriter;
import java.util.HashMap;

public class EvneNor 
{
	private static EvneNor miEvneNor;
	private VistaServidor vistaServidor;
	private ListaClientes listaClientes;
	private ControladorServidor controladorServidor;
	private GestorPartidas gestorPartidas;
	private GestorEmparejamientos gestorEmparejamientos;
	
	private EvneNor(){
		inicializar();
	}
	
	private void inicializar() {
		listaClientes = new ListaClientes();
		controladorServidor = new ControladorServidor();
		gestorPartidas = new GestorPartidas();
		gestorEmparejamientos = new GestorEmparejamientos();
	}
	
	public static EvneNor getEvneNor() 
	{
		if(miEvneNor == null){
			miEvneNor = new EvneNor();
		}
		
		return miEvneNor;
	}
	
	/**
	 * Messages are dropped until iniciarServidor supplies the view.
	 */
	public void mostrarMensaje(String msg) 
	{
		if(vistaServidor != null) {
			vistaServidor.mostrarPorPantalla(msg);
		}
	}
	
	public void iniciarServidor(VistaServidor vs) 
	{
		vistaServidor = vs;
		controladorServidor.iniciarServidor();
	}
	
	public void clienteConectado(Cliente c) 
	{
		listaClientes.introducirCliente(c);
	}
	
	public void clienteDesconectado(DatosCliente dc) 
	{
		// Clients are looked up by the string form of their connection data.
		Cliente c = listaClientes.getCliente(dc.getStringDatos());
		
		int estado = c.getEstado();
		
		// A searching client is taken out of matchmaking before it leaves the client list.
		if(estado == Cliente.ESTADO_BUSCANDO)
			gestorEmparejamientos.eliminarCliente(c);
		
		listaClientes.clienteDesconectado(dc);
	}
	
	public void  crearPartida(Cliente c1, Cliente c2) 
	{
		gestorPartidas.crearPartida(c1, c2);
	}
	
	public void eliminarPartida(String key) 
	{
		gestorPartidas.eliminarPartida(key);
	}
	
	public void mensajeCliente(DatosCliente dc,String mensaje, PrintWriter out) 
	{
		Cliente c = listaClientes.getCliente(dc.getStringDatos());
		
		int estado = c.getEstado();
		
		if(estado == Cliente.ESTADO_CONECTADO) {
			
			// In this state and the searching one, messages of any other tipo get no reply.
			String tipo = GestorXML.getGestorXML().obtenerValorXML(mensaje, "tipo");
			
			if(tipo.contentEquals("envioDatos")) {
			
				String id = GestorXML.getGestorXML().obtenerValorXML(mensaje, "identificador");
				
				String keyCliente = c.getKey();
				
				// When the list reports the id as already present, given this client's key, the
				// client is kicked; otherwise it takes the id and is queued for matchmaking.
				boolean existe = listaClientes.existeUsuarioEnLista(id, keyCliente);
				
				if(existe == false) {
					c.identificarse(id);
					gestorEmparejamientos.addCliente(c);
				}
				else {
					controladorServidor.kickCliente(dc);
				}
			}	
		}
		else if(estado == Cliente.ESTADO_BUSCANDO) {
			
			String tipo = GestorXML.getGestorXML().obtenerValorXML(mensaje, "tipo");
			
			if(tipo.contentEquals("obtenerDatos")) {
			
				// The reply is XML built from this single entry, telling the client it is still
				// searching.
				HashMap<String,String> lista = new HashMap<String, String>();
				
				lista.put("estadoActual", "estadoBuscandoPartida");
				
				GestorXML gestor = GestorXML.getGestorXML();
				
				String mensajeRespuesta = gestor.obtenerXML(lista); 
				
				out.println(mensajeRespuesta);
			}
			
		}
		else if(estado == Cliente.ESTADO_ENPARTIDA) {
			
			// During a match every message goes to the match manager with the client's output
			// stream.
			gestorPartidas.mensajeCliente(c, mensaje, out);
			
		}
		
	}
	
	
}
