/*
 * Opens a TCP connection in the constructor and tells the listener whether the host was unknown,
 * the connection failed or it succeeded. On success a reader thread passes each received line to
 * the listener until the stream ends or fails. The cerrado flag, checked and set under the
 * object's lock, lets only the first of run and dispose report the end, as serverClosed or
 * disconnected.
 */
package Pong.ConexionServidor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Conexión TCP con el servidor de partidas. Cada mensaje es una línea; las líneas recibidas se leen
 * en un hilo propio y se entregan al ClientListener.
 */
public class Client implements Runnable {
	
	private Socket socket;
	private PrintWriter out;
	private BufferedReader in;
	private ClientListener listener;
	private boolean cerrado;
	
	public Client(String ip, int puerto, ClientListener listener) {
		this.listener = listener;
		try {
			socket = new Socket(ip, puerto);
			out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		} catch (UnknownHostException e) {
			listener.unknownHost();
			return;
		} catch (IOException e) {
			listener.couldNotConnect();
			return;
		}
		// Called before the reader starts, so it precedes any received line.
		listener.connectedToServer();
		new Thread(this).start();
	}
	
	@Override
	public void run() {
		try {
			String linea;
			while((linea = in.readLine()) != null) {
				listener.recivedInput(linea);
			}
		} catch (IOException e) {
			// La conexión se ha cortado.
		}
		synchronized(this) {
			if(cerrado)
				return;
			cerrado = true;
		}
		listener.serverClosed();
	}
	
	public void send(String msg) {
		if(out != null)
			out.println(msg);
	}
	
	public void dispose() {
		synchronized(this) {
			if(socket == null || cerrado)
				return;
			cerrado = true;
		}
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		listener.disconnected();
	}
}
