/*
 * Text button that highlights under the mouse and notifies its listener on a left click inside its
 * bounds. The hit rectangle is rebuilt in draw from the current font metrics and centered on
 * posX/posY, so the hover and click tests use the size from the last drawn frame. update runs the
 * click check from the base class, then the hover check.
 */
package SpaceInvaders.InferfazUsuario;

import SpaceInvaders.ControladoresEntrada.ControladorRaton;
import SpaceInvaders.Sonido.GestorSonido;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class BotonInterfaz extends UIObjectInteractive{
    private String texto;
    private boolean mouseOver;
    private int size;

    public BotonInterfaz(double posX,double posY, String id, String texto, int size){
        super(posX,posY,id);
        this.texto = texto;
        this.size = size;
    }

    private void setEstiloNormal(Graphics g){
        Font f = new Font("Showcard Gothic",Font.PLAIN,this.size);
        g.setFont(f);
        g.setColor(Color.CYAN);
    }

    private void setEstiloMouseOver(Graphics g){
        Font f = new Font("Showcard Gothic",Font.BOLD,this.size);
        g.setFont(f);
        g.setColor(Color.RED);
    }

    private void comprobarMouseOver(){
        // rectangle stays null until the first draw, so the hover test is skipped before then.
        if (rectangle != null) {
            boolean estadoPrevio = mouseOver;
            double mouseX = ControladorRaton.getControladorRaton().getPosicionX();
            double mouseY = ControladorRaton.getControladorRaton().getPosicionY();
            mouseOver = rectangle.contains(new Point((int) mouseX, (int) mouseY));
            // The hover sound plays only on the change into the button: entering flips false to
            // true and plays once, while staying inside keeps both true and stays silent.
            if (estadoPrevio != mouseOver && mouseOver) {
                GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.MOUSE_OVER);
            }
        }
    }

    /**
     * Centers the box on the position, so width 120 and height 30 at (400,300) give x = 340 and y
     * = 285; an odd width loses half a pixel to integer division.
     */
    private void setRectangle(Graphics g){
        FontMetrics metrics = g.getFontMetrics();
        int ancho = metrics.stringWidth(texto);
        int alto = metrics.getHeight();
        int x = (int)(posX - ancho/2);
        int y = (int)(posY - alto/2);
        rectangle = new Rectangle(x,y,ancho,alto);
    }

    private Point getPosicionADibujar(FontMetrics metrics){
        int x = (int)rectangle.getX();
        // drawString takes the baseline: the font's descent above the bottom edge keeps the text in the box.
        int y = (int)(rectangle.getY() + rectangle.getHeight()) - metrics.getDescent();
        return new Point(x,y);
    }

    @Override
    protected void comprobarInteracion() {
        try {
            boolean clickIzquierdo = ControladorRaton.getControladorRaton().getClickIzquierdoPresionado();
            if (clickIzquierdo) {
                Point posicion = ControladorRaton.getControladorRaton().getPosicion();
                boolean dentro = rectangle.contains(posicion);
                if (dentro) {
                    GestorSonido.getGestorSonido().playEfectoSonido(GestorSonido.CLICK);
                    avisarListener();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void update() {
        super.update();
        comprobarMouseOver();
    }

    @Override
    public void draw(Graphics g){
        // The style is set before setRectangle because the bold hover font changes the measured
        // width, and with it the hit area.
        if (mouseOver) setEstiloMouseOver(g);
        else setEstiloNormal(g);
        setRectangle(g);
        Point p = getPosicionADibujar(g.getFontMetrics());
        g.drawString(texto,(int)p.getX(),(int)p.getY());
    }
}
