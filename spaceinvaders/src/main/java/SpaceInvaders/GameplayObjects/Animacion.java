/*
 * Splits a horizontal strip image into equally wide frames once, at construction, then steps
 * through them on a timer. Each update moves to the next frame only after more than
 * tiempoEntreActualizaciones milliseconds have passed. After the last frame it wraps back to the
 * first and raises playedOnce, and getImagen returns whichever frame is current.
 */
package SpaceInvaders.GameplayObjects;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Animacion 
{
    private int numFrames;
    private BufferedImage []listaFrames;
    private int frameActual;
    private long ultimaActualizacion;
    private long tiempoEntreActualizaciones;  // Cuanto tiempo hay entre un frame y otro 
    private boolean playedOnce;               // Si ha terminado la animación o no

    public Animacion(long tiempoEntreActualizaciones, int numFrames,String path)
    {
        this.tiempoEntreActualizaciones = tiempoEntreActualizaciones;
        this.numFrames = numFrames;
        cargarAnimacion(path);
        this.playedOnce = false;
        this.ultimaActualizacion = System.currentTimeMillis();
    }

    private void cargarAnimacion(String path)
    {
        listaFrames = new BufferedImage[numFrames];

        try
        {
            BufferedImage img = ImageIO.read(this.getClass().getResource(path));
            int posX = 0;
            // Integer division gives each frame's width: a 1000 px strip with 25 frames yields 40
            // px frames cut at x = 0, 40, 80 and so on, and any leftover pixels on the right are
            // dropped.
            int ancho = img.getWidth() / numFrames;
            int alto = img.getHeight();

            for (int i = 1; i <= numFrames; i++)
            {
                BufferedImage aux = img.getSubimage(posX, 0, ancho, alto);
                listaFrames[i - 1] = aux;
                posX += ancho;
            }

        } 
        catch (IOException e)
        {
            // On a read failure the error is only printed and the array keeps null entries, so
            // getImagen returns null.
            e.printStackTrace();
        }        
    }

    public boolean getPlayedOnce()
    {
        return this.playedOnce;
    }

    public BufferedImage getImagen() { return this.listaFrames[this.frameActual]; }
    
    
    public void update()
    {
        if ((System.currentTimeMillis() - this.ultimaActualizacion) > this.tiempoEntreActualizaciones)
        {
            // At most one frame is advanced per call, however long the gap since the last step.
            this.frameActual++;
            if (this.frameActual >= this.numFrames)
            {
                this.frameActual = 0;
                this.playedOnce = true;
            }
            this.ultimaActualizacion = System.currentTimeMillis();
        }
    }

}
