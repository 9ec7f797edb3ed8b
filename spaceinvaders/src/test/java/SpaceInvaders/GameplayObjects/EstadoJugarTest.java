/*
 * Drives EstadoJugar and its objects by calling update directly, with no game loop running, and
 * checks the results through lives, scores and list sizes. Lives, points and shot delays come from
 * the settings named below. disparar sets the shared mouse controller before each player update,
 * so every test shares that state.
 */
package SpaceInvaders.GameplayObjects;

import static SpaceInvaders.Utilidades.BaseDatosPrueba.campo;
import static org.junit.jupiter.api.Assertions.*;

import SpaceInvaders.ControladoresEntrada.ControladorRaton;
import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Bonificaciones.Bonificacion;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionDisparoRapido;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionEscudo;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionTripleDisparo;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionVida;
import SpaceInvaders.GameplayObjects.Enemigos.Enemigo;
import SpaceInvaders.GameplayObjects.Enemigos.EnemigoA;
import SpaceInvaders.GameplayObjects.Enemigos.EnemigoB;
import SpaceInvaders.GameplayObjects.Enemigos.EnemigoC;
import SpaceInvaders.GameplayObjects.Enemigos.SistemaSpawn;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;

import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The rules of a game as EstadoJugar joins its objects, driven update by update with no game loop
 * running. Settings: 3 lives, enemies worth 10, 20 and 50, 400 ms between shots, 150 with rapid
 * fire.
 */
class EstadoJugarTest {

	/**
	 * JUnit creates a new instance for each test, so every test starts with a fresh game and three
	 * lives.
	 */
	private final EstadoJugar partida = new EstadoJugar();
	private final Jugador jugador = partida.getJugador();

	private int vidas() throws Exception {
		return (Integer) campo(campo(jugador, "gestorVida"), "vidaActual");
	}

	private int numero(String lista) throws Exception {
		return ((ArrayList<?>) campo(partida, lista)).size();
	}

	/** A hit of an enemy bullet on the player's ship. */
	private void disparoEnemigo() {
		Rectangle r = jugador.getColisionBox();
		new Bala(r.getCenterX(), r.getCenterY(), Bala.BALA_ENEMIGO, 6, 12, "/Imagenes/Bullet2.png", partida, 0, 0, 1).update();
	}

	/** One click toward the top of the screen, and the bullets it fired. */
	private int disparar() throws Exception {
		// Bullets fired are counted as the growth of listaBalas across one player update.
		int antes = numero("listaBalas");
		ControladorRaton.getControladorRaton().setPosicion(250, 0);
		// The click is set before the player updates so the shot sees it, then actualizar runs as
		// it does in the game loop.
		ControladorRaton.getControladorRaton().setClickIzquierdo(true);
		jugador.update();
		ControladorRaton.getControladorRaton().actualizar();
		return numero("listaBalas") - antes;
	}

	@Test
	void unaBalaDelJugadorMataCadaTipoDeEnemigoYSumaSusPuntos() throws Exception {
		// Every enemy sits at (0, 0). Each bullet starts at the centre of its enemy, so its first
		// update is a hit.
		Enemigo[] enemigos = {new EnemigoA(0, 0, partida), new EnemigoB(0, 0, partida), new EnemigoC(0, 0, partida)};
		int puntos = 0;
		for (Enemigo e : enemigos) {
			partida.addEnemigo(e);
			Rectangle r = e.getColisionBox();
			Bala b = new Bala(r.getCenterX(), r.getCenterY(), Bala.BALA_JUGADOR, 6, 12, "/Imagenes/Bullet1.png", partida, 0, 0, -1);
			b.update();
			assertTrue(e.getFin());
			assertTrue(b.getFin());
			// The score must rise with each kill, and the total must be 10 + 20 + 50 = 80.
			assertTrue(jugador.getPuntuacion() > puntos);
			puntos = jugador.getPuntuacion();
		}
		assertEquals(10 + 20 + 50, puntos);
		assertEquals(3, numero("listaExplosiones"));
	}

