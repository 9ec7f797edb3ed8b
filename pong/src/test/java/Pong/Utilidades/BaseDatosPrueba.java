/*
 * Inserts a test player into info_jugador and then ping_pong over a connection built from the
 * baseDatos settings of the XML configuration. It returns the id the database generated for the
 * first row.
 */
package Pong.Utilidades;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Test helper: registers a player in the shared database, as the launcher does, and returns its id.
 */
public class BaseDatosPrueba {

	public static int registrar(String nombre, int elo) throws Exception {
		GestorXML xml = GestorXML.getGestorXML();
		try (Connection c = DriverManager.getConnection(xml.obtenerValorConfiguracion("baseDatos", "url"),
				xml.obtenerValorConfiguracion("baseDatos", "usuario"), xml.obtenerValorConfiguracion("baseDatos", "password"))) {
			// RETURN_GENERATED_KEYS lets getGeneratedKeys return the new id, and rs.next must run
			// before getInt. The name must be new, because the mail is built from it.
			PreparedStatement p = c.prepareStatement("INSERT INTO info_jugador (nombre_usuario,correo,password) VALUES (?,?,'clave')", Statement.RETURN_GENERATED_KEYS);
			p.setString(1, nombre);
			p.setString(2, nombre + "@example.com");
			p.executeUpdate();
			ResultSet rs = p.getGeneratedKeys();
			rs.next();
			p = c.prepareStatement("INSERT INTO ping_pong (usuario,elo) VALUES (?,?)");
			p.setString(1, nombre);
			p.setInt(2, elo);
			p.executeUpdate();
			return rs.getInt(1);
		}
	}
}
