/*
 * Keeps the logged-in player, checked against the database when created, and loads the score
 * ranking. crearUsuarioActual must succeed before esUsuarioActual is called, since that method
 * reads usuarioActual directly.
 */
package SpaceInvaders.Utilidades;

import SpaceInvaders.GestorJuego.EvneNor;

import java.sql.ResultSet;
import java.util.ArrayList;

public class GestorUsuarios {
	
	private static GestorUsuarios miGestorUsuarios;
	private Usuario usuarioActual;
	
	private GestorUsuarios(){
	}
	
	public static GestorUsuarios getGestorUsuarios(){
		if(miGestorUsuarios == null){
			miGestorUsuarios = new GestorUsuarios();
		}
		return miGestorUsuarios;
	}
	
	/**
	 * Returns false and keeps the previous user when Usuario finds no row matching both the name
	 * and the id.
	 */
	public boolean crearUsuarioActual(int id, String nombreUsuario){
		try {
			this.usuarioActual = new Usuario(id,nombreUsuario);
			return true;
		} catch (InvalidUserException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public Usuario getUsuarioActual(){
		return this.usuarioActual;
	}
	
	public boolean esUsuarioActual(Usuario u){
		return this.usuarioActual.getIdentificador().contentEquals(u.getIdentificador());
	}
	
	public ArrayList<Usuario> getRankingUsuarios(){
		ArrayList<Usuario> listaUsuarios = new ArrayList<Usuario>();
		try {
			//Preparar llamada a la BD
			String sql = "SELECT usuario,mejor_puntuacion FROM Space_Defense ORDER BY mejor_puntuacion DESC LIMIT 10;";
			ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(sql);
			
			// Stops after ten rows or at the end of the result; if consultaBD returned null,
			// rs.next throws, the error is reported and an empty list is returned.
			for(int indice = 0; rs.next() && indice<10; indice++){
				String usuario = rs.getString("usuario");
				int puntuacion = rs.getInt("mejor_puntuacion");
				Usuario u = new Usuario(usuario,puntuacion);
				listaUsuarios.add(u);
			}
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
		}
		return listaUsuarios;
	}

}
