/*
 * Game-over screen whose constructor builds its UI objects: a background, two buttons, texts, an
 * optional best-score line and a sound icon. update and render pass to every object in list order.
 * The buttons and the icon call back into interaccion, which picks an action by identifier.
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
import SpaceInvaders.Sonido.GestorSonido;
import SpaceInvaders.Utilidades.GestorUsuarios;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

public class EstadoFinPartida implements IState, IUIListener{

	private ArrayList<UIObject> listaObjetosInterfaz;
	
	public EstadoFinPartida(int last_score) {
		listaObjetosInterfaz = new ArrayList<UIObject>();
		
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		
		//Fondo
		Imagen fondo = new Imagen(0,0,(int)d.getWidth(),(int)d.getHeight(),"/Imagenes/background.png");
		// Added first so it is drawn first, beneath everything else.
		listaObjetosInterfaz.add(fondo);
		
		//Boton jugar
		BotonInterfaz b1 = new BotonInterfaz(250,550,"jugar","PLAY AGAIN",30);
		b1.addListener(this);
		listaObjetosInterfaz.add(b1);
		//Boton menu
		BotonInterfaz b2 = new BotonInterfaz(250,600,"menu","MAIN MENU",30);
		b2.addListener(this);
		listaObjetosInterfaz.add(b2);
		
		//Texto Game
		Texto t = new Texto(250,120,"GAME",Texto.CENTER_ALIGNMENT,false,Color.green,60);
		listaObjetosInterfaz.add(t);
		//Texto over
		Texto t2 = new Texto(250,190,"OVER",Texto.CENTER_ALIGNMENT,false,Color.green,60);
		listaObjetosInterfaz.add(t2);
		
		//Texto score
		Texto t3 = new Texto(250,300,"SCORE",Texto.CENTER_ALIGNMENT, false,Color.white,40);
		listaObjetosInterfaz.add(t3);
		//Texto puntuacion
		Texto t4 = new Texto(250,360,String.valueOf(last_score),Texto.CENTER_ALIGNMENT,false,Color.white,40);
		listaObjetosInterfaz.add(t4);
		
		//Comprobar si se ha batido el récord personal
		boolean mejor = GestorUsuarios.getGestorUsuarios().getUsuarioActual().setMejorPuntuacion(last_score);
		if (mejor) {
			Texto t5 = new Texto(250,420,"NEW BEST SCORE",Texto.CENTER_ALIGNMENT,true,Color.red,40);
			listaObjetosInterfaz.add(t5);
		}
		//Icono sonido
		IconoSonido is = new IconoSonido(460,660,"sonido",30,30);
		is.addListener(this);
		listaObjetosInterfaz.add(is);
	}
	
	@Override
	public void onSet() {
		// The game over music plays while this screen is active, and onChange stops it on leaving.
		GestorSonido.getGestorSonido().ponerMusica(GestorSonido.MUSICA_GAME_OVER);		
	}

	@Override
	public void onChange() {
		GestorSonido.getGestorSonido().detenerMusica();
		
	}

	@Override
	public void update() {
		for(UIObject o : listaObjetosInterfaz) {
			o.update();
		}
	}

	@Override
	public void render(Graphics g) {
		for(UIObject o : listaObjetosInterfaz) {
			o.draw(g);
		}
	}

	@Override
	public void interaccion(UIObjectInteractive object) {
		String id = object.getIdentificador();
		// An identifier matching none of the three cases does nothing.
		if (id.contentEquals("jugar")) {
			EvneNor.getEvneNor().iniciarNuevaPartida();
		}else if(id.contentEquals("menu")) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.MENU_INICIO);
		}else if(id.contentEquals("sonido")){
			GestorSonido.getGestorSonido().ponerMusica(GestorSonido.MUSICA_GAME_OVER);
		}
	}
	
	
}
