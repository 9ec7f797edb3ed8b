package MeltaTro.Utilidades;

import MeltaTro.EvneNor.EvneNor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Single shared instance with one connection. Its settings come from the "baseDatos" section of
 * the XML configuration.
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
		//obtener datos del xml de configuración
		String valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos","url");
			this.url = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos","driver");
			this.driver = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos","usuario");
			this.usuario = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos","password");
			this.password = valor;
		// Connecting happens at construction. On failure conexion stays null, and every later
		// query throws NullPointerException, which is caught and reported.
		logearse();
	}
	
	public static GestorConexionBD getConexionBD() {
		if (miGestorConexionBD == null)
			miGestorConexionBD = new GestorConexionBD();
		return miGestorConexionBD;
	}
	public void logearse() {
		try {
			Class.forName(driver);
			conexion=DriverManager.getConnection(url,usuario,password);
			conexion.setAutoCommit(true);
			conexion.createStatement().close();
		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");
		}
	}
	
	public ResultSet consultaBD(String consulta) {
		ResultSet result = null;
		try {
			Statement state = conexion.createStatement();
            // The statement closes with the ResultSet that the caller reads and closes.
            state.closeOnCompletion();
            // Autocommit is left off after this call. Only logearse turns it back on, so every
            // statement depends on its explicit commit.
            conexion.setAutoCommit(false); //no sea que ejecutemos una sentencia de actualizacion y autocommit esté en true
            result = state.executeQuery(consulta);
            conexion.commit();
            //no cerramos que no pierdo la referencia y ya para trabajar con el objeto se necesita que esté activa
		}
		catch(Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");
		}
		// Null when anything fails, so callers must check before reading.
		return result;
	}
	
	//consulta con parametros (?) enlazados, para no concatenar valores en el SQL
	public ResultSet consultaBD(String consulta, Object... parametros) {
		ResultSet result = null;
		try {
			PreparedStatement state = conexion.prepareStatement(consulta);
			// JDBC indexes start at 1, so parametros[0] binds the first ?.
			for (int i = 0; i < parametros.length; i++)
				state.setObject(i + 1, parametros[i]);
            state.closeOnCompletion();
            conexion.setAutoCommit(false);
            result = state.executeQuery();
            conexion.commit();
		}
		catch(Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");
		}
		return result;
	}
	
	public void actualizarBD(String sentencia) {
		try (Statement state = conexion.createStatement()) {
            conexion.setAutoCommit(false); //no sea que ejecutemos una sentencia de actualizacion y autocommit esté en true
            state.executeUpdate(sentencia);
            conexion.commit();
		}
		catch(Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");

		}
	}
	
	
	
}
