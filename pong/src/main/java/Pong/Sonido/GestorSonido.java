/*
 * Lazily created singleton holding the global sound on/off flag, which starts on, and the current
 * looping background track. Effects build a new Sonido on each call and play it once, only while
 * sound is on. Starting music stops any track already playing. As a line listener, it closes each
 * clip whose line reports STOP.
 */
package Pong.Sonido;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class GestorSonido implements LineListener {
	
	private static GestorSonido miGestorSonido;
	
	private boolean sonidoActivado;
	
	public static final int MOUSE_OVER=0;
	public static final int CLICK=1;
	public static final int COLISION=2;
	public static final int MUSICA_JUGAR=3;
	public static final int MUSICA_GAME_OVER=4;
	
	private Sonido musicaFondo;
	
	private GestorSonido(){
		inicializar();
	}
	
	private void inicializar(){
		sonidoActivado=true;
	}
	
	public static GestorSonido getGestorSonido(){
		if(miGestorSonido==null)
			miGestorSonido=new GestorSonido();
		return miGestorSonido;
	}
	
	public boolean getSonidoActivado(){
		return sonidoActivado;
	}
	
	private Sonido getSonido(int tipo){
		Sonido sonido=null;
		if(tipo==MOUSE_OVER)
		{
			sonido=new Sonido("/Sonido/mouseOver.wav",this);
			return sonido;
		}
		
		else if(tipo==CLICK)
		{
			sonido=new Sonido("/Sonido/click.wav",this);
			return sonido;
		}
		
		else if(tipo==COLISION)
		{
			sonido=new Sonido("/Sonido/colision.wav",this);
			return sonido;
		}
		
		// Any other type, including the music constants, leaves this null, and the call in
		// playEfectoSonido then throws into its catch.
		return sonido;
	}
	
	public void cambiarEstado()
	{
		sonidoActivado=!sonidoActivado;
		
		// Turning sound back on does not restart music; ponerMusica must be called again.
		if(!sonidoActivado)
			detenerMusica();
	}
	
	
	public void ponerMusica(int tipo){
		if(sonidoActivado)
		{
			// An unknown type stops the current track and starts none.
			detenerMusica();
			if(tipo==MUSICA_JUGAR)
			{
				musicaFondo=new Sonido("/Sonido/gameMusic.wav",this);
				musicaFondo.playLoop();
			}
			
			else if(tipo==MUSICA_GAME_OVER)
			{
				musicaFondo=new Sonido("/Sonido/gameOverMusic.wav",this);
				musicaFondo.playLoop();
			}
		}
		
	}
	
	public void detenerMusica(){
		if(musicaFondo!=null)
			musicaFondo.stop();
		
	}
	
	public void playEfectoSonido(int tipo){
		try{
			
		if(sonidoActivado)
			getSonido(tipo).playOnce();
		}
		
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void update(LineEvent evento) {
		if (evento.getType() == LineEvent.Type.STOP) {
			Clip clip = (Clip) evento.getSource();
			clip.close();
		}
		
	}

}
