package Pong.Utilidades;

import Pong.GestorJuego.EvneNor;

import java.sql.ResultSet;

public class Usuario {

	private int id;
	private String nombreUsuario;
	private int elo;

	/**
	 * Checks that the name and id match an Info_Jugador row before loading elo; otherwise throws.
	 */
	public Usuario(int id, String nombreUsuario) throws InvalidUserException {
		this.nombreUsuario = nombreUsuario;
		this.id = id;
		boolean existe = buscarEnBD();

		if (existe) {
			buscarEloEnBD();
		}

		else
			throw new InvalidUserException(null);
	}

	// Este constructor es para el ranking
	public Usuario(String identificador, int elo) {
		// Leaves id at 0 and does not query the database.
		this.nombreUsuario = identificador;
		this.elo = elo;
	}

	public int getElo() {
		return elo;
	}

	public String getIdentificador() {
		return nombreUsuario;
	}

	private boolean buscarEnBD() {

		// Both conditions must match, so a right name with a wrong id counts as missing.
		String sql = "SELECT id,nombre_usuario FROM Info_Jugador WHERE nombre_usuario = ? AND id = ?";

		// Obtengo el resultado de la consulta
		ResultSet rs = GestorConexionBD.getConexionBD().consultaParametrizadaBD(sql, nombreUsuario, id);

		try {
			// Si hay registros este usuario existe
			if (rs.next())
				return true;
		}

		catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
			return false;
		}

		return false;

	}

	// Busca el elo del usuario en la bd
	private void buscarEloEnBD() {

		int puntuacion;

		String sql = "SELECT elo FROM Ping_Pong WHERE usuario = ?";

		// Obtengo el resultado de la consulta
		ResultSet rs = GestorConexionBD.getConexionBD().consultaParametrizadaBD(sql, nombreUsuario);

		try {
			// With no Ping_Pong row elo stays 0, as a new player's.
			if (rs.next()) {
				puntuacion = rs.getInt("elo");
				elo = puntuacion;
			}

		}

		catch (Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
		}

	}

}
