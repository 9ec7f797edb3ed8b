/*
 * Holds one JDBC connection for the game, opened on first use with the url, driver, user and
 * password read from the baseDatos section of the configuration. consultaBD and actualizarBD run
 * plain SQL text on that connection. Each failure is printed and reported to the player through
 * EvneNor rather than thrown, so callers see a null ResultSet or nothing at all. Both methods turn
 * auto-commit off before running and commit right after.
 */
package SpaceInvaders.Utilidades;

import SpaceInvaders.GestorJuego.EvneNor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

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
	
	

	public void logearse(){
		try {

			Class.forName(driver);
			conexion = DriverManager.getConnection(url,usuario,password);
			conexion.setAutoCommit(true);
			// Creating and closing a statement checks that the new connection accepts work before
			// it is kept.
			conexion.createStatement().close();

		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");
		}
	}
	
/**
 * Returns null if the query fails, after reporting the error through EvneNor. Auto-commit
 * is switched off here and stays off until logearse runs again.
 */
public ResultSet consultaBD(String consulta){
		
		ResultSet result = null;

		try {
			Statement state = this.conexion.createStatement();
			// The statement closes with the ResultSet that the caller reads and closes.
			state.closeOnCompletion();

			conexion.setAutoCommit(false);
			
			result = state.executeQuery(consulta);

			conexion.commit();

		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");
		}
		
		return result;
		
	}
	
/**
 * Runs an insert, update or delete and commits it; a failure is only reported, so the caller
 * cannot tell whether the change was stored.
 */
public void actualizarBD(String sentencia){
		
		try (Statement state = this.conexion.createStatement()) {
			
			conexion.setAutoCommit(false);

			state.executeUpdate(sentencia);

			conexion.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Failed to connect to database.");
		}
		
		
		
	}

}
