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

/**
 * Estado de menu de inicio para el juego. El estado crea la interfaz de usuario,<br>
 * recibe las interacciones del usuario con la interfaz, se actualiza y dibuja por pantalla<br>
 * tanto el menu como el background del menu.<br>
 */
public class EstadoMenuInicio implements IState, IUIListener
{
	/**	Lista de objetos de la interfaz de usuario */
	private ArrayList<UIObject> listaObjetosInterfaz;

	/**
	 * Crea el estado de menu de inicio del juego
	 */
	public EstadoMenuInicio()
	{
		// The constructor runs when StateMachine builds all states, so the screen size from
		// EvneNor must already be available at that point.
		crearObjetosInterfaz();
	}

	/**
	 * Crea los elementos de la interfaz del usuario.<br>
	 * Botones, texto, icono de sonido..<br>
	 * Obtiene el tamaño de la pantalla y crea los objetos de la interfaz<br>
	 */
	private void crearObjetosInterfaz()
	{
		// Creo una colecion para contener todos los objetos de la interfaz
		listaObjetosInterfaz = new ArrayList<UIObject>();

		// Obtener dimensiones de la ventana
		Dimension d= EvneNor.getEvneNor().getDimensionPantalla(); 
		
		// Background
		UIObject fondo = new Imagen(0, 0, (int) d.getWidth(), (int) d.getHeight(), "/Imagenes/background.png");
		// Added first so it is drawn first and the other widgets paint over it.
		listaObjetosInterfaz.add(fondo);
		
		// Botón jugar
		UIObjectInteractive b1 = new BotonInterfaz(450, 250, "jugar","PLAY", 30);
		// Each button's identifier must match a branch in interaccion; an identifier with no
		// branch leaves the button without effect.
		b1.addListener(this); // Añadir el menu como listener del boton
		listaObjetosInterfaz.add(b1);
		
		// Botón instrucciones
		UIObjectInteractive b2 = new BotonInterfaz(450, 300, "instrucciones","INSTRUCTIONS", 30);
		b2.addListener(this); // Añadir el menu como listener del boton
		listaObjetosInterfaz.add(b2);
		
		// Botón ranking
		UIObjectInteractive b3 = new BotonInterfaz(450, 350, "ranking","RANKING", 30);
		b3.addListener(this); // Añadir el menu como listener del boton
		listaObjetosInterfaz.add(b3);
		
		// Botón salir del juego
		UIObjectInteractive b4 = new BotonInterfaz(450, 400, "cerrar","EXIT", 30);
		b4.addListener(this); // Añadir el menu como listener del boton
		listaObjetosInterfaz.add(b4);
		
		// Texto nombre juego
		UIObject t = new Texto(450, 120, "PING", Texto.CENTER_ALIGNMENT, false, Color.green, 60);
		listaObjetosInterfaz.add(t);
		// The second title line sits 70 px below the first (120 to 190), giving two lines at size
		// 60.
		Texto t2 = new Texto(450, 190, "PONG", Texto.CENTER_ALIGNMENT, false, Color.green, 60);
		listaObjetosInterfaz.add(t2);
		
		//Icono sonido: Bajar y subir sonido del juego.
		IconoSonido is = new IconoSonido(860, 410, "sonido", 30, 30);
		// The icon reports to this state, but interaccion has no "sonido" branch, so nothing
		// happens here for it.
		is.addListener(this); // Añadir el estado como listener del icono de sonido
		listaObjetosInterfaz.add(is);
	}

	@Override
	public void onSet()
	{
		
	}
	@Override
	public void onChange()
	{
		
	}

	// Actualizar los objetos de la interfaz
	@Override public void update()
	{
		for (UIObject uiObject : listaObjetosInterfaz)
		{
			uiObject.update();
		}
	}

	// Dibujar los objetos de la interfaz.
	@Override public void render(Graphics g)
	{
		for (UIObject uiObject : listaObjetosInterfaz)
		{
			uiObject.draw(g);
		}
	}	
	
	@Override
	public void receiveFromServer(String msg)
	{
	}
	
	// Interaccion de la interfaz con los botones ranking, instrucciones, cerrar...
	@Override
	public void interaccion(UIObjectInteractive object)
	{
		// At most one branch runs per click; an unknown identifier falls through without effect.
		String id = object.getIdentificador();
		
		// Dependendiendo del boton que se pulse se accedera a una parte u otra del juego
		
		// Buscar partida online
		if (id.contentEquals("jugar"))
		{
			// Conectar al servidor y buscar partida
			EvneNor.getEvneNor().iniciarConexion();
		}
		// Ver instrucciones
		else if (id.contentEquals("instrucciones"))
		{
			// These branches switch state directly, while PLAY only calls iniciarConexion and
			// leaves the state unchanged here.
			EvneNor.getEvneNor().cambiarEstado(StateMachine.INSTRUCCIONES);
		}
		// Ver ranking
		else if (id.contentEquals("ranking"))
		{
			EvneNor.getEvneNor().cambiarEstado(StateMachine.VER_RANKING);
		}
		// Cerrar juego
		else if (id.contentEquals("cerrar"))
		{
			EvneNor.getEvneNor().cerrarJuego();
		}
	}
}
