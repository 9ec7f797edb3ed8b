/*
 * Represents a player and their best score. The id-and-name constructor checks Info_Jugador for a
 * row matching both, then loads mejor_puntuacion from Space_Defense, and throws
 * InvalidUserException with a null message when no row matches. The name-and-score constructor
 * only fills fields for ranking entries and leaves id at 0.
 */
package SpaceInvaders.Utilidades;

import SpaceInvaders.GestorJuego.EvneNor;

import java.sql.ResultSet;

public class Usuario {
	
	private int id;
	private String nombreUsuario;
	private int mejorPuntuacion;
	
	public Usuario(int id, String nombreUsuario) throws InvalidUserException{
		this.nombreUsuario = nombreUsuario;
		this.id = id;
		boolean existe = buscarEnBD();
		if(existe){
			buscarMejorPuntuacionEnBD();
		}else{
			throw new InvalidUserException(null);
		}
	}

	public Usuario(String identificador, int mejorPuntuacion) {
		this.nombreUsuario = identificador;
		this.mejorPuntuacion = mejorPuntuacion;
	}

	public int getMejorPuntuacion() {
		return mejorPuntuacion;
	}

	public String getIdentificador(){
		return this.nombreUsuario;
	}
	
	//Escapa barras y comillas para usar el texto dentro de un literal SQL.
	private static String escaparSQL(String texto){
		if(texto == null){
			return null;
		}
		// Backslashes are doubled before quotes are, so O'Neil becomes O''Neil and a\b becomes
		// a\\b.
		return texto.replace("\\", "\\\\").replace("'", "''");
	}
	
	private boolean buscarEnBD(){
		String sql = "SELECT id,nombre_usuario FROM Info_Jugador WHERE nombre_usuario = '" + escaparSQL(nombreUsuario)
				+ "' AND id =" + id + ";";
		
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(sql);
		try (rs) {
			if(rs.next()){
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
		}
		return false;
	}
	
	public boolean setMejorPuntuacion(int puntuacion) {
		// Only raises the score: with 120 stored, 150 is saved and returns true, while 100 returns
		// false. The field changes before the write, and the write's outcome is not returned.
		if(puntuacion>this.mejorPuntuacion){
			this.mejorPuntuacion = puntuacion;
			String sql = "UPDATE Space_Defense SET mejor_puntuacion = " + this.mejorPuntuacion
					+ " WHERE usuario ='" + escaparSQL(this.nombreUsuario) + "';";
			GestorConexionBD.getConexionBD().actualizarBD(sql);
			return true;
		}
		return false;
		
	}
	
	private void buscarMejorPuntuacionEnBD(){
		String sql = "SELECT mejor_puntuacion FROM Space_Defense WHERE usuario = '"
				+ escaparSQL(this.nombreUsuario) + "';";
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(sql);
		try (rs) {
			// With no matching row, getInt throws, the error is reported and mejorPuntuacion stays
			// 0.
			rs.next();
			int puntuacion = rs.getInt("mejor_puntuacion");
			this.mejorPuntuacion = puntuacion;
		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
		}
	}
	
	
	
}
