/*
 * Drives a paddle through the keyboard singleton's press and release methods, with no window.
 * Positions are the paddle centre, so an 80-high paddle on a 450-high board stops at 40 and 410.
 */
package Pong.GameplayObjects;

import static org.junit.jupiter.api.Assertions.*;

import Pong.ControladoresEntrada.ControladorTeclado;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * W and S move the paddle by its speed each update, within the board (0 to 450, paddle 80 high).
 */
class PaddleTest {

	@Test
	void teclasMuevenLaPaletaDentroDelTablero() {
		ControladorTeclado teclado = ControladorTeclado.getControladorTeclado();
		Paddle paleta = new Paddle(30, 225);

		teclado.teclaPresionada(KeyEvent.VK_W);
		assertTrue(teclado.haSidoPulsada(KeyEvent.VK_W));
		paleta.update();
		// After actualizarTeclado the key is no longer newly pressed but is still held.
		teclado.actualizarTeclado();
		assertFalse(teclado.haSidoPulsada(KeyEvent.VK_W), "a held key counts as pressed for one update");
		assertTrue(teclado.estaPulsada(KeyEvent.VK_W));
		// 225 minus 6 gives 219, so the paddle moves 6 per update.
		assertEquals(219, paleta.getPosicionY());
		for (int i = 0; i < 100; i++)
			paleta.update();
		assertEquals(40, paleta.getPosicionY());

		teclado.teclaLiberada(KeyEvent.VK_W);
		teclado.teclaPresionada(KeyEvent.VK_S);
		for (int i = 0; i < 100; i++)
			paleta.update();
		assertEquals(410, paleta.getPosicionY());
		teclado.teclaLiberada(KeyEvent.VK_S);
		paleta.update();
		assertEquals(410, paleta.getPosicionY());
	}

	@Test
	void unaPulsacionTrasLaComprobacionSeVeEnElSiguienteFrame() {
		ControladorTeclado teclado = ControladorTeclado.getControladorTeclado();
		// P must be seen as newly pressed only after actualizarTeclado has run.
		assertFalse(teclado.haSidoPulsada(KeyEvent.VK_P));
		teclado.teclaPresionada(KeyEvent.VK_P);
		teclado.actualizarTeclado();
		assertTrue(teclado.haSidoPulsada(KeyEvent.VK_P), "a press between the check and actualizarTeclado");
	}
}
