/*
 * Shows a ranking screen made of two lists: fixed controls (background, title, BACK button, sound
 * icon) built once, and ranking rows rebuilt from GestorUsuarios. The constructor builds both
 * lists. onSet rebuilds the rows on every entry, so the ranking reflects the data at that moment.
 * render draws the controls and then the rows, while update touches only the controls. The BACK
 * button returns to MENU_INICIO.
 */
package Pong.Estados;

import Pong.GestorJuego.EvneNor;
import Pong.InterfazUsuario.BotonInterfaz;
import Pong.InterfazUsuario.IUIListener;
import Pong.InterfazUsuario.IconoSonido;
import Pong.InterfazUsuario.Imagen;
import Pong.InterfazUsuario.Texto;
import Pong.InterfazUsuario.UIObject;
import Pong.InterfazUsuario.UIObjectInteractive;
import Pong.Utilidades.GestorUsuarios;
import Pong.Utilidades.Usuario;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

public class EstadoVerRanking implements IState, IUIListener
{
	private ArrayList<UIObject> listaObjetosInterfaz;
	/**
	 * Each call to crearListaRanking replaces this list with a new one, so repeated visits never
	 * pile up rows.
	 */
	private ArrayList<UIObject> listaObjetosRanking;
	
	/**
	 * Holds the latest ranking from GestorUsuarios, reloaded at the start of each
	 * crearListaRanking. Its order sets the row numbers.
	 */
	ArrayList<Usuario> listaRanking;
	
	public EstadoVerRanking()
	{
		crearInterfaz();
	}
	
