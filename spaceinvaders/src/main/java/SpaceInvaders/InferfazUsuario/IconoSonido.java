/*
 * Clickable icon that toggles the global sound setting and shows an on or off image. activado is
 * copied from the sound manager at construction and after each update. The hit rectangle is fixed
 * at the top-left position with the given size, unlike the centered button.
 */
package SpaceInvaders.InferfazUsuario;

import SpaceInvaders.ControladoresEntrada.ControladorRaton;
import SpaceInvaders.Sonido.GestorSonido;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class IconoSonido extends UIObjectInteractive{
    private BufferedImage imagenActivado;
    private BufferedImage imagenDesactivado;
    private int ancho;
    private int alto;
    private boolean activado;

    public IconoSonido(double posX,double posY, String id, int ancho, int alto){
        super(posX,posY,id);
        this.alto = alto;
        this.ancho = ancho;
        comprobarEstado();
        rectangle = new Rectangle((int)posX,(int)posY,ancho,alto);
        cargarImagenes();
    }

    private void cargarImagenes() {
        try {
            imagenActivado = ImageIO.read(getClass().getResource("/Imagenes/IconoSonidoON.png"));
            imagenDesactivado = ImageIO.read(getClass().getResource("/Imagenes/IconoSonidoOFF.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void comprobarInteracion() {
        try {
            boolean clickIzquierdo = ControladorRaton.getControladorRaton().getClickIzquierdoPresionado();
            if (clickIzquierdo) {
                Point posicion = ControladorRaton.getControladorRaton().getPosicion();
                boolean dentro = rectangle.contains(posicion);
                // The click sound plays before the toggle, and playback checks the setting at call
                // time, so it is heard when turning sound off but not when turning it on.
                if (dentro) {
                    GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.CLICK);
                    cambiarEstado();
                    avisarListener();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void comprobarEstado(){
        activado = GestorSonido.getGestorSonido().getSonidoActivado();
    }

    @Override
    public void update() {
        // The click check runs first so that comprobarEstado reads the toggled setting in the same
        // update, and the next draw shows the new image.
        super.update();
        comprobarEstado();
    }

    private void cambiarEstado() {
        GestorSonido.getGestorSonido().cambiarEstado();
    }

    private BufferedImage getImagenADibujar(){
        if (activado) return imagenActivado;
        else return imagenDesactivado;
    }

    @Override
    public void draw(Graphics g){
        g.drawImage(getImagenADibujar(),(int)posX,(int)posY,ancho,alto,null);
    }
}
