package MeltaTro.Sonido;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineListener;

/**
 * One sound of the class path played through a Clip. The listener hears its events (GestorSonido
 * closes the clip on STOP). Where no audio line can be had the error is printed and the sound is
 * silent.
 */
public class Sonido {
	
	private Clip clip;
	
	public Sonido(String path, LineListener listener){
		inicializar(path, listener);
	}
	
	private void inicializar(String path, LineListener listener){
		try {
			AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(getClass().getResourceAsStream(path)));
			clip = AudioSystem.getClip();
			clip.addLineListener(listener);
			clip.open(audio);
		} catch (Exception e) {
			clip = null;
			e.printStackTrace();
		}
	}
	
	public void playOnce(){
		if(clip != null)
			clip.start();
	}
	
	public void playLoop(){
		if(clip != null)
			clip.loop(Clip.LOOP_CONTINUOUSLY);
	}
	
	public void stop(){
		if(clip != null)
			clip.stop();
	}
}