	@Test
	void balasYChoquesEnemigosQuitanVidas() throws Exception {
		assertEquals(3, vidas());
		disparoEnemigo();
		assertEquals(2, vidas());

		// Moving the enemy onto the ship makes its own update a crash, which takes the second life
		// (3, 2, 1).
		EnemigoB e = new EnemigoB(0, 0, partida);
		e.posX = jugador.posX;
		e.posY = jugador.posY;
		e.update();
		assertTrue(e.getFin());
		assertEquals(1, vidas());
		assertEquals(0, jugador.getPuntuacion(), "a crash gives no points");
	}

	@Test
	void bonificacionesVidaEscudoTripleYRapido() throws Exception {
		disparoEnemigo();
		// One hit leaves 2 lives, and a life bonus placed on the ship brings it back to 3.
		Bonificacion vida = new BonificacionVida(jugador.posX, jugador.posY, partida);
		vida.update();
		assertTrue(vida.getFin(), "the ship picks up a bonus it touches");
		assertEquals(3, vidas());
		jugador.addBonificacion(new BonificacionVida(0, 0, partida));
		assertEquals(3, vidas(), "never more than the maximum");

		jugador.addBonificacion(new BonificacionEscudo(0, 0, partida));
		disparoEnemigo();
		assertEquals(3, vidas());

		assertEquals(1, disparar());
		// A second shot straight after the first falls inside the 400 ms delay.
		assertEquals(0, disparar(), "400 ms between shots");
		jugador.addBonificacion(new BonificacionTripleDisparo(0, 0, partida));
		Thread.sleep(450);
		assertEquals(3, disparar());
		jugador.addBonificacion(new BonificacionDisparoRapido(0, 0, partida));
		// A 200 ms wait passes the 150 ms rapid-fire delay but not the 400 ms one, so the third
		// triple shot proves the shorter delay.
		Thread.sleep(200);
		assertEquals(3, disparar());
	}

	@Test
	void unaBonificacionTemporalTerminaYOtraIgualLaReinicia() throws Exception {
		BonificacionEscudo escudo = new BonificacionEscudo(0, 0, partida);
		jugador.addBonificacion(escudo);
		long duracion = (Long) campo(escudo, "duracion");
		Field inicio = escudo.getClass().getSuperclass().getDeclaredField("tiempoInicial");
		inicio.setAccessible(true);

		// With the start moved back, 300 ms of the shield remain. After the 400 ms wait it would
		// have expired unless the second shield restarted it.
		inicio.setLong(escudo, System.currentTimeMillis() - duracion + 300);
		jugador.addBonificacion(new BonificacionEscudo(0, 0, partida));
		Thread.sleep(400);
		jugador.update();
		disparoEnemigo();
		assertEquals(3, vidas(), "the second shield restarted the first");

		// A start one millisecond past the duration makes the next update end the shield, so the
		// next hit costs a life.
		inicio.setLong(escudo, System.currentTimeMillis() - duracion - 1);
		jugador.update();
		assertTrue(escudo.getTerminado());
		disparoEnemigo();
		assertEquals(2, vidas());
	}

	@Test
	void oleadasCrecenYTerminanCuandoTodoHaSalido() throws Exception {
		SistemaSpawn sistema = new SistemaSpawn(partida);
		sistema.update();
		assertEquals(3, partida.getListaEnemigos().size(), "one of each kind at once");
		sistema.update();
		assertEquals(3, partida.getListaEnemigos().size());
		assertFalse(sistema.finOleada());

		Field duracion = SistemaSpawn.class.getDeclaredField("duracionOleada");
		duracion.setAccessible(true);
		// A 200 ms wave ends within the loop below, which allows at most 100 passes of 5 ms each.
		duracion.setInt(sistema, 200);
		sistema.nuevaOleda();
		// Clearing the list leaves only this wave's spawns to count, 33 in total.
		partida.getListaEnemigos().clear();
		for (int i = 0; i < 100 && !sistema.finOleada(); i++) {
			sistema.update();
			Thread.sleep(5);
		}
		assertTrue(sistema.finOleada());
		assertEquals(20 + 9 + 4, partida.getListaEnemigos().size(), "wave 2: 20 A, 9 B, 4 C");
	}
}
