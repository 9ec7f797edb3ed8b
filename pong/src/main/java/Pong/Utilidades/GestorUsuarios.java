/*
 * Lazily created singleton that keeps the logged-in player and reads the top-ten ranking from the
 * database. crearUsuarioActual builds a Usuario, which checks the name and id against the
 * database, and returns false instead of throwing when none matches.
 */
package Pong.Utilidades;

import Pong.GestorJuego.EvneNor;

import java.sql.ResultSet;
import java.util.ArrayList;

public class GestorUsuarios {

	private static GestorUsuarios miGestorUsuarios;

	private Usuario usuarioActual;

	private GestorUsuarios() {

	}

	public static GestorUsuarios getGestorUsuarios() {
		if (miGestorUsuarios == null)
			miGestorUsuarios = new GestorUsuarios();
		return miGestorUsuarios;
	}

	public boolean crearUsuarioActual(int id, String nombreUsuario) {

		try {

			usuarioActual = new Usuario(id, nombreUsuario);
			return true;
		}

		// El usuario no existe
		catch (InvalidUserException e) {
			e.printStackTrace();
			return false;
		}
	}

	public Usuario getUsuarioActual() {
		return usuarioActual;
	}

	public boolean esUsuarioActual(Usuario u) {
		// Requires crearUsuarioActual to have succeeded; players match by name, not by id.
		return usuarioActual.getIdentificador().contentEquals(u.getIdentificador());
	}

	public ArrayList<Usuario> getRankingUsuarios() {
		ArrayList<Usuario> listaUsuarios = new ArrayList<Usuario>();
		try {

			String usuario;
			int puntuacion;
			String sql = "SELECT usuario,elo FROM Ping_Pong ORDER BY elo DESC LIMIT 10;";

			ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(sql);

			for (int indice = 0; rs.next() && indice < 10; indice++) {
				usuario = rs.getString("usuario");
				puntuacion = rs.getInt("elo");
				Usuario u = new Usuario(usuario, puntuacion);
				listaUsuarios.add(u);
			}
			// Closing the result also closes its statement, which consultaBD set to close on
			// completion. On any error, the list holds the rows read so far.
			rs.close();
		}

		catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
		}

		return listaUsuarios;
	}
}
