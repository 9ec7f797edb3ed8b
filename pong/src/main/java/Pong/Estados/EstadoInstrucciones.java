/*
 * Builds an instructions screen once, in the constructor, as a fixed list of images and texts, and
 * then updates and draws that list in order. The list holds the background, title, a BACK button,
 * a sound icon, key icons with labels, and three rule lines. The screen's size comes from EvneNor,
 * so EvneNor must exist before this state is built. Button and icon clicks come back through
 * interaccion, which handles only the BACK button.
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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

public class EstadoInstrucciones implements IState, IUIListener
{
	/**
	 * Holds every element in drawing order. It is filled only by crearInterfaz, so update and
	 * render always walk the same list.
	 */
	private ArrayList<UIObject> listaObjetosInterfaz;

	public EstadoInstrucciones()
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
		// The background is added first, so render paints it beneath every later element. It
		// covers the full window size read at construction time.
		listaObjetosInterfaz.add(fondo);
		
		// Título
		UIObject t = new Texto(450, 120, "INSTRUCTIONS", Texto.CENTER_ALIGNMENT, false, Color.GREEN, 60);
		listaObjetosInterfaz.add(t);
		
		// Botón atrás
		UIObjectInteractive bi = new BotonInterfaz(450, 400, "atras","BACK", 30);
		// Registering this state means the button reports clicks through interaccion, where the
		// "atras" identifier is matched.
		bi.addListener(this); // Añadir el estado como listener del boton
		listaObjetosInterfaz.add(bi);
		
		// Icono sonido
		IconoSonido is = new IconoSonido(860, 410, "sonido", 30, 30);
		// The sound icon also reports to interaccion, but its "sonido" identifier matches no
		// branch there, so it never changes the state.
		is.addListener(this); // Añadir el estado como listener del icono de sonido
		listaObjetosInterfaz.add(is);
		
		// Controles
		t = new Texto(30, 150, "CONTROLS", Texto.LEFT_ALIGNMENT, false, Color.orange, 30);
		listaObjetosInterfaz.add(t);
		
		// Botones W y S
		Imagen i = new Imagen(30, 150, 50, 50, "/Imagenes/IconoBotonW.png");
		listaObjetosInterfaz.add(i);
		
		i = new Imagen(60, 150, 50, 50, "/Imagenes/IconoBotonS.png");
		listaObjetosInterfaz.add(i);
		
		t = new Texto(110, 185, "Move up/down", Texto.LEFT_ALIGNMENT, false, Color.WHITE, 15);
		listaObjetosInterfaz.add(t);

		// Pause
		i = new Imagen(300, 150, 50, 50, "/Imagenes/IconoBotonP.png");
		listaObjetosInterfaz.add(i);
		
		t = new Texto(350, 185, "Pause/Resume", Texto.LEFT_ALIGNMENT, false, Color.WHITE, 15);
		listaObjetosInterfaz.add(t);
		
		// Esc
		i = new Imagen(500, 150, 50, 50, "/Imagenes/IconoBotonEsc.png");
		listaObjetosInterfaz.add(i);
		
		t = new Texto(550, 185, "Exit", Texto.LEFT_ALIGNMENT, false, Color.WHITE, 15);
		listaObjetosInterfaz.add(t);

		// Reglas
		t = new Texto(30, 270, "RULES", Texto.LEFT_ALIGNMENT, false, Color.orange, 30);
		listaObjetosInterfaz.add(t);
		
		t = new Texto(30, 300, "Only one pause per player allowed.", Texto.LEFT_ALIGNMENT, false, Color.white, 15);
		listaObjetosInterfaz.add(t);
		
		t = new Texto(30, 340, "If you get disconneted or exit you lose the game.", Texto.LEFT_ALIGNMENT, false, Color.white, 15);
		listaObjetosInterfaz.add(t);
		
		t = new Texto(30, 380, "First player to reach 15 points wins the game.", Texto.LEFT_ALIGNMENT, false, Color.white, 15);
		listaObjetosInterfaz.add(t);
	}

	/**
	 * Nothing is prepared on entry because the contents never change, so each visit shows the list
	 * built in the constructor.
	 */
	@Override
	public void onSet()
	{
		
	}
	@Override
	public void onChange()
	{
		
	}

	@Override
	public void update()
	{
		for (UIObject u : listaObjetosInterfaz)
		{
			u.update();
		}
	}

	@Override
	public void render(Graphics g)
	{
		for (UIObject u : listaObjetosInterfaz)
		{
			u.draw(g);
		}
	}
	
	@Override
	public void interaccion(UIObjectInteractive object)
	{
		String id = object.getIdentificador();
		
		// Matches the identifier passed to the BACK button's constructor, so both strings must
		// stay identical for the button to work.
		if (id.contentEquals("atras"))
		{
			EvneNor.getEvneNor().cambiarEstado(StateMachine.MENU_INICIO);
		}
	}


	/**
	 * This screen needs no server data, so any message StateMachine routes here is ignored.
	 */
	@Override
	public void receiveFromServer(String msg)
	{
	}
}
