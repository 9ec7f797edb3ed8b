/*
 * Static picture loaded once from a classpath resource and drawn scaled to the given width and
 * height; update does nothing.
 */
package SpaceInvaders.InferfazUsuario;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Imagen extends UIObject{
    private int ancho;
    private int alto;
    private BufferedImage imagen;

    public Imagen(double posX,double posY, int ancho, int alto, String path){
        super(posX,posY);
        this.ancho = ancho;
        this.alto = alto;
        cargarImagen(path);
    }

    /**
     * A leading slash makes the path absolute from the classpath root; on an IOException the trace
     * is printed and imagen stays null.
     */
    private void cargarImagen(String path) {
        try {
            imagen = ImageIO.read(getClass().getResource(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Graphics g) {
        g.drawImage(imagen,(int)posX,(int)posY,ancho,alto,null);
    }

    @Override
    public void update() {
    }
}
