/*
 * Lazily created singleton that, on first use, scans the Games folder beside the launcher and
 * builds one Juego per subfolder. It takes exe.jar as the program and image.png as the picture.
 * The list is built only in the constructor. Later calls search it by exact name to list names,
 * fetch an image or launch a game.
 */
package Modelo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class GestorJuegos 
{
	private static GestorJuegos miGestorJuegos;
	
	private ArrayList<Juego> listaJuegos;
	
	private GestorJuegos() 
	{
		cargarListaJuegos();
	}
	
	public static GestorJuegos getGestorJuegos() 
	{
		if(miGestorJuegos == null) {
			miGestorJuegos = new GestorJuegos();
		}
		
		return miGestorJuegos;
	}
	
	private void cargarListaJuegos() 
	{
		listaJuegos = new ArrayList<Juego>();
		
		try {
			// The class path is treated as one file, so /opt/plataforma/plataforma.jar has the
			// parent /opt/plataforma and gives /opt/plataforma/Games.
			File ficheroPlataforma = new File(System.getProperty("java.class.path"));	
			File carpetaPlataforma = ficheroPlataforma.getAbsoluteFile().getParentFile();	
			
			String direccionJuegos = carpetaPlataforma.getAbsolutePath()+"/Games";
			File ficheroJuegos = new File(direccionJuegos);
			
			for(File carpeta: ficheroJuegos.listFiles()) {		
				
				// Only folders hold a game; any other file beside them is passed over.
				if(!carpeta.isDirectory()) {
					continue;
				}
				
				String nombreJuego = carpeta.getName();
				// A folder without exe.jar keeps an empty path, and one without image.png keeps a
				// null image, but the game is still listed.
				String pathJuego = "";
				
				BufferedImage imagen = null;
				
				for(File f: carpeta.listFiles()) {
					
					String n = f.getName();
					
					if(n.contentEquals("exe.jar")) {
						pathJuego = f.getAbsolutePath();
					}
					else if(n.contentEquals("image.png")){
						imagen = ImageIO.read(f);
					}
				}
				
				Juego j = new Juego(nombreJuego,pathJuego,imagen);
				listaJuegos.add(j);	
			}
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String[] getNombreJuegos() 
	{
		String[] listaNombres = new String[listaJuegos.size()];
		
		for(int i=0;i<listaJuegos.size();i++) {
			
			String nombre = listaJuegos.get(i).getNombre();
			
			listaNombres[i] = nombre;
		}
		
		return listaNombres;
	}
	
	public void ejecutarJuego(String nombreJuego) 
	{
		for(Juego juego: listaJuegos) {
			
			boolean coincide = juego.coincideNombre(nombreJuego);
			
			if(coincide) {
				juego.ejecutarJuego();
				break;
			}
		}
	}
	
	/**
	 * Returns null when no game has that name or that game had no image.png.
	 */
	public BufferedImage getImagenJuego(String nombreJuego) 
	{
		BufferedImage imagen = null;
		
		for(Juego juego: listaJuegos) {
			
			boolean coincide = juego.coincideNombre(nombreJuego);
			
			if(coincide) {
				imagen = juego.getImagen();
				
				break;
			}
		}
		
		return imagen;
	}
	
}
