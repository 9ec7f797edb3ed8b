package Utilidades;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Singleton connection manager. Errors are only printed, never shown to the user; an update only
 * tells its caller whether it was stored.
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
			conexion.createStatement().close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
/**
 * Returns null on any error. Auto-commit is switched off on the shared connection and stays off.
 * Each ? of the query takes the value of parametros in its order.
 */
public ResultSet consultaBD(String consulta, Object... parametros){
		
		ResultSet result = null;

		try {
			PreparedStatement state = this.conexion.prepareStatement(consulta);
			for (int i = 0; i < parametros.length; i++)
				state.setObject(i + 1, parametros[i]);

			conexion.setAutoCommit(false);
			
			result = state.executeQuery();

			conexion.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
/**
 * Closes the result and the statement that produced it; the shared connection stays open.
 */
public void closeResult(ResultSet result){
	try {
		result.getStatement().close();
	} catch (SQLException e) {
		e.printStackTrace();
	}
}
	
/**
 * Each ? of the statement takes the value of parametros in its order. Returns false when the
 * update failed; its transaction is then rolled back.
 */
public boolean actualizarBD(String sentencia, Object... parametros){
		
		try (PreparedStatement state = this.conexion.prepareStatement(sentencia)) {
			for (int i = 0; i < parametros.length; i++)
				state.setObject(i + 1, parametros[i]);
			
			conexion.setAutoCommit(false);

			state.executeUpdate();

			conexion.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
			try {
				conexion.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return false;
		}
		
		
		return true;
	}

}
