package Modelo;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class Juego 
{
	private String nombre;
	private String pathJuego;
	private BufferedImage imagen;
	
	public Juego(String nombre,String pathJuego,BufferedImage imagen) 
	{
		this.nombre = nombre;
		this.pathJuego = pathJuego;
		this.imagen = imagen;
	}
	
	public BufferedImage getImagen() 
	{
		return imagen;
	}
	
	public String getNombre() 
	{
		return nombre;
	}
	
	public boolean ejecutarJuego() 
	{
		boolean ejecutado = true;
		
		GestorUsuarios gestorUsuarios = GestorUsuarios.getGestorUsuarios();
		Usuario u = gestorUsuarios.getUsuarioActual();
		int id = u.getId();
		String nombre = u.getNombreUsuario();
		
		System.out.println(pathJuego);
		
		String comando = "java -jar "+"\""+pathJuego+"\""+" "+id+" "+"\""+nombre+"\"";
		
		// Arguments passed separately so paths and names with spaces stay whole
		String[] argumentos = {"java", "-jar", pathJuego, String.valueOf(id), nombre};
		 
		try {
			System.out.println("EJECUTANDO:"+comando);
			// The game's output goes to the launcher's, so a full pipe never stops the game.
			new ProcessBuilder(argumentos).inheritIO().start();
			
		}catch(IOException e) {
			ejecutado = false;
			e.printStackTrace();
		}
		
		return ejecutado;
	}
	
	public boolean coincideNombre(String n)
	{
		return nombre.contentEquals(n);
	}

}
