/*
 * Checks match rules through the server's own classes: Elo updates written at match end, the
 * 15-point score, board edges, paddle bounce zones, serves and the pause-and-resume flow. Helpers
 * build registered clients and capture what a Partida writes back to an XML message, so tests can
 * assert on the reply text. Elo is checked by reading a fresh PerfilJugador, which shows the
 * stored value rather than the in-memory profile.
 */
package Partida;

import static org.junit.jupiter.api.Assertions.*;

import GestionClientes.Cliente;
import GestionClientes.PerfilJugador;
import Modelo.GestorUsuarios;
import Modelo.GestorUsuariosTest;
import Partida.Estados.EstadoFinPartida;
import Partida.Estados.EstadoPausa;
import Partida.GameObjets.Bola;
import Partida.GameObjets.Jugador;
import Partida.GameObjets.Marcador;
import Partida.GameObjets.Tablero;
import Utilidades.GestorXML;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/**
 * The rules a match rests on, with the server's settings: 900 x 450 board, paddles 16 x 80, ball
 * radius 8, 15 points, K 32, a 3 s resume countdown.
 */
public class ReglasPartidaTest {

	/** A registered player with that Elo, identified as the server identifies a client. */
	public static Cliente cliente(int elo) {
		// Each call registers a new user, so tests never share a player or its Elo.
		String nombre = GestorUsuariosTest.registrar(GestorUsuarios.getGestorUsuarios(), "clave");
		Cliente c = new Cliente("10.0.0.1", nombre);
		c.identificarse(nombre);
		c.getPerfilJugador().actualizarPerfil(elo);
		return c;
	}

	/**
	 * Collects everything the match writes back to this client as one string.
	 */
	private static String respuesta(Partida partida, Cliente c, String mensaje) {
		StringWriter sw = new StringWriter();
		partida.mensaje(c, mensaje, new PrintWriter(sw, true));
		return sw.toString();
	}

	private static final String OBTENER = "<datos><tipo>obtenerDatos</tipo></datos>";

	@Test
	void eloDelFinDePartidaSeGuardaEnPingPong() {
		Cliente c1 = cliente(1200);
		Cliente c2 = cliente(1000);
		Partida partida = new Partida(c1, c2);
		Marcador m = new Marcador();
		for (int i = 0; i < 15; i++)
			m.aumentarPuntos(1);
		partida.setEstadoFinPartida(m, EstadoFinPartida.VICTORIA_POR_PUNTOS);
		// With K 32 and a 200-point gap, the winner is expected to gain 7 (1200 to 1207) and the
		// loser to lose 8 (1000 to 992), so the two changes are not mirror images.
		assertEquals(1207, new PerfilJugador(c1.getPerfilJugador().getIdentificador()).getElo());
		assertEquals(992, new PerfilJugador(c2.getPerfilJugador().getIdentificador()).getElo());
		assertTrue(respuesta(partida, c1, OBTENER).contains("<esGanador>true</esGanador>"));
		assertTrue(respuesta(partida, c2, OBTENER).contains("<esGanador>false</esGanador>"));
	}

	@Test
	void eloDeUnNombreConComilla() {
		// nanoTime keeps both name and email new on every run; the quote checks that such a name
		// is stored and read back unchanged.
		String nombre = "o'neil" + System.nanoTime();
		GestorUsuarios.getGestorUsuarios().registrarse(nombre, "clave", "x" + System.nanoTime() + "@example.com");
		new PerfilJugador(nombre).actualizarPerfil(120);
		assertEquals(120, new PerfilJugador(nombre).getElo());
	}

	@Test
	void eloNuncaBajaDeCero() {
		Cliente c1 = cliente(0);
		Cliente c2 = cliente(0);
		// c2 is marked disconnected before the match ends by disconnection.
		c2.setEstado(Cliente.ESTADO_DESCONECTADO);
		new Partida(c1, c2).setEstadoFinPartida(new Marcador(), EstadoFinPartida.VICTORIA_POR_DESCONEXION);
		// Equal Elo of 0 lets the winner gain 16; the loser's drop is expected to stop at 0 rather
		// than reach −16.
		assertEquals(16, new PerfilJugador(c1.getPerfilJugador().getIdentificador()).getElo());
		assertEquals(0, new PerfilJugador(c2.getPerfilJugador().getIdentificador()).getElo());
	}

	@Test
	void marcadorGanaQuienLlegaAQuince() {
		Marcador m = new Marcador();
		for (int i = 0; i < 14; i++) {
			m.aumentarPuntos(1);
			m.aumentarPuntos(2);
		}
		// At 14–14 nobody has won and getGanador reports 0.
		assertFalse(m.hayGanador());
		assertEquals(0, m.getGanador());
		m.aumentarPuntos(2);
		assertTrue(m.hayGanador());
		assertEquals(2, m.getGanador());
	}

