package Pong.Utilidades;

import Pong.GestorJuego.EvneNor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Single shared connection, opened once on first request, using the baseDatos section of the
 * configuration file.
 */
public class GestorConexionBD {

	private String driver;
	private String url;
	private String usuario;
	private String password;
	private Connection conexion;

	private static GestorConexionBD miGestorConexionBD;

	private GestorConexionBD() {
		inicializar();
	}

	private void inicializar() {
		// Obtiene desde el fichero de configuracion la url, el driver,
		// el usuario y la contrasena para abrir la conexion con la base de datos
		String valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "url");
		url = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "driver");
		driver = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "usuario");
		usuario = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "password");
		password = valor;

		logearse();
	}

	public static GestorConexionBD getConexionBD() {
		if (miGestorConexionBD == null)
			miGestorConexionBD = new GestorConexionBD();
		return miGestorConexionBD;
	}

	// Realiza la conexion con la base de datos
	public void logearse() {

		try {
			Class.forName(driver);
			conexion = DriverManager.getConnection(url, usuario, password);
			conexion.setAutoCommit(true);
			conexion.createStatement().close();
		}

		catch (Exception e) {
			// On failure conexion stays null, and every later call fails into its own catch.
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to the database.");
		}

	}

	// Realiza una consulta
	public ResultSet consultaBD(String consulta) {

		// Returns null when the query fails, so callers must check before reading it.
		ResultSet result = null;
		try {
			Statement state = conexion.createStatement();
			// The statement closes with the ResultSet that the caller reads and closes.
			state.closeOnCompletion();
			// Auto-commit stays off for the connection from here on, so each method commits its
			// own work.
			conexion.setAutoCommit(false);
			result = state.executeQuery(consulta);
			conexion.commit();
		}

		catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to the database.");
		}

		return result;

	}

	// Realiza una consulta con parametros enlazados
	public ResultSet consultaParametrizadaBD(String consulta, Object... parametros) {

		ResultSet result = null;
		try {
			PreparedStatement state = conexion.prepareStatement(consulta);
			// JDBC parameters are numbered from 1, so parametros[0] binds to the first ?.
			for (int i = 0; i < parametros.length; i++)
				state.setObject(i + 1, parametros[i]);
			conexion.setAutoCommit(false);
			result = state.executeQuery();
			conexion.commit();
		}

		catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to the database.");
		}

		return result;

	}

	// Actualiza la base de datos
	public void actualizarBD(String sentencia) {

		// As with the queries, errors are reported through EvneNor and not thrown.
		try (Statement state = conexion.createStatement()) {
			conexion.setAutoCommit(false);
			state.executeUpdate(sentencia);
			conexion.commit();
		}

		catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to the database.");
		}
	}

}
