/*
 * Plays a whole online match against a scripted server on the port that the game reads from
 * configuration. The server thread answers every obtenerDatos line with the current value of
 * respuesta and queues every other line for the test. The test changes respuesta to walk the game
 * through searching, starting, playing, paused and finished. After each change it polls the
 * private state machine, read by reflection, until the matching state appears, and it checks what
 * the client sends along the way.
 */
package Pong.GestorJuego;

import static org.junit.jupiter.api.Assertions.*;

import Pong.ControladoresEntrada.ControladorTeclado;
import Pong.Estados.StateMachine;
import Pong.Utilidades.BaseDatosPrueba;
import Pong.Utilidades.GestorXML;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The game started for a registered user, playing PLAY against a scripted server on the configured
 * port: each match screen follows the state that the server's answers report.
 */
class PartidaOnlineTest {

	/**
	 * Volatile because the test thread writes it while the server thread reads it.
	 */
	private volatile String respuesta = "<datos><estadoActual>estadoBuscandoPartida</estadoActual></datos>";
	private final LinkedBlockingQueue<String> recibidos = new LinkedBlockingQueue<>();

	private void servir(ServerSocket servidor) {
		try (Socket s = servidor.accept()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			PrintWriter out = new PrintWriter(s.getOutputStream(), true);
			String linea;
			// The loop ends when the client closes the socket and readLine returns null.
			while ((linea = in.readLine()) != null) {
				if (linea.contains("obtenerDatos"))
					out.println(respuesta);
				else
					recibidos.add(linea);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Up to 50 checks, 100 ms apart, give each state about five seconds to appear.
	 */
	private static void esperarEstado(StateMachine maquina, int estado) throws InterruptedException {
		for (int i = 0; i < 50 && !maquina.esEstadoActual(estado); i++)
			Thread.sleep(100);
		assertTrue(maquina.esEstadoActual(estado), "state " + estado);
	}

	private String esperarMensaje(String tipo) throws InterruptedException {
		long fin = System.currentTimeMillis() + 5000;
		String linea;
		// The wait shrinks on each pass, so skipped lines of other types cannot stretch the total
		// past five seconds.
		while ((linea = recibidos.poll(fin - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null)
			if (linea.contains(tipo))
				return linea;
		return null;
	}

	@Test
	void buscarIniciarJugarPausarYFinDePartida() throws Exception {
		// A name built from nanoTime keeps each run from meeting a user registered by an earlier
		// run.
		String nombre = "o" + System.nanoTime();
		int id = BaseDatosPrueba.registrar(nombre, 0);
		int puerto = Integer.parseInt(GestorXML.getGestorXML().obtenerValorConfiguracion("servidor", "puerto"));
		ServerSocket servidor = new ServerSocket(puerto);
		new Thread(() -> servir(servidor)).start();

		EvneNor evneNor = EvneNor.getEvneNor();
		evneNor.iniciarJuego(id, nombre);
		// stateMachine is private, so reflection is the only way the test can read the current
		// state.
		Field campo = EvneNor.class.getDeclaredField("stateMachine");
		campo.setAccessible(true);
		StateMachine maquina = (StateMachine) campo.get(evneNor);
		assertTrue(maquina.esEstadoActual(StateMachine.MENU_INICIO));

		evneNor.iniciarConexion();
		esperarEstado(maquina, StateMachine.BUSCANDO_PARTIDA);
		assertEquals(nombre, GestorXML.getGestorXML().obtenerValorXML(esperarMensaje("identificador"), "identificador"));

		respuesta = "<datos><estadoActual>estadoIniciandoPartida</estadoActual><tiempoRestante>2</tiempoRestante></datos>";
		esperarEstado(maquina, StateMachine.INICIANDO_PARTIDA);

		String jugando = "<datos><estadoActual>estadoJugando</estadoActual><posYOponente>100.0</posYOponente>"
				+ "<bolaX>450.0</bolaX><bolaY>225.0</bolaY><direccionBolaX>1.0</direccionBolaX>"
				+ "<puntuacionJugador>3</puntuacionJugador><puntuacionOponente>4</puntuacionOponente></datos>";
		respuesta = jugando;
		esperarEstado(maquina, StateMachine.JUGANDO);
		// While playing, the client sends its paddle position to the server.
		assertNotNull(esperarMensaje("posY"));

		// P is released after each message so that the next press counts as new, which the pause
		// and resume toggle needs.
		ControladorTeclado.getControladorTeclado().teclaPresionada(KeyEvent.VK_P);
		assertEquals("pausar", GestorXML.getGestorXML().obtenerValorXML(esperarMensaje("envioFuncion"), "idFuncion"));
		ControladorTeclado.getControladorTeclado().teclaLiberada(KeyEvent.VK_P);
		respuesta = "<datos><estadoActual>estadoPausa</estadoActual><esSolicitante>true</esSolicitante>"
				+ "<reanudandoPartida>false</reanudandoPartida><tiempoRestante>20</tiempoRestante></datos>";
		esperarEstado(maquina, StateMachine.PAUSA);

		ControladorTeclado.getControladorTeclado().teclaPresionada(KeyEvent.VK_P);
		assertEquals("reanudar", GestorXML.getGestorXML().obtenerValorXML(esperarMensaje("envioFuncion"), "idFuncion"));
		ControladorTeclado.getControladorTeclado().teclaLiberada(KeyEvent.VK_P);
		respuesta = jugando;
		esperarEstado(maquina, StateMachine.JUGANDO);

		respuesta = "<datos><estadoActual>estadoFinPartida</estadoActual><causa>puntos</causa><esGanador>true</esGanador></datos>";
		esperarEstado(maquina, StateMachine.FIN_PARTIDA);
		servidor.close();
	}
}
