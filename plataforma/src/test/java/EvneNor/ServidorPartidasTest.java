/*
 * Drives the match server end to end. One window and server are started for the class, and test
 * clients connect over TCP, identify with an envioDatos line and poll with obtenerDatos until the
 * reported estadoActual changes. The tests cover pairing two new users, closing a second
 * connection for the same name, and a disconnection ending a match in favour of the player left.
 * The window's text area is read back to check the connection log.
 */
package EvneNor;

import static org.junit.jupiter.api.Assertions.*;

import GestionClientes.PerfilJugador;
import Modelo.GestorUsuarios;
import Modelo.GestorUsuariosTest;
import Utilidades.GestorXML;
import Vista.VistaServidor;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The match server as its start joins it, spoken to over TCP with the XML lines of the Pong
 * client.
 */
class ServidorPartidasTest {

	private static VistaServidor vista;

	@BeforeAll
	static void iniciarServidor() {
		vista = new VistaServidor();
		EvneNor.getEvneNor().iniciarServidor(vista);
	}

	/** A Pong client as the server sees it. */
	static class ClientePrueba {
		Socket socket;
		BufferedReader in;
		PrintWriter out;

		ClientePrueba(String usuario) throws Exception {
			socket = new Socket("127.0.0.1", Integer.parseInt(GestorXML.getGestorXML().obtenerValorConfiguracion("servidor", "puerto")));
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			out = new PrintWriter(socket.getOutputStream(), true);
			// The identification line goes first; every later obtenerDatos request follows it on
			// the same connection.
			out.println("<datos><tipo>envioDatos</tipo><identificador>" + usuario + "</identificador></datos>");
		}

		String pedirDatos() throws Exception {
			out.println("<datos><tipo>obtenerDatos</tipo></datos>");
			return in.readLine();
		}

		/** Polls until the server reports another state than estadoBuscandoPartida. */
		String esperarPartida() throws Exception {
			// At most 100 polls 100 ms apart, about 10 seconds, before giving up and returning the
			// searching state, so the caller's assertion then fails.
			for (int i = 0; i < 100; i++) {
				String estado = GestorXML.getGestorXML().obtenerValorXML(pedirDatos(), "estadoActual");
				if (!estado.contentEquals("estadoBuscandoPartida"))
					return estado;
				Thread.sleep(100);
			}
			return "estadoBuscandoPartida";
		}
	}

	private static String usuario() {
		return GestorUsuariosTest.registrar(GestorUsuarios.getGestorUsuarios(), "clave");
	}

	/**
	 * Depth-first search for the first JTextArea under the container; returns null if there is
	 * none.
	 */
	private static String textoVentana(Container c) {
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof JTextArea)
				return ((JTextArea) hijo).getText();
			if (hijo instanceof Container) {
				String texto = textoVentana((Container) hijo);
				if (texto != null)
					return texto;
			}
		}
		return null;
	}

	@Test
	void dosUsuariosSeEmparejanYLaVentanaMuestraLasConexiones() throws Exception {
		ClientePrueba a = new ClientePrueba(usuario());
		ClientePrueba b = new ClientePrueba(usuario());
		assertEquals("estadoIniciandoPartida", a.esperarPartida());
		assertEquals("estadoIniciandoPartida", b.esperarPartida());
		a.socket.close();
		b.socket.close();
		// Gives the server threads time to handle both closes and append the disconnection lines
		// before the window is read.
		Thread.sleep(500);
		String texto = textoVentana(vista.getContentPane());
		assertTrue(texto.contains("New client: "), texto);
		assertTrue(texto.contains("Client disconnected: "), texto);
	}

	@Test
	void segundaConexionDelMismoUsuarioEsExpulsada() throws Exception {
		String nombre = usuario();
		ClientePrueba primera = new ClientePrueba(nombre);
		assertTrue(primera.pedirDatos().contains("estadoBuscandoPartida"));
		ClientePrueba segunda = new ClientePrueba(nombre);
		segunda.socket.setSoTimeout(5000);
		// A null line means the server closed the second socket. The 5 second timeout makes the
		// read throw instead of hanging if it does not. The first connection must still answer
		// afterwards.
		assertNull(segunda.in.readLine());
		assertTrue(primera.pedirDatos().contains("estadoBuscandoPartida"));
		primera.socket.close();
	}

	@Test
	void unaDesconexionTerminaLaPartidaYGanaQuienQueda() throws Exception {
		String nombreA = usuario();
		ClientePrueba a = new ClientePrueba(nombreA);
		ClientePrueba b = new ClientePrueba(usuario());
		a.esperarPartida();
		b.socket.close();
		String respuesta = null;
		// Up to 50 polls 100 ms apart; the last reply is checked even if it never showed
		// estadoFinPartida.
		for (int i = 0; i < 50; i++) {
			respuesta = a.pedirDatos();
			if (respuesta.contains("estadoFinPartida"))
				break;
			Thread.sleep(100);
		}
		GestorXML xml = GestorXML.getGestorXML();
		assertEquals("estadoFinPartida", xml.obtenerValorXML(respuesta, "estadoActual"));
		assertEquals("desconexion", xml.obtenerValorXML(respuesta, "causa"));
		assertEquals("true", xml.obtenerValorXML(respuesta, "esGanador"));
		assertEquals(16, new PerfilJugador(nombreA).getElo());
		a.socket.close();
	}
}
