/*
 * Reads a player's elo from the Ping_Pong table when it is constructed, and actualizarPerfil
 * writes a new elo back, both through the GestorConexionBD singleton.
 */
package GestionClientes;

import Utilidades.GestorConexionBD;

import java.sql.ResultSet;

public class PerfilJugador 
{
	private String identificador;
	private int elo;
	
	public PerfilJugador(String id) 
	{
		identificador = id;
		inicializar();
	}
	
	private void inicializar() 
	{
		String consulta = "SELECT usuario,elo FROM Ping_Pong "
				+ "WHERE usuario =?";
		
		ResultSet rs = GestorConexionBD.getConexionBD().consultaBD(consulta, identificador);
		
		try {
			
			// Only the first matching row is read; on any failure the exception is printed and elo
			// keeps its default of 0.
			rs.next();
			elo = rs.getInt("elo");
			GestorConexionBD.getConexionBD().closeResult(rs);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getElo() 
	{
		return elo;
	}
	
	public String getIdentificador()
	{
		return identificador;
	}
	
	public void actualizarPerfil(int nuevoElo) 
	{
		elo = nuevoElo;
		
		// Negative values are clamped before the update, so 12 - 30 = -18 is stored as 0.
		if(elo < 0) {
			elo = 0;
		}
		
		String consulta = "UPDATE Ping_Pong SET elo=? "
				+ "WHERE usuario =?";
		
		GestorConexionBD.getConexionBD().actualizarBD(consulta, elo, identificador);	
	}
}
