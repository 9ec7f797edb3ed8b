/*
 * Stands for a player row in Info_Jugador: the constructor queries by name and id with bound
 * parameters and throws InvalidUserException when no row matches.
 */
package MeltaTro.Utilidades;

import MeltaTro.EvneNor.EvneNor;

import java.sql.ResultSet;

/*
El usuario se comprueba en la base de datos al crearse; si no existe se lanza InvalidUserException*/
public class Usuario {
	private int id;
	private String nombreUsuario;
	
	public Usuario(int id,String nombreUsuario) throws InvalidUserException {
		this.nombreUsuario = nombreUsuario;
		this.id = id;
		
		boolean existe = buscarEnBD();
		if (!existe)
			throw new InvalidUserException(null);
	}
	public String getIdentificador() {
		return nombreUsuario;
	}
	private boolean buscarEnBD() {
		String sql = "SELECT id,nombre_usuario FROM Info_Jugador WHERE nombre_usuario = ? AND id = ?";
		
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(sql, nombreUsuario, id);
		// Closing the ResultSet also closes its statement; if the query failed rs is null, next()
		// throws and the user counts as not found.
		try (rs) {
			if(!rs.next())
				return false;
		}
		catch(Exception e) {
			e.printStackTrace();
			EvneNor.getEvneNor().error("Error en la conexión a la base de datos.");
			return false;
		}
		return true;
	}	
}
