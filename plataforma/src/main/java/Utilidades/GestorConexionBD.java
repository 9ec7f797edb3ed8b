package Utilidades;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Same singleton connection manager, but here errors are only printed, never reported to the game.
 */
public class GestorConexionBD {
	private String driver;
	private String url;
	private String usuario;
	private String password;
	private Connection conexion;
	private static GestorConexionBD miGestorConexionBD;
	
	private GestorConexionBD(){
		this.inicializar();
	}
	
	private void inicializar(){
		String valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "url");
		this.url = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "driver");
		this.driver = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "usuario");
		this.usuario = valor;
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("baseDatos", "password");
		this.password = valor;
		this.logearse();
	}
	
	public static GestorConexionBD getConexionBD(){
		if (miGestorConexionBD == null){
			miGestorConexionBD = new GestorConexionBD();
		}
		return miGestorConexionBD;
	}
	
	

	/**
	 * If connecting fails, conexion stays null. Every later query then fails inside its try block
	 * and returns null.
	 */
	public void logearse(){
		try {

			Class.forName(driver);
			conexion = DriverManager.getConnection(url,usuario,password);
			conexion.setAutoCommit(true);
			conexion.createStatement();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
/**
 * Returns null on any error. Auto-commit is switched off on the shared connection and stays off.
 */
public ResultSet consultaBD(String consulta){
		
		ResultSet result = null;

		try {
			Statement state = this.conexion.createStatement();

			conexion.setAutoCommit(false);
			
			result = state.executeQuery(consulta);

			conexion.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
/**
 * Closes the whole connection that produced the result, which is the shared one. Only logearse
 * opens it again.
 */
public void closeResult(ResultSet result){
	try {
		result.getStatement().getConnection().close();
	} catch (SQLException e) {
		e.printStackTrace();
	}
}
	
/**
 * Errors are printed and swallowed, so callers cannot tell that an update failed.
 */
public void actualizarBD(String sentencia){
		
		try {
			Statement state = this.conexion.createStatement();
			
			conexion.setAutoCommit(false);

			state.executeUpdate(sentencia);

			conexion.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}

}
