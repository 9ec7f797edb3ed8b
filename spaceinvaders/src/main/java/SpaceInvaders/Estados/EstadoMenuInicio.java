/*
 * Builds the main menu from a background, two title texts, four buttons and a sound icon. All of
 * these sit in one list that update and render walk in insertion order. The menu registers itself
 * as listener of each interactive object, so every click returns through interaccion, which turns
 * the clicked identifier into a call on the game manager.
 */
package SpaceInvaders.Estados;

import SpaceInvaders.GestorJuego.EvneNor;
import SpaceInvaders.InferfazUsuario.BotonInterfaz;
import SpaceInvaders.InferfazUsuario.IUIListener;
import SpaceInvaders.InferfazUsuario.IconoSonido;
import SpaceInvaders.InferfazUsuario.Imagen;
import SpaceInvaders.InferfazUsuario.Texto;
import SpaceInvaders.InferfazUsuario.UIObject;
import SpaceInvaders.InferfazUsuario.UIObjectInteractive;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

public class EstadoMenuInicio implements IState, IUIListener {

	private ArrayList<UIObject> listaObjetosInterfaz;

	/**
	 * Constructor
	 */
	public EstadoMenuInicio() {
		crearObjetosInterfaz();
	}

	private void crearObjetosInterfaz() {
		listaObjetosInterfaz = new ArrayList<UIObject>();
		// COLOCACION DEL FONDO
		Dimension d=EvneNor.getEvneNor().getDimensionPantalla();
		// Added first, so it is drawn beneath the buttons and titles.
		Imagen fondo=new Imagen(0, 0, (int)d.getWidth(),(int)d.getHeight(),"/Imagenes/background.png");
		listaObjetosInterfaz.add(fondo);
		//BOTON JUGAR
		BotonInterfaz b1=new BotonInterfaz(250, 300, "jugar","PLAY", 30);
		b1.addListener(this);
		listaObjetosInterfaz.add(b1);
		//BOTON INSTRUCCIONES
		BotonInterfaz b2=new BotonInterfaz(250, 400, "instrucciones","INSTRUCTIONS", 30);
		b2.addListener(this);
		listaObjetosInterfaz.add(b2);
		//BOTON RANKING
		BotonInterfaz b3=new BotonInterfaz(250, 500, "ranking","RANKING", 30);
		b3.addListener(this);
		listaObjetosInterfaz.add(b3);
		//BOTON CERRAR
		BotonInterfaz b4=new BotonInterfaz(250, 600, "cerrar","EXIT", 30);
		b4.addListener(this);
		listaObjetosInterfaz.add(b4);
		//TEXTO1
		Texto t=new Texto(250, 120, "SPACE",Texto.CENTER_ALIGNMENT, false, Color.green, 60);
		listaObjetosInterfaz.add(t);
		//TEXTO2
		Texto t2=new Texto(250, 190, "DEFENSE",Texto.CENTER_ALIGNMENT, false, Color.green, 60);
		listaObjetosInterfaz.add(t2);
		// ICONO SONIDO
		IconoSonido is = new IconoSonido(460, 660, "sonido", 30, 30);
		is.addListener(this);
		listaObjetosInterfaz.add(is);

	}

	// METODOS DE ESTADO (onSet(),onChange())

	@Override
	public void onSet() {

	}

	/**
	 * Entering and leaving the menu need no setup or cleanup, so both hooks are empty.
	 */
	@Override
	public void onChange() {

	}

	// METODOS DEL CICLO DE JUEGO (update(),render(),interaccion())

	@Override
	public void update() {
		for (UIObject uiObject : listaObjetosInterfaz) {
			uiObject.update();
		}

	}

	@Override
	public void render(Graphics g) {
		for (UIObject uiObject : listaObjetosInterfaz) {
			uiObject.draw(g);
		}

	}

	@Override
	public void interaccion(UIObjectInteractive object) {
		String id = object.getIdentificador();
		// contentEquals compares the identifier's characters. "sonido" matches no branch, so a
		// sound icon click does nothing here beyond what the icon itself does.
		if (id.contentEquals("jugar")) {
			// Starting a game goes through iniciarNuevaPartida, while the instructions and ranking
			// buttons use cambiarEstado.
			EvneNor.getEvneNor().iniciarNuevaPartida();
			
		}else if(id.contentEquals("instrucciones")) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.INSTRUCCIONES);
		}else if(id.contentEquals("ranking")) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.VER_RANKING);
		}
		else if(id.contentEquals("cerrar")) {
			EvneNor.getEvneNor().cerrarJuego();
		}

	}

}
