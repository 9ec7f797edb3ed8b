/*
 * Drives the button and sound icon directly, without the game loop, by setting the mouse
 * controller's position and click flag by hand. Both objects add to one list, so the icon's notice
 * lands at index 1.
 */
package MeltaTro.InterfazUsuario;

import static org.junit.jupiter.api.Assertions.*;

import MeltaTro.Controladores.ControladorRaton;
import MeltaTro.Sonido.GestorSonido;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * A click inside a button or the sound icon tells its listener, and one outside does not; the icon
 * also switches the sound.
 */
class InterfazUsuarioTest {

	private final ArrayList<String> avisos = new ArrayList<>();

	/**
	 * Mimics one tick: the click is set, the object updates and sees it, then actualizar clears it
	 * as the loop does after each state update.
	 */
	private void clic(UIObjectInteractive objeto, int x, int y) {
		ControladorRaton.getControladorRaton().setPosicion(x, y);
		ControladorRaton.getControladorRaton().setClickIzquierdo(true);
		objeto.update();
		ControladorRaton.getControladorRaton().actualizar();
	}

	@Test
	void clicDentroYFueraDeBotonEIcono() {
		BotonInterfaz boton = new BotonInterfaz(400, 300, "jugar", "PLAY", 30);
		boton.addListener(o -> avisos.add(o.getIdentificador()));
		// The button's hit box exists only after a draw, so it is drawn once on an offscreen image
		// first.
		boton.draw(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
		clic(boton, 100, 100);
		assertTrue(avisos.isEmpty());
		clic(boton, 400, 300);
		assertEquals("jugar", avisos.get(0));

		// The box spans 760 to 790 across and 560 to 590 down, so (700, 560) lies left of it and
		// (775, 575) inside.
		IconoSonido icono = new IconoSonido(760, 560, "sonido", 30, 30);
		icono.addListener(o -> avisos.add(o.getIdentificador()));
		assertTrue(GestorSonido.getGestorSonido().getSonidoActivado());
		clic(icono, 700, 560);
		assertEquals(1, avisos.size());
		assertTrue(GestorSonido.getGestorSonido().getSonidoActivado());
		clic(icono, 775, 575);
		assertEquals("sonido", avisos.get(1));
		assertFalse(GestorSonido.getGestorSonido().getSonidoActivado());
	}
}
