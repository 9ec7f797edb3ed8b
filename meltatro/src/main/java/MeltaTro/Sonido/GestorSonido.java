package MeltaTro.Sonido;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Single shared instance that also listens to the clips it creates, so each clip is closed once it
 * stops.
 */
public class GestorSonido implements LineListener {
	private static GestorSonido miGestorSonido;
	
	private boolean sonidoActivado;
	
	public static final int MOUSE_OVER = 0;
	public static final int CLICK = 1;
	public static final int EXPLOSION = 2;
	public static final int MUSICA_JUGAR = 3;
	public static final int MUSICA_GAME_OVER = 4;
	
	private Sonido musicaFondo;
	
	private GestorSonido() {
		inicializar();
	}
	private void inicializar() {
		sonidoActivado = true;
	}
	public static GestorSonido getGestorSonido() {
		if (miGestorSonido == null)
			miGestorSonido = new GestorSonido();
		return miGestorSonido;
	}
	public boolean getSonidoActivado() {
		return sonidoActivado;
	}
	/**
	 * Only the three effect ids map to a file; any other id, the music ids included, returns null.
	 */
	private Sonido getSonido(int id) {
		Sonido s = null;
		if (id == MOUSE_OVER)
			s = new Sonido("/Sonido/mouseOver.wav",this);
		else if (id == CLICK)
			s = new Sonido("/Sonido/click.wav",this);
		else if (id == EXPLOSION)
			s = new Sonido("/Sonido/explosion.wav",this);
		return s;
	}
	
	/**
	 * Turning sound off stops the current music, but turning it back on does not restart it.
	 */
	public void cambiarEstado() {
		sonidoActivado = !sonidoActivado;
		if (!sonidoActivado) {
			detenerMusica(); //detengo la música si la estoy reproduciendo y cambio el estado.
		}	
	}
	public void ponerMusica(int idMusica) {
		if (sonidoActivado) { //si el sonido está activado
			// Stop the previous track first so two loops never overlap. An unknown id leaves
			// musicaFondo pointing at the stopped track.
			detenerMusica(); //stop con la que esté reproduciendo actualmente
			if (idMusica == MUSICA_JUGAR) {
				musicaFondo = new Sonido("/Sonido/gameMusic.wav",this);
				musicaFondo.playLoop();
			}
			else if (idMusica == MUSICA_GAME_OVER) {
				musicaFondo = new Sonido("/Sonido/gameOverMusic.wav",this);
				musicaFondo.playLoop();
			}
		}
	}
	public void detenerMusica() {
		if (musicaFondo != null) {
			musicaFondo.stop();
		}
	}
	
	public void playEfectoSonido(int idSonido) {
		try {
			if (sonidoActivado) {
				// A null from getSonido throws NullPointerException here, and the catch below only
				// prints it.
				getSonido(idSonido).playOnce();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void update(LineEvent evento) {
		/* 
		Solo se actua cuando el Clip pasa a estar en STOP; el resto de eventos se ignoran.
		*/
		LineEvent.Type eventoType = evento.getType();
		   
		  // STOP arrives whether the clip ended or was stopped, so every finished clip releases
		  // its line here.
		  if(eventoType == LineEvent.Type.STOP) {
		    Clip clipCerrar = (Clip) evento.getSource(); 
				/*Se cierra el recurso.*/
		    clipCerrar.close();
		  }
	}
}
