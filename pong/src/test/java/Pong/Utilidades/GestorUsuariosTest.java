/*
 * Registers a fresh player through BaseDatosPrueba, then checks that GestorUsuarios accepts that
 * player only when both id and name match and loads its elo. It also checks that the ranking has
 * at most ten users, in descending elo, with that player first.
 */
package Pong.Utilidades;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class GestorUsuariosTest {

	@Test
	void usuarioValidoYRankingConSuFila() throws Exception {
		String nombre = "p" + System.nanoTime();
		// Above every earlier run's players, so this one heads the ranking.
		int elo = (int) (System.currentTimeMillis() / 1000);
		int id = BaseDatosPrueba.registrar(nombre, elo);
		GestorUsuarios gestor = GestorUsuarios.getGestorUsuarios();

		// A wrong name fails, and so does a wrong id.
		assertFalse(gestor.crearUsuarioActual(id, nombre + "x"));
		assertFalse(gestor.crearUsuarioActual(id + 1, nombre));
		assertTrue(gestor.crearUsuarioActual(id, nombre));
		assertEquals(elo, gestor.getUsuarioActual().getElo());

		ArrayList<Usuario> ranking = gestor.getRankingUsuarios();
		assertTrue(ranking.size() <= 10);
		assertTrue(gestor.esUsuarioActual(ranking.get(0)));
		for (int i = 1; i < ranking.size(); i++)
			assertTrue(ranking.get(i - 1).getElo() >= ranking.get(i).getElo());
	}
}
