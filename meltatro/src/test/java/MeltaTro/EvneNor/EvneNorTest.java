/*
 * Checks the engine end to end: a user row is inserted, the engine is started with it, and the
 * test reads the opened window and the controllers while the loop thread runs. It needs a
 * reachable database and a display, and leaves the engine singleton closed.
 */
package MeltaTro.EvneNor;

import static org.junit.jupiter.api.Assertions.*;

import MeltaTro.Controladores.ControladorRaton;
import MeltaTro.Controladores.ControladorTeclado;
import MeltaTro.Utilidades.GestorUsuarios;
import MeltaTro.Utilidades.GestorXML;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The engine started for a registered user: its window has the configured title and size, and its
 * loop runs, so a key press or a click is reported for one tick only.
 */
class EvneNorTest {

	/**
	 * Inserts a player with a fixed password and an address built from the name, and returns the
	 * key the database generated, which then serves as the user id.
	 */
	private static int registrar(String nombre) throws Exception {
		GestorXML xml = GestorXML.getGestorXML();
		try (Connection c = DriverManager.getConnection(xml.obtenerValorConfiguracion("baseDatos", "url"),
				xml.obtenerValorConfiguracion("baseDatos", "usuario"), xml.obtenerValorConfiguracion("baseDatos", "password"))) {
			PreparedStatement p = c.prepareStatement("INSERT INTO info_jugador (nombre_usuario,correo,password) VALUES (?,?,'clave')", Statement.RETURN_GENERATED_KEYS);
			p.setString(1, nombre);
			p.setString(2, nombre + "@example.com");
			p.executeUpdate();
			ResultSet rs = p.getGeneratedKeys();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void usuarioRegistradoAbreLaVentanaYElBucleAtiendeLaEntrada() throws Exception {
		// The time suffix gives each run a name not yet in the table.
		String nombre = "m" + System.nanoTime();
		int id = registrar(nombre);
		// The id exists but with another name, and the lookup matches both, so this pair is
		// refused.
		assertFalse(GestorUsuarios.getGestorUsuarios().crearUsuarioActual(id, "otro" + nombre));

		EvneNor.getEvneNor().iniciarJuego(id, nombre);
		JFrame ventana = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f instanceof JFrame)
				ventana = (JFrame) f;
		assertEquals("MeltaTro", ventana.getTitle());
		assertEquals(800, ventana.getContentPane().getWidth());
		assertEquals(600, ventana.getContentPane().getHeight());

		ControladorTeclado teclado = ControladorTeclado.getControladorTeclado();
		teclado.teclaPresionada(KeyEvent.VK_SPACE);
		assertTrue(teclado.haSidoPulsada(KeyEvent.VK_SPACE));
		ControladorRaton.getControladorRaton().setClickIzquierdo(true);
		// At 60 ticks per second, 200 ms gives the loop about twelve ticks to clear the key edge
		// and the click while the key stays held.
		Thread.sleep(200);
		assertFalse(teclado.haSidoPulsada(KeyEvent.VK_SPACE));
		assertTrue(teclado.estaPulsada(KeyEvent.VK_SPACE));
		assertFalse(ControladorRaton.getControladorRaton().getClickIzquierdoPresionado());
		teclado.teclaLiberada(KeyEvent.VK_SPACE);
		// fin is never reset, so a second cerrarJuego in this JVM does nothing.
		EvneNor.getEvneNor().cerrarJuego();
	}
}