	@Test
	void bordesDelTablero() {
		Tablero t = new Tablero();
		Bola b = new Bola();
		b.setPosicion(450, 225);
		assertEquals(0, t.bolaOutOfBounds(b));
		// With radius 8, x=7 puts the ball's edge past x=0; 893 and 443 mirror this against the
		// 900 and 450 edges.
		b.setPosicion(7, 225);
		assertEquals(Tablero.FUERA_IZQUIERDA, t.bolaOutOfBounds(b));
		b.setPosicion(893, 225);
		assertEquals(Tablero.FUERA_DERECHA, t.bolaOutOfBounds(b));
		b.setPosicion(450, 7);
		assertEquals(Tablero.FUERA_ARRIBA, t.bolaOutOfBounds(b));
		b.setPosicion(450, 443);
		assertEquals(Tablero.FUERA_ABAJO, t.bolaOutOfBounds(b));
		b.setPosicion(100, 225);
		// The mirrored x is the board width minus x: 900 − 100 = 800.
		assertEquals(800, b.getPosXInvertida(t), 1e-9);
	}

	@Test
	void zonasDeLaPaletaYUnSoloRebotePorContacto() {
		Jugador j = new Jugador(Jugador.LADO_IZQUIERDO);
		Bola b = new Bola();
		// Contacts 30 px above the centre, at it and 30 px below are expected to send the ball up,
		// straight and down.
		double[] alturas = {225 - 30, 225, 225 + 30};
		double[] esperado = {-1, 0, 1};
		for (int i = 0; i < 3; i++) {
			b.setDireccion(-1, 0);
			b.setPosicion(j.getPosX() + 12, alturas[i]);
			j.comprobarColision(b);
			assertTrue(b.getDireccionX() > 0);
			b.moverBola();
			assertEquals(esperado[i], Math.signum(b.getPosY() - alturas[i]));
			// A second check while the ball still overlaps must not flip the direction back.
			j.comprobarColision(b);
			assertTrue(b.getDireccionX() > 0, "a ball still touching the paddle does not bounce again");
			// Moving the ball to the board centre ends the contact before the next case.
			b.setPosicion(450, 225);
			j.comprobarColision(b);
		}
	}

	@Test
	void elSaqueSaleLibreDeLaPaletaQueSaca() {
		for (int lado : new int[] {Jugador.LADO_DERECHO, Jugador.LADO_IZQUIERDO}) {
			Jugador j = new Jugador(lado);
			Bola b = new Bola();
			b.lanzarBolaDesdeJugador(j);
			double dX = b.getDireccionX();
			// A right-side serve heads left and a left-side one heads right.
			assertEquals(lado == Jugador.LADO_DERECHO, dX < 0);
			// A collision check right after the serve must leave the direction as it was.
			j.comprobarColision(b);
			assertEquals(dX, b.getDireccionX());
		}
	}

	@Test
	void unaPausaPorJugadorYReanudacionConCuentaAtras() throws Exception {
		Cliente c1 = cliente(0);
		Cliente c2 = cliente(0);
		Partida partida = new Partida(c1, c2);
		partida.setEstadoJugando();
		partida.setEstadoPausa(c1);
		assertTrue(respuesta(partida, c1, OBTENER).contains("<esSolicitante>true</esSolicitante>"));
		assertTrue(respuesta(partida, c2, OBTENER).contains("<esSolicitante>false</esSolicitante>"));

		String reanudar = "<datos><tipo>envioFuncion</tipo><idFuncion>reanudar</idFuncion></datos>";
		// Resuming needs both players: after only c2 asks, the countdown has not begun.
		respuesta(partida, c2, reanudar);
		assertTrue(respuesta(partida, c1, OBTENER).contains("<reanudandoPartida>false</reanudandoPartida>"));
		respuesta(partida, c1, reanudar);
		assertTrue(respuesta(partida, c1, OBTENER).contains("<reanudandoPartida>true</reanudandoPartida>"));

		// The countdown length comes from the same configuration the match uses, so the sleep
		// follows it.
		long espera = Long.parseLong(GestorXML.getGestorXML().obtenerValorConfiguracion("estadoPausa", "tiempoMaximoReanudacion"));
		partida.getEstado(2).actualizar();
		assertTrue(respuesta(partida, c1, OBTENER).contains("estadoPausa"));
		Thread.sleep(espera + 100);
		partida.getEstado(2).actualizar();
		assertTrue(respuesta(partida, c1, OBTENER).contains("estadoJugando"));

		partida.setEstadoPausa(c1);
		// c1's single pause is spent, so the request is refused and play continues.
		assertTrue(respuesta(partida, c1, OBTENER).contains("estadoJugando"), "player 1 has used his pause");
		EstadoPausa pausa = (EstadoPausa) partida.getEstado(2);
		// Player 2 still has a pause; the second try is refused.
		assertTrue(pausa.intentarPausar(2));
		assertFalse(pausa.intentarPausar(2));
	}
}
