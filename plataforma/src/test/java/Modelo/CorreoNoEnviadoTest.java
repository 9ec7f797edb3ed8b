package Modelo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Without the trust store the mail server's certificate is refused, so no mail goes out: the
 * password stays and the launcher is told ERROR_CORREO_NO_ENVIADO. Its own class, so its JVM has
 * no trust store.
 */
class CorreoNoEnviadoTest {

	@Test
	void correoNoEnviadoNoCambiaPassword() {
		GestorUsuarios gestor = GestorUsuarios.getGestorUsuarios();
		String nombre = GestorUsuariosTest.registrar(gestor, "clave");
		assertEquals(GestorUsuarios.ERROR_CORREO_NO_ENVIADO, gestor.recuperarPassword(nombre + "@example.com"));
		assertTrue(gestor.identificarse(nombre, "clave"));
	}
}
