/*
 * Runs the client against a real ServerSocket bound to a free local port. Each listener callback
 * is recorded as a string in a blocking queue, so the test thread can wait for events that the
 * client raises on its own threads. Each test reads events in order with a five-second limit, then
 * polls briefly to check that no further event arrived.
 */
package Pong.ConexionServidor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The client's connection against a local server socket.
 */
class ClientTest {

	/** Writes each event down as a line. */
	static class Eventos implements ClientListener {
		/**
		 * A blocking queue lets the test wait for callbacks made from another thread, and a timed
		 * poll returns null instead of hanging.
		 */
		LinkedBlockingQueue<String> lista = new LinkedBlockingQueue<>();
		public void unknownHost() { lista.add("unknownHost"); }
		public void couldNotConnect() { lista.add("couldNotConnect"); }
		public void recivedInput(String input) { lista.add("input " + input); }
		public void serverClosed() { lista.add("serverClosed"); }
		public void disconnected() { lista.add("disconnected"); }
		public void connectedToServer() { lista.add("connected"); }
		String siguiente() throws InterruptedException { return lista.poll(5, TimeUnit.SECONDS); }
	}

	@Test
	void lineasEnAmbosSentidosYCierreDelServidor() throws Exception {
		// Port 0 lets the system pick any free port, which the client then reads back through
		// getLocalPort.
		try (ServerSocket servidor = new ServerSocket(0)) {
			Eventos e = new Eventos();
			Client cliente = new Client("127.0.0.1", servidor.getLocalPort(), e);
			// The listening socket already queues the connection, so the client can connect before
			// accept is called.
			Socket s = servidor.accept();
			assertEquals("connected", e.siguiente());
			cliente.send("<datos><tipo>obtenerDatos</tipo></datos>");
			assertEquals("<datos><tipo>obtenerDatos</tipo></datos>", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
			new PrintWriter(s.getOutputStream(), true).println("<datos>hola</datos>");
			assertEquals("input <datos>hola</datos>", e.siguiente());
			s.close();
			assertEquals("serverClosed", e.siguiente());
			cliente.dispose();
			// After serverClosed, dispose must raise no disconnected event.
			assertNull(e.lista.poll(300, TimeUnit.MILLISECONDS));
		}
	}

	@Test
	void disposeCierraLaConexion() throws Exception {
		try (ServerSocket servidor = new ServerSocket(0)) {
			Eventos e = new Eventos();
			Client cliente = new Client("127.0.0.1", servidor.getLocalPort(), e);
			Socket s = servidor.accept();
			assertEquals("connected", e.siguiente());
			cliente.dispose();
			assertEquals("disconnected", e.siguiente());
			// A read of -1 shows the client closed its end of the socket.
			assertEquals(-1, s.getInputStream().read());
			assertNull(e.lista.poll(300, TimeUnit.MILLISECONDS));
		}
	}

	@Test
	void conexionRechazada() throws Exception {
		int puerto;
		// The port is bound and released at once, so nothing is listening when the client tries it
		// and the connection is refused.
		try (ServerSocket libre = new ServerSocket(0)) {
			puerto = libre.getLocalPort();
		}
		Eventos e = new Eventos();
		new Client("127.0.0.1", puerto, e).dispose();
		assertEquals("couldNotConnect", e.siguiente());
		assertNull(e.lista.poll(300, TimeUnit.MILLISECONDS));
	}
}
