/*
 * Reads the listen port from configuration when constructed but only opens the Server in
 * iniciarServidor. Before that servidor is null, so kickCliente's call fails and the exception is
 * just printed.
 */
package Servidor;

import GestionClientes.Cliente;
import GestionClientes.DatosCliente;

import EvneNor.EvneNor;

import Utilidades.GestorXML;

import java.io.PrintWriter;

/**
 * Bridges Server callbacks to the EvneNor singleton; each client is identified only by
 * its ip and puerto strings.
 */
public class ControladorServidor implements ServerListener{
	
	private int puerto;
	private Server servidor;
	
	public ControladorServidor() {
		inicializar();
	}
	
	private void inicializar() {
		String p = GestorXML.getGestorXML().obtenerValorConfiguracion("servidor", "puerto");
		puerto = Integer.parseInt(p);
	}
	
	public void kickCliente(DatosCliente dc) {
		try {
			String ip = dc.getIp();
			String puerto = dc.getPuerto();
			servidor.kickClient(ip, puerto);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void iniciarServidor() {
		// Passing this makes the Server call the callbacks below.
		servidor = new Server(puerto, this);
	}

	@Override
	public void clientConncted(String ip, String puerto, PrintWriter out) {
		// A new Cliente is built per connection; the writer is not kept here.
		Cliente c = new Cliente(ip, puerto);
		EvneNor.getEvneNor().clienteConectado(c);
	}

	@Override
	public void clientDisconnected(String ip, String puerto) {
		System.out.println("Cliente desconectado");
		DatosCliente dc = new DatosCliente(ip, puerto);
		EvneNor.getEvneNor().clienteDesconectado(dc);
	}

	@Override
	public void recivedInput(String ip, String puerto, String msg, PrintWriter out) {
		// A fresh DatosCliente is built per message from the same ip and puerto strings.
		DatosCliente dc = new DatosCliente(ip, puerto);
		EvneNor.getEvneNor().mensajeCliente(dc, msg, out);
	}

	@Override
	public void serverClosed() {
		
	}

}
