/*
 * Builds an instructions screen once, in the constructor, as one ordered list of images, texts, a
 * back button and a sound icon. update and render walk that list in order every frame. The screen
 * registers itself as listener of the button and the icon, whose interactions arrive at
 * interaccion. onSet and onChange are empty, so the layout stays the same between visits.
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

/**
 * A static instructions screen. interaccion acts only on "atras".
 */
public class EstadoInstrucciones implements IState,IUIListener {

	/**
	 * Holds every element of the screen. It is filled only by crearInterfaz and never changed
	 * afterwards, so update and render see the same objects in the same order.
	 */
	private ArrayList<UIObject> listaObjetosInterfaz;
	
	
	public EstadoInstrucciones() {
		crearInterfaz();
	}
	
	private void crearInterfaz() {
		// List order is draw order, so the background is added first and the rest is drawn over
		// it.
		listaObjetosInterfaz = new ArrayList<UIObject>();
		
		// The window size is read from the configuration, so the background covers the whole
		// configured window.
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		
		//Fondo		
		Imagen fondo = new Imagen(0,0,(int)d.getWidth(),(int)d.getHeight(),"/Imagenes/background.png");
		listaObjetosInterfaz.add(fondo);
		
		//Texto titulo
		Texto t = new Texto(250,120,"INSTRUCTIONS",Texto.CENTER_ALIGNMENT,false,Color.GREEN,60);
		listaObjetosInterfaz.add(t);
		//Boton atras
		BotonInterfaz bi = new BotonInterfaz(250,650,"atras","BACK",30);
		// Registering this screen as listener is what lets a click on BACK reach interaccion.
		bi.addListener(this);
		listaObjetosInterfaz.add(bi);
		
		//Icono sonido
		IconoSonido is = new IconoSonido(460,660,"sonido",30,30);
		// The sound icon also reports to this screen, but its "sonido" id matches no branch in
		// interaccion.
		is.addListener(this);
		listaObjetosInterfaz.add(is);

		/*Controles*/
		//Texto titulo controles
		t = new Texto(30,170,"CONTROLS",Texto.LEFT_ALIGNMENT,false,Color.orange,30);
		listaObjetosInterfaz.add(t);	
		//Tecla A,D
		Imagen i = new Imagen(30,170,50,50,"/Imagenes/IconoBotonA.png");
		listaObjetosInterfaz.add(i);
		i = new Imagen(60,170,50,50,"/Imagenes/IconoBotonD.png");
		// Icons are 50 by 50, and each label sits 30 px below the icon's top and to its right. For
		// example, D spans x 60 to 110, and "Move left/right" starts at x 110, y 200.
		listaObjetosInterfaz.add(i);
		//Texto move left/right
		t = new Texto(110,200,"Move left/right",Texto.LEFT_ALIGNMENT,false, Color.WHITE,15);
		listaObjetosInterfaz.add(t);
	
		//Tecla P
		i = new Imagen(30,210,50,50,"/Imagenes/IconoBotonP.png");
		listaObjetosInterfaz.add(i);
		//Texto pausar
		t = new Texto(80,240,"Pause/Resume",Texto.LEFT_ALIGNMENT,false, Color.WHITE,15);
		listaObjetosInterfaz.add(t);
		
		
		//Raton
		i = new Imagen(280,170,50,50,"/Imagenes/IconoRaton.png");
		// Mouse and ESC form a second column at x 280, with labels at x 340 (280 + 50 + 10).
		listaObjetosInterfaz.add(i);
		//Texto disparar
		t = new Texto(340,200,"Shoot",Texto.LEFT_ALIGNMENT,false, Color.WHITE,15);
		listaObjetosInterfaz.add(t);
		
		//Tecla ESC
		i = new Imagen(280,210,50,50,"/Imagenes/IconoBotonEsc.png");
		listaObjetosInterfaz.add(i);
		//Texto salir
		t = new Texto(340,240,"Exit",Texto.LEFT_ALIGNMENT,false, Color.WHITE,15);
		listaObjetosInterfaz.add(t);
		
		/*REGLAS*/
		//Texto titulo reglas
		t = new Texto(30,320,"RULES",Texto.LEFT_ALIGNMENT,false,Color.orange,30);
		// Section headings are orange at size 30, and the rule lines under this one are 40 px
		// apart (y 350, 390, 430).
		listaObjetosInterfaz.add(t);	
		//Texto reglas
		t = new Texto(30,350,"Survive as long as possible.",Texto.LEFT_ALIGNMENT,false,Color.white,15);
		listaObjetosInterfaz.add(t);
		t = new Texto(30,390,"Get points by killing enemies.",Texto.LEFT_ALIGNMENT,false,Color.white,15);
		listaObjetosInterfaz.add(t);
		t = new Texto(30,430,"Pick up perks to get different bonuses.",Texto.LEFT_ALIGNMENT,false,Color.white,15);
		listaObjetosInterfaz.add(t);
		
		/*Perks*/
		//Texto titulo perks
		t = new Texto(30,500,"PERKS",Texto.LEFT_ALIGNMENT,false,Color.orange,30);
		listaObjetosInterfaz.add(t);	
		//Icono disparo rapido
		i = new Imagen(30,500,50,50,"/Imagenes/IconoBonificacionDisparoRapido.png");
		// The perks form a two by two grid, with columns at x 30 and 180 and rows at y 500 and
		// 550. Each label is 50 px right of and 30 px below its icon's corner.
		listaObjetosInterfaz.add(i);
		t = new Texto(80,530,"Fast shoot",Texto.LEFT_ALIGNMENT,false,Color.WHITE,15);
		listaObjetosInterfaz.add(t);
		//Icono escudo
		i = new Imagen(30,550,50,50,"/Imagenes/IconoBonificacionEscudo.png");
		listaObjetosInterfaz.add(i);
		t = new Texto(80,580,"Shield",Texto.LEFT_ALIGNMENT,false,Color.WHITE,15);
		listaObjetosInterfaz.add(t);
		//Icono vida
		i = new Imagen(180,500,50,50,"/Imagenes/IconoBonificacionVida.png");
		listaObjetosInterfaz.add(i);
		t = new Texto(230,530,"+1 life",Texto.LEFT_ALIGNMENT,false,Color.WHITE,15);
		listaObjetosInterfaz.add(t);
		//Icono triple disparo
		i = new Imagen(180,550,50,50,"/Imagenes/IconoBonificacionTripleDisparo.png");
		listaObjetosInterfaz.add(i);
		t = new Texto(230,580,"Triple shoot",Texto.LEFT_ALIGNMENT,false,Color.WHITE,15);
		listaObjetosInterfaz.add(t);
	}
	
	@Override
	public void onSet() {
	}

	@Override
	public void onChange() {
	}

	@Override
	public void update() {
		for (UIObject u : listaObjetosInterfaz) {
			// The screen holds no state of its own to update, so all per-frame work happens inside
			// the elements.
			u.update();
		}		
	}

	@Override
	public void render(Graphics g) {
		for (UIObject u : listaObjetosInterfaz) {
			// Nothing is rebuilt between frames, so the same fixed layout is drawn each time.
			u.draw(g);
		}		
		
	}

	@Override
	public void interaccion(UIObjectInteractive object) {
		String id = object.getIdentificador();
		// The comparison is exact and case-sensitive, so this id must match the BACK button's id
		// character for character.
		if (id.contentEquals("atras")) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.MENU_INICIO);
		}
	}
	
	

}
