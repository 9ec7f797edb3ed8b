/*
 * Shows a pause screen made of a background, two title texts, a resume prompt and a sound icon. On
 * each update it polls the keyboard, and pressing P asks the game manager to switch back to the
 * play state. The interface list is updated and drawn in insertion order, with the background
 * first.
 */
package SpaceInvaders.Estados;

import SpaceInvaders.ControladoresEntrada.ControladorTeclado;
import SpaceInvaders.GestorJuego.EvneNor;
import SpaceInvaders.InferfazUsuario.IUIListener;
import SpaceInvaders.InferfazUsuario.IconoSonido;
import SpaceInvaders.InferfazUsuario.Imagen;
import SpaceInvaders.InferfazUsuario.Texto;
import SpaceInvaders.InferfazUsuario.UIObject;
import SpaceInvaders.InferfazUsuario.UIObjectInteractive;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class EstadoPausa implements IState, IUIListener {

	// ATRIBUTOS
	private ArrayList<UIObject> listaObjetosInterfaz;

	// CONSTRUCTOR
	public EstadoPausa() {
		listaObjetosInterfaz=new ArrayList<UIObject>();
		// COLOCACION DEL FONDO
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		Imagen fondo = new Imagen(0, 0, (int) d.getWidth(), (int) d.getHeight(), "/Imagenes/background.png");
		listaObjetosInterfaz.add(fondo);
		// TEXTO1
		Texto t = new Texto(250, 120, "GAME",Texto.CENTER_ALIGNMENT, false, Color.green, 60);
		listaObjetosInterfaz.add(t);
		// TEXTO2
		Texto t2 = new Texto(250, 190, "PAUSE",Texto.CENTER_ALIGNMENT, false, Color.green, 60);
		listaObjetosInterfaz.add(t2);
		// PRESS P TO RESUME
		Texto t3 = new Texto(250, 400, "PRESS P TO RESUME",Texto.CENTER_ALIGNMENT, true, Color.RED, 40);
		listaObjetosInterfaz.add(t3);
		// ICONO SONIDO
		IconoSonido is = new IconoSonido(460, 660, "sonido", 30, 30);
		is.addListener(this);
		listaObjetosInterfaz.add(is);
	}

	// METODOS DE ESTADO
	@Override
	public void onSet() {
		
	}

	@Override
	public void onChange() {

	}

	// METODOS DEL CICLO DE JUEGO
	@Override
	public void update() {
		// Input is checked before the interface update. After a switch request, the UI objects are
		// still updated once more in this same call.
		checkInputs();
		for(UIObject o:listaObjetosInterfaz) {
			o.update();
		}
	}
	
	private void checkInputs() {
		// The key state is polled once per update; a P press found here triggers the return to
		// JUGAR.
		if (ControladorTeclado.getControladorTeclado().haSidoPulsada(KeyEvent.VK_P)) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.JUGAR);
		}
	}

	@Override
	public void render(Graphics g) {
		for (UIObject o : listaObjetosInterfaz) {
			o.draw(g);
		}
	}

	/**
	 * Clicks on the sound icon arrive here and are ignored, so this screen restarts no music
	 * itself.
	 */
	@Override
	public void interaccion(UIObjectInteractive object) {
	}

}
