/*
 * Single sound manager, created on the first call to getGestorSonido. It holds the on/off setting,
 * starts one-shot effects, and keeps a reference to the looping background music so it can be
 * stopped. Effect codes 0 to 2 pick a WAV file in getSonido, and music codes 3 and 4 are handled
 * by ponerMusica.
 */
package SpaceInvaders.Sonido;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class GestorSonido implements LineListener {
    private static GestorSonido miGestorSonido;
    private boolean sonidoActivado;
    public final static int MOUSE_OVER = 0;
    public final static int CLICK = 1;
    public final static int EXPLOSION = 2;
    public final static int MUSICA_JUGAR = 3;
    public final static int MUSICA_GAME_OVER = 4;
    private Sonido musicaFondo;

    private GestorSonido(){
        inicializar();
    }

    private void inicializar(){
        sonidoActivado = true;
    }

    public static GestorSonido getGestorSonido(){
        if (miGestorSonido == null) miGestorSonido = new GestorSonido();
        return miGestorSonido;
    }

    public boolean getSonidoActivado(){
        return sonidoActivado;
    }

    private Sonido getSonido(int efecto) {
        Sonido sonido = null;
        if (efecto == MOUSE_OVER){
            sonido = new Sonido("/Sonido/mouseOver.wav",this);
            return sonido;
        } else if (efecto == CLICK){
            sonido = new Sonido("/Sonido/click.wav",this);
            return sonido;
        } else if (efecto == EXPLOSION){
            sonido = new Sonido("/Sonido/explosion.wav",this);
            return sonido;
        }
        else return sonido;
    }

    /**
     * Turning sound off stops the music, but turning it back on does not restart it; ponerMusica
     * must be called again.
     */
    public void cambiarEstado(){
        sonidoActivado = !sonidoActivado;
        if (!sonidoActivado) detenerMusica();
    }

    public void ponerMusica(int musica){
        if (sonidoActivado) {
            // The old loop is stopped before musicaFondo is replaced, because once the reference
            // is overwritten that loop can no longer be stopped.
            detenerMusica();
            if (musica == MUSICA_JUGAR) {
                musicaFondo = new Sonido("/Sonido/gameMusic.wav",this);
                musicaFondo.playLoop();
            }
            else if (musica == MUSICA_GAME_OVER){
                musicaFondo = new Sonido("/Sonido/gameOverMusic.wav",this);
                musicaFondo.playLoop();
            }
        }
    }

    public void detenerMusica(){
        if (musicaFondo != null) musicaFondo.stop();
    }

    public void playEfectoSonido(int efecto){
        try {
            if (sonidoActivado) getSonido(efecto).playOnce();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void update(LineEvent evento) {
        // The Clip that sent the STOP event is closed, releasing its line once it stops.
        if (evento.getType() == LineEvent.Type.STOP) {
            ((Clip)evento.getSource()).close();
        }
    }
}
