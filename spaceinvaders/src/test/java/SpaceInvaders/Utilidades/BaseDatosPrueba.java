/*
 * Gives tests two helpers: one adds a player to the database named in the XML configuration
 * through JDBC, first in info_jugador and then in space_defense, and the other reads a field,
 * private or inherited, by reflection.
 */
package SpaceInvaders.Utilidades;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Test helpers: registers a player in the shared database as the launcher does, and reads a
 * private field of the game's objects.
 */
public class BaseDatosPrueba {

	public static int registrar(String nombre, int mejorPuntuacion) throws Exception {
		GestorXML xml = GestorXML.getGestorXML();
		try (Connection c = DriverManager.getConnection(xml.obtenerValorConfiguracion("baseDatos", "url"),
				xml.obtenerValorConfiguracion("baseDatos", "usuario"), xml.obtenerValorConfiguracion("baseDatos", "password"))) {
			PreparedStatement p = c.prepareStatement("INSERT INTO info_jugador (nombre_usuario,correo,password) VALUES (?,?,'clave')", Statement.RETURN_GENERATED_KEYS);
			p.setString(1, nombre);
			p.setString(2, nombre + "@example.com");
			p.executeUpdate();
			ResultSet rs = p.getGeneratedKeys();
			// Moves onto the generated-key row; the key is read only after the second insert has
			// run.
			rs.next();
			p = c.prepareStatement("INSERT INTO space_defense (usuario,mejor_puntuacion) VALUES (?,?)");
			p.setString(1, nombre);
			p.setInt(2, mejorPuntuacion);
			p.executeUpdate();
			return rs.getInt(1);
		}
	}

	public static Object campo(Object objeto, String nombre) throws Exception {
		// Walks from the runtime class up through its superclasses, so when names are shadowed the
		// nearest declaring class wins.
		for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nombre);
				f.setAccessible(true);
				return f.get(objeto);
			} catch (NoSuchFieldException e) {
				// Declared higher up.
			}
		}
		throw new NoSuchFieldException(nombre);
	}
}
