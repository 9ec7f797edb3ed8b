/*
 * Runs a game in progress. It owns lists of interface objects, bullets, enemies, explosions and
 * bonuses, plus the player and a spawn system. Game objects receive this state in their
 * constructors and report back through the add methods, getJugador and getListaEnemigos. Each
 * update advances everything in a fixed order and drops entries whose getFin() is true, and render
 * draws the same lists back to front so the player ends up on top. Entering the state starts the
 * game music and leaving it stops it.
 */
package SpaceInvaders.Estados;

import SpaceInvaders.GameplayObjects.Bala;
import SpaceInvaders.GameplayObjects.Bonificaciones.Bonificacion;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionDisparoRapido;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionEscudo;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionTripleDisparo;
import SpaceInvaders.GameplayObjects.Bonificaciones.BonificacionVida;
import SpaceInvaders.GameplayObjects.Enemigos.Enemigo;
import SpaceInvaders.GameplayObjects.Enemigos.SistemaSpawn;
import SpaceInvaders.GameplayObjects.Explosion;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;
import SpaceInvaders.GestorJuego.EvneNor;
import SpaceInvaders.InferfazUsuario.IUIListener;
import SpaceInvaders.InferfazUsuario.IconoSonido;
import SpaceInvaders.InferfazUsuario.Imagen;
import SpaceInvaders.InferfazUsuario.UIObject;
import SpaceInvaders.InferfazUsuario.UIObjectInteractive;
import SpaceInvaders.Sonido.GestorSonido;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Random;

public class EstadoJugar implements IState, IUIListener {

	private Dimension dimensionPantalla;
	private ArrayList<UIObject> listaObjetosInterfaz;
	private ArrayList<Bonificacion> listaBonificaciones;
	private ArrayList<Bala> listaBalas;
	private ArrayList<Explosion> listaExplosiones;
	private Jugador jugador;
	private ArrayList<Enemigo> listaEnemigos;
	private SistemaSpawn sistemaSpawn;


	public EstadoJugar() {
		inicializar();
	}

	private void inicializar() {
		listaObjetosInterfaz = new ArrayList<UIObject>();
		listaBonificaciones = new ArrayList<Bonificacion>();
		listaBalas = new ArrayList<Bala>();
		listaEnemigos=new ArrayList<Enemigo>();
		listaExplosiones=new ArrayList<Explosion>();
		// The screen size must be read before the background below is built, because the
		// background is sized from it. The player and the spawn system also receive this object
		// and can query getDimensionPantalla.
		dimensionPantalla=EvneNor.getEvneNor().getDimensionPantalla();
		// aqui se crearan todos los elementos del estado
		// IMAGEN FONDO
		Imagen fondo=new Imagen(0,0,(int)dimensionPantalla.getWidth(),(int)dimensionPantalla.getHeight(),"/Imagenes/background.png");
		// Added first, so render, which walks this list in insertion order, paints it behind
		// everything else.
		listaObjetosInterfaz.add(fondo);
		// ICONO SONIDO
		IconoSonido is = new IconoSonido(460, 660, "sonido", 30, 30);
		// Registering this state routes clicks on the icon to interaccion.
		is.addListener(this);
		listaObjetosInterfaz.add(is);
		// CREACION DE UN JUGADOR
		crearJugador();
		//CREACION DEL SISTEMA DE SPAWN
		sistemaSpawn=new SistemaSpawn(this);
		
		

	}

	// Getters y Setters
	public Dimension getDimensionPantalla() {
		return dimensionPantalla;
	}
	
	public Jugador getJugador() {
		return jugador;
	}


	// Metodos principales
	
