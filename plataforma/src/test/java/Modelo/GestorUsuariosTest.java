/*
 * Exercises GestorUsuarios against the live database: registration, login, email and password
 * changes, the refusal codes and password recovery. Users get a System.nanoTime suffix so runs do
 * not collide. Several names, passwords and addresses contain an apostrophe to check quoting. The
 * recovery test reads the mailbox over the mail server's HTTP API and logs in with the
 * eight-character password found there.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Utilidades.GestorConexionBD;

/**
 * The launcher's account jobs against the real database, and the mail of password recovery
 * through the local GreenMail server (bash setup.sh).
 */
public class GestorUsuariosTest {

	private final GestorUsuarios gestor = GestorUsuarios.getGestorUsuarios();

	@BeforeAll
	static void confiarEnServidorCorreo() {
		// Set before any mail is sent, so TLS to the local mail server accepts its certificate.
		// System properties are process-wide, which is why the no-mail case lives in a separate
		// class.
		System.setProperty("javax.net.ssl.trustStore", System.getProperty("user.home") + "/.plataforma/greenmail.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "plataforma");
	}

	/** Registers a new user and returns its name; its email is name@example.com. */
	public static String registrar(GestorUsuarios gestor, String password) {
		// nanoTime keeps names unique across tests and runs.
		String nombre = "u" + System.nanoTime();
		assertEquals(GestorUsuarios.CORRECTO, gestor.registrarse(nombre, password, nombre + "@example.com"));
		return nombre;
	}

	@Test
	void registrarseEIdentificarse() throws Exception {
		String nombre = registrar(gestor, "clave");
		assertTrue(gestor.identificarse(nombre, "clave"));
		Usuario u = gestor.getUsuarioActual();
		assertEquals(nombre, u.getNombreUsuario());
		assertEquals(nombre + "@example.com", u.getCorreo());
		assertTrue(u.getId() > 0);
		assertFalse(gestor.identificarse(nombre, "otra"));

		// Read straight from info_jugador to see the stored form, not through GestorUsuarios.
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD("SELECT password FROM info_jugador WHERE nombre_usuario=?", nombre);
		assertTrue(rs.next());
		assertFalse(rs.getString("password").contains("clave"), "the password is stored hashed");
	}

	@Test
	void nombreYPasswordConComilla() {
		String nombre = "o'neil" + System.nanoTime();
		assertEquals(GestorUsuarios.CORRECTO, gestor.registrarse(nombre, "it's", nombre + "@example.com"));
		// The same name with a free address must be refused as an existing user.
		assertEquals(GestorUsuarios.ERROR_USUARIO_EXISTE, gestor.registrarse(nombre, "it's", "libre" + System.nanoTime() + "@example.com"));
		assertTrue(gestor.identificarse(nombre, "it's"));
		assertFalse(gestor.identificarse(nombre, "it"));
	}

	@Test
	void cambiarCorreo() {
		String nombre = registrar(gestor, "clave");
		gestor.identificarse(nombre, "clave");
		assertEquals(GestorUsuarios.CORRECTO, gestor.actualizarCorreo("o'" + nombre + "@nuevo.org"));
		// Logs in again before the check, so the address seen is the one returned by a fresh
		// login.
		gestor.identificarse(nombre, "clave");
		assertEquals("o'" + nombre + "@nuevo.org", gestor.getUsuarioActual().getCorreo());
	}

	@Test
	void cambiarPassword() {
		String nombre = registrar(gestor, "clave");
		gestor.identificarse(nombre, "clave");
		gestor.actualizarPassword("l'nueva");
		assertFalse(gestor.identificarse(nombre, "clave"));
		assertTrue(gestor.identificarse(nombre, "l'nueva"));
	}

	@Test
	void recuperarPasswordPorCorreo() throws Exception {
		String nombre = "u" + System.nanoTime();
		String correo = "o'" + nombre + "@example.com";
		assertEquals(GestorUsuarios.CORRECTO, gestor.registrarse(nombre, "olvidada", correo));
		assertEquals(GestorUsuarios.CORRECTO, gestor.recuperarPassword(correo));

		// The inbox of that exact address is fetched from the mail server's HTTP interface on port
		// 8080.
		String buzon = HttpClient.newHttpClient().send(
				HttpRequest.newBuilder(URI.create("http://127.0.0.1:8080/api/user/" + correo + "/messages/INBOX/")).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		// Captures the eight word characters after the prompt text. If no such mail arrived, find
		// fails and the message shows the mailbox body.
		Matcher m = Pattern.compile("Your new password is: (\\w{8})").matcher(buzon);
		assertTrue(m.find(), buzon);
		assertFalse(gestor.identificarse(nombre, "olvidada"));
		assertTrue(gestor.identificarse(nombre, m.group(1)));
	}

	@Test
	void rechazosDeRegistroCorreoYRecuperacion() {
		String nombre = registrar(gestor, "clave");
		String otro = registrar(gestor, "clave");
		assertEquals(GestorUsuarios.ERROR_CORREO_NO_VALIDO, gestor.registrarse("n" + System.nanoTime(), "clave", "sin arroba"));
		assertEquals(GestorUsuarios.ERROR_USUARIO_EXISTE, gestor.registrarse(nombre, "clave", "libre" + System.nanoTime() + "@example.com"));
		assertEquals(GestorUsuarios.ERROR_CORREO_EXISTE, gestor.registrarse("n" + System.nanoTime(), "clave", nombre + "@example.com"));
		String largo = "n" + System.nanoTime() + "x".repeat(50);
		// A name of more than 50 characters is refused by the database, not by validation, and
		// nothing is stored, so the login below fails.
		assertEquals(GestorUsuarios.ERROR_BASE_DATOS, gestor.registrarse(largo, "clave", largo.substring(0, 20) + "@example.com"));
		assertFalse(gestor.identificarse(largo, "clave"));

		gestor.identificarse(nombre, "clave");
		assertEquals(GestorUsuarios.ERROR_CORREO_NO_VALIDO, gestor.actualizarCorreo("a@@b"));
		assertEquals(GestorUsuarios.ERROR_CORREO_EXISTE, gestor.actualizarCorreo(otro + "@example.com"));
		// Setting the user's own current address again counts as success, not ERROR_CORREO_EXISTE.
		assertEquals(GestorUsuarios.CORRECTO, gestor.actualizarCorreo(nombre + "@example.com"));

		assertEquals(GestorUsuarios.ERROR_CORREO_NO_EXISTE, gestor.recuperarPassword("nadie" + System.nanoTime() + "@example.com"));
	}
}
