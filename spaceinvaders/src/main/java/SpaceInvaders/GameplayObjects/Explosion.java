package SpaceInvaders.GameplayObjects;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.Sonido.GestorSonido;

/**
 * Esta clase se encarga de generar una explosión animada con su efecto de sonido.
 */
public class Explosion extends GameObject
{
    private Animacion animacion;

    /**
     * 
     * @param posX posición horizontal
     * @param posY posición vertical
     * @param partida una referencia a EstadoJugar, que permite el acceso al resto de objetos
     * @param size   tamaño de la imagen (tanto alto como ancho)
     */
    
    public Explosion(double posX,double posY,EstadoJugar partida, int size)
    {
        super(posX, posY,partida);
        this.ancho=size;
        this.alto=size;
        cargarAnimacion();
        GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.EXPLOSION);
    }
    
    private void cargarAnimacion()
    {
        // 25 frames at more than 15 ms each, so one full pass lasts at least 400 ms.
        animacion = new Animacion(15,25,"/Imagenes/Explosion.png");
        imagen = animacion.getImagen();
    }
    
    
    @Override
    public void update()
    {
        // The explosion marks itself finished after one full pass; draw then skips it, even though
        // the image has already wrapped back to frame 0.
        if (!this.fin)       // Mientras no haya terminado la animación
        {
            animacion.update();
            imagen=animacion.getImagen();
            boolean fin=animacion.getPlayedOnce();
            if (fin) this.fin = true;      
        }
    }
}