	private void crearJugador() {
		// The start position is read from configuration as text. Double.parseDouble throws
		// NullPointerException on a missing value and NumberFormatException on a non-numeric one,
		// which aborts building the state.
		String s=GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "posXInicial");
		double x=Double.parseDouble(s);
		s=GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "posYInicial");
		double y=Double.parseDouble(s);
		jugador=new Jugador(x, y, this);
	}
	
	private void actualizarBalas() {
		for (Bala b:listaBalas) {
			b.update();
		}
		//ELIMINAR BALA SI FIN = TRUE
		for(int i=0;i<listaBalas.size();i++) {
			Bala bala =listaBalas.get(i);
			boolean fin=bala.getFin();
			if(fin) {
				listaBalas.remove(listaBalas.get(i));
				i--;
			}
		}
	}
	
	private void actualizarEnemigos() {
		for (Enemigo e:listaEnemigos) {
			e.update();
		}
		//ELIMINAR ENEMIGO SI FIN = TRUE
		for(int i=0;i<listaEnemigos.size();i++) {
			if(listaEnemigos.get(i).getFin()) {
				listaEnemigos.remove(listaEnemigos.get(i));
				i--;
			}
		}
	}
	
	private void actualizarExplosiones() {
		for (Explosion e:listaExplosiones) {
			e.update();
		}
		//Eliminar explosion si fin = true
		for(int i=0;i<listaExplosiones.size();i++) {
			// Same rewind-on-remove loop as for bullets.
			if(listaExplosiones.get(i).getFin()) {
				listaExplosiones.remove(listaExplosiones.get(i));
				i--;
			}
		}
		
	}
	
	private void actualizarSistemaSpawn() {
		sistemaSpawn.update();
		// A new wave starts only when no enemy is left in the list and the spawn system also
		// reports its wave finished; either condition alone is not enough.
		boolean finOleada=listaEnemigos.size()==0 && sistemaSpawn.finOleada();
		if(finOleada) {
			sistemaSpawn.nuevaOleda();
		}
	}
	
	private void actualizarInterfaz() {
		for (UIObject o : listaObjetosInterfaz) {
			o.update();
		}
	}
	
	private void actualizarBonificaciones() {
		for (Bonificacion b : listaBonificaciones) {
			b.update();
		}
		//Eliminar bonificacion recogida
		for(int i=0;i<listaBonificaciones.size();i++) {
			// Same rewind-on-remove loop as for bullets.
			if(listaBonificaciones.get(i).getFin()) {
				listaBonificaciones.remove(listaBonificaciones.get(i));
				i--;
			}
		}
	}
	
	/**
	 * Each tick runs the interface, spawning, bullets, enemies, explosions, bonuses and finally
	 * the player, each list being updated before its finished entries are removed.
	 */
	@Override
	public void update() {
		//INTERFAZ
		actualizarInterfaz();
		//SistemaSpawn
		actualizarSistemaSpawn();
		//Balas
		actualizarBalas();
		//ENEMIGOS
		actualizarEnemigos();
		//EXPLOSIONES
		actualizarExplosiones();
		//Objetos
		actualizarBonificaciones();
		//Jugador
		jugador.update();
	}
	
	public void jugadorMuerto() {
		// Hands the player's final score to the game manager; no list in this state is cleared
		// here.
		EvneNor.getEvneNor().partidaFinalizada(jugador.getPuntuacion());
	}
	
	public void addEnemigo(Enemigo e) {
		listaEnemigos.add(e);
	}
	
	public void addBala(Bala b) {
		listaBalas.add(b);
	}
	
	public void addExplosion(Explosion e) {
		listaExplosiones.add(e);
	}
	/**
	 * Returns the live list, so callers read and change the very enemies this state updates and
	 * draws.
	 */
	public ArrayList<Enemigo> getListaEnemigos() {
		return listaEnemigos;
	}
	
	public void addBonificacionRandom(double x,double y) {
		Random r=new Random();
		Bonificacion b=null;
		b =new BonificacionDisparoRapido(x,y,this);
		// nextInt(4) yields 0 to 3 with equal chance, so each of the four bonus types is picked
		// about a quarter of the time, placed at the given x and y.
		int n=r.nextInt(4);
		switch(n) {
		case 0:
			b=new BonificacionVida(x,y,this);
			break;
		case 1:
			b =new BonificacionDisparoRapido(x,y,this);
			break;
		case 2:
			b=new BonificacionEscudo(x,y,this);
			break;
		case 3:
			b=new BonificacionTripleDisparo(x,y,this);
			break;
		}
		
		// The bonus joins the list that update and render walk from then on.
		listaBonificaciones.add(b);
	}
	
	@Override
	public void onSet() {
		// The game music plays while this state is active. onChange stops it.
		GestorSonido.getGestorSonido().ponerMusica(GestorSonido.MUSICA_JUGAR);
		
	}

	@Override
	public void onChange() {
		GestorSonido.getGestorSonido().detenerMusica();
	}
	

	@Override
	public void interaccion(UIObjectInteractive object) {
		String id = object.getIdentificador();
		// Matches the "sonido" identifier given to the icon in inicializar and restarts the game
		// music; any other identifier does nothing.
		if (id.contentEquals("sonido")) {
			GestorSonido.getGestorSonido().ponerMusica(GestorSonido.MUSICA_JUGAR);
		}

	}

	@Override
	public void render(Graphics g) {
		for (UIObject u : listaObjetosInterfaz) {
			u.draw(g);
		}
		// Enemies, bullets, explosions and bonuses are drawn after the interface list, so they
		// appear over the background.
		for(Enemigo e:listaEnemigos) {
			e.draw(g);
		}
		for(Bala b:listaBalas) {
			b.draw(g);
		}
		for(Explosion e:listaExplosiones) {
			e.draw(g);
		}
		for(Bonificacion b:listaBonificaciones) {
			b.draw(g);
		}
		//PINTA EL JUGADOR A LO ULTIMO PARA QUE SALGA POR ENCIMA DE TODO
		jugador.draw(g);

	}

   

}
