/*
 * Relays each TCP client's UTF-8 lines to a ServerListener. The constructor binds the port and
 * starts run(), which hands every accepted socket to its own thread in atenderCliente. That thread
 * registers the socket and forwards lines until the stream ends or fails. It then unregisters and
 * closes the socket and reports the disconnection. kickClient acts only by closing a registered
 * socket.
 */
package Servidor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

/**
 * TCP server: one thread listens on the port and one thread serves each client. Messages are one
 * line each. Every event goes to the ServerListener with the client's ip and port.
 */
public class Server implements Runnable {
	
	private ServerSocket serverSocket;
	private ServerListener listener;
	private HashMap<String,Socket> listaSockets;
	
	public Server(int puerto, ServerListener listener) {
		this.listener = listener;
		listaSockets = new HashMap<String,Socket>();
		try {
			serverSocket = new ServerSocket(puerto);
			new Thread(this).start();
		} catch (IOException e) {
			e.printStackTrace();
			listener.serverClosed();
		}
	}
	
	@Override
	public void run() {
		try {
			while(true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> atenderCliente(socket)).start();
			}
		} catch (IOException e) {
			listener.serverClosed();
		}
	}
	
	private void atenderCliente(Socket socket) {
		String ip = socket.getInetAddress().getHostAddress();
		String puerto = String.valueOf(socket.getPort());
		synchronized(listaSockets) {
			listaSockets.put(ip+puerto, socket);
		}
		try {
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			listener.clientConncted(ip, puerto, out);
			String linea;
			while((linea = in.readLine()) != null) {
				listener.recivedInput(ip, puerto, linea, out);
			}
		} catch (IOException e) {
			// The client went away or was kicked.
		} finally {
			synchronized(listaSockets) {
				listaSockets.remove(ip+puerto);
			}
			cerrar(socket);
			listener.clientDisconnected(ip, puerto);
		}
	}
	
	public void kickClient(String ip, String puerto) {
		Socket socket;
		synchronized(listaSockets) {
			socket = listaSockets.get(ip+puerto);
		}
		// Closing makes that client's blocked readLine throw, so the client's own thread does the
		// cleanup in its finally block.
		if(socket != null)
			cerrar(socket);
	}
	
	private void cerrar(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
