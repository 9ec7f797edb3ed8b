/*
 * Holds the account name, email and database id, set once in the constructor and only read
 * afterwards.
 */
package Modelo;

/**
 * The user who logged in to the launcher.
 */
public class Usuario 
{
	private String nombreUsuario;
	private String correo;
	private int id;
	
	public Usuario(String nombreUsuario,String correo,int id) 
	{
		this.nombreUsuario = nombreUsuario;
		this.correo = correo;
		this.id = id;
	}
	
	public String getNombreUsuario() 
	{
		return nombreUsuario;
	}
	
	public String getCorreo() 
	{
		return correo;
	}
	
	public int getId() 
	{
		return id;
	}
}