	private void crearInterfaz()
	{
		listaObjetosInterfaz = new ArrayList<UIObject>();
		
		// Obtener dimensiones de la ventana
		Dimension d= EvneNor.getEvneNor().getDimensionPantalla(); 
		
		// Fondo
		UIObject fondo = new Imagen(0, 0, (int) d.getWidth(), (int) d.getHeight(), "/Imagenes/background.png");
		listaObjetosInterfaz.add(fondo);
		
		// Título
		UIObject t = new Texto(450, 120, "RANKING", Texto.CENTER_ALIGNMENT, false, Color.GREEN, 60);
		listaObjetosInterfaz.add(t);
		
		// Boton atras
		UIObjectInteractive bi = new BotonInterfaz(450, 400, "atras","BACK", 30);
		bi.addListener(this); // Add the state as listener of the UI Button
		listaObjetosInterfaz.add(bi);		

		//Icono sonido
		IconoSonido is = new IconoSonido(860, 410, "sonido", 30, 30);
		is.addListener(this); // Add the state as listener of the sound icon
		listaObjetosInterfaz.add(is);
		
		// Lista del ranking
		crearListaRanking();
	}
	/**
	 * Always lays out exactly ten rows, 25 pixels apart from y=135. With 3 users, for example,
	 * rows 4 to 10 show numbered "XXXX" placeholders. The current user's row is drawn in red.
	 */
	private void crearListaRanking() 
	{
		UIObject t;
		
		listaObjetosRanking = new ArrayList<UIObject>();
				
		cargarRanking();
		
		// Lista ranking
		int 	posXNombre 			= 250;
		int 	posXPuntuacion 		= 600;
		int 	posY 				= 135;
		int 	aumentoY			= 25;
		int 	puntos;
		// Stays false unless the current user is among the ten rows. In that case an extra red row
		// is added below the list.
		boolean usuarioActualEnRanking = false;
		
		String 	nombre;
		String 	indice;
		
		int size = listaRanking.size();
		// The loop is fixed at ten, so users past index 9 in listaRanking are never shown.
		for(int i = 0; i < 10; i++)
		{
			// Si no hay 10 usuarios en el ranking creo las entradas de "X"
			if(i >= size)
			{
				indice = (i+1) + ". ";
				t = new Texto(posXNombre, posY, indice + "XXXX", Texto.LEFT_ALIGNMENT, false, Color.white, 20);
				listaObjetosRanking.add(t);
				
				t = new Texto(posXPuntuacion, posY, "XXXX", Texto.CENTER_ALIGNMENT, false, Color.white, 20);
				listaObjetosRanking.add(t);
			}
			// Si hay usuarios los escribo en la lista
			else
			{
				Usuario u = listaRanking.get(i);
				indice = (i+1) + ". ";
				nombre = u.getIdentificador();
				puntos = u.getElo();
				
				// When GestorUsuarios identifies this entry as the current user, "YOU" replaces
				// the name.
				if(GestorUsuarios.getGestorUsuarios().esUsuarioActual(u))
				{
					usuarioActualEnRanking = true;
					
					t = new Texto(posXNombre, posY, indice + "YOU", Texto.LEFT_ALIGNMENT, false, Color.RED, 20);
					listaObjetosRanking.add(t);
					
					t = new Texto(posXPuntuacion, posY,String.valueOf(puntos), Texto.CENTER_ALIGNMENT, false, Color.RED, 20);
					listaObjetosRanking.add(t);
				}
				else
				{
					t = new Texto(posXNombre, posY, indice + nombre, Texto.LEFT_ALIGNMENT, false, Color.white, 20);
					listaObjetosRanking.add(t);
					
					t = new Texto(posXPuntuacion, posY,String.valueOf(puntos), Texto.CENTER_ALIGNMENT, false, Color.white, 20);
					listaObjetosRanking.add(t); 
				}
			}
			// Row i sits at 135 + 25*i, so the tenth row is at 360 and posY ends at 385.
			posY += aumentoY;
		}
		
		// Si el usuario no esta en el top 10 lo añado al final de la lista
		if(!usuarioActualEnRanking)
		{
			// The extra 10 pixels place the current user's row at y=395, set apart from the top
			// ten.
			posY += 10;
			t = new Texto(posXNombre, posY, "TU", Texto.LEFT_ALIGNMENT, false, Color.red, 20);
			listaObjetosRanking.add(t); 
			// Obtengo la puntuacion de usuario y genero un texto
			puntos = GestorUsuarios.getGestorUsuarios().getUsuarioActual().getElo();
			Texto t2 = new Texto(posXPuntuacion, posY, String.valueOf(puntos), Texto.CENTER_ALIGNMENT, false, Color.red, 20);
			listaObjetosRanking.add(t2); 
		}
	}
	private void cargarRanking() 
	{
		listaRanking = GestorUsuarios.getGestorUsuarios().getRankingUsuarios();
	}

	/**
	 * Rebuilding on every entry reloads the ranking, so scores changed after the constructor ran
	 * are shown.
	 */
	@Override
	public void onSet()
	{
		// Lista ranking
		crearListaRanking();
	}
	@Override
	public void onChange()
	{
		
	}

	/**
	 * Only the controls are updated; the ranking rows are drawn but never updated.
	 */
	@Override
	public void update()
	{
		for (UIObject uiObject : listaObjetosInterfaz)
		{
			uiObject.update();
		}
		
	}

	@Override
	public void render(Graphics g)
	{
		for( UIObject u : listaObjetosInterfaz )
		{
			u.draw(g);
		}
		
		// Rows are drawn after the controls, so the background stays beneath them.
		for( UIObject u : listaObjetosRanking )
		{
			u.draw(g);
		}
	}
	
	@Override
	public void interaccion(UIObjectInteractive object)
	{
		String id = object.getIdentificador();
		
		// Compared with the identifier given to the BACK button in crearInterfaz; the "sonido"
		// icon matches nothing here.
		if (id.contentEquals("atras"))
		{
			EvneNor.getEvneNor().cambiarEstado(StateMachine.MENU_INICIO);
		}
		
	}

	@Override
	public void receiveFromServer(String msg)
	{
	}	
}
