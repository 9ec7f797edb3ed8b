/*
 * Checks the end of a game for a registered user through EvneNor's state machine, using a user
 * name made unique by System.nanoTime and registered with a saved best of 100. A score of 50 must
 * end the game without the best-score text, and 250 must show it. The user is then rebuilt, which
 * makes Usuario read the stored best again, and the ranking must hold at most ten rows in
 * descending score order.
 */
package SpaceInvaders.Estados;

import static SpaceInvaders.Utilidades.BaseDatosPrueba.campo;
import static org.junit.jupiter.api.Assertions.*;

import SpaceInvaders.GameplayObjects.Bala;
import SpaceInvaders.GestorJuego.EvneNor;
import SpaceInvaders.InferfazUsuario.Texto;
import SpaceInvaders.InferfazUsuario.UIObject;
import SpaceInvaders.Utilidades.BaseDatosPrueba;
import SpaceInvaders.Utilidades.GestorUsuarios;
import SpaceInvaders.Utilidades.Usuario;

import java.awt.Rectangle;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The game started for a registered user: losing the last life ends the game, and the score is
 * saved and shown as the best one only when it beats the saved best.
 */
class FinPartidaTest {

	/**
	 * Reads the state array and the current index from the machine and returns the state in use.
	 */
	private static Object estadoActual(StateMachine maquina) throws Exception {
		return ((Object[]) campo(maquina, "listaEstados"))[(Integer) campo(maquina, "estadoActual")];
	}

	/**
	 * The end-of-game state signals a new best only through a Texto holding this exact string.
	 */
	private static boolean nuevaMejor(Object fin) throws Exception {
		for (Object o : (ArrayList<?>) campo(fin, "listaObjetosInterfaz"))
			if (o instanceof Texto && "NEW BEST SCORE".equals(campo(o, "texto")))
				return true;
		return false;
	}

	/**
	 * Three enemy bullets aimed at the centre of the ship use up all three lives, after the score
	 * is added.
	 */
	private static void perderPartidaCon(int puntos) {
		EstadoJugar partida = new EstadoJugar();
		partida.getJugador().addPuntuacion(puntos);
		Rectangle r = partida.getJugador().getColisionBox();
		for (int i = 0; i < 3; i++)
			new Bala(r.getCenterX(), r.getCenterY(), Bala.BALA_ENEMIGO, 6, 12, "/Imagenes/Bullet2.png", partida, 0, 0, 1).update();
	}

	@Test
	void laUltimaVidaTerminaLaPartidaYGuardaLaMejorPuntuacion() throws Exception {
		String nombre = "d" + System.nanoTime();
		int id = BaseDatosPrueba.registrar(nombre, 100);
		GestorUsuarios usuarios = GestorUsuarios.getGestorUsuarios();
		// Usuario needs a row matching both id and name, so a wrong name must be rejected.
		assertFalse(usuarios.crearUsuarioActual(id, "otro" + nombre));
		EvneNor.getEvneNor().iniciarPartida(id, nombre);
		StateMachine maquina = (StateMachine) campo(EvneNor.getEvneNor(), "stateMachine");

		perderPartidaCon(50);
		Object fin = estadoActual(maquina);
		assertTrue(fin instanceof EstadoFinPartida);
		assertFalse(nuevaMejor(fin));

		perderPartidaCon(250);
		// A second loss must install a new end state, not reuse the first one.
		assertNotSame(fin, estadoActual(maquina));
		assertTrue(nuevaMejor(estadoActual(maquina)));

		usuarios.crearUsuarioActual(id, nombre);
		assertEquals(250, usuarios.getUsuarioActual().getMejorPuntuacion());
		ArrayList<Usuario> ranking = usuarios.getRankingUsuarios();
		assertTrue(ranking.size() <= 10);
		for (int i = 1; i < ranking.size(); i++)
			assertTrue(ranking.get(i - 1).getMejorPuntuacion() >= ranking.get(i).getMejorPuntuacion());
		EvneNor.getEvneNor().cerrarJuego();
	}
}
