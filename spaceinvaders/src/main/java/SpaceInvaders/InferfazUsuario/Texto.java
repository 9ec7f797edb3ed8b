/*
 * Text label that is either left-aligned or centered on its position, and can blink by fading its
 * alpha down and back up. update advances the fade only when blinking is on, and draw applies the
 * font and the color with the current alpha before placing the string.
 */
package SpaceInvaders.InferfazUsuario;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class Texto extends UIObject{
    public static final int LEFT_ALIGNMENT = 0;
    public static final int CENTER_ALIGNMENT = 1;
    private int alignment;
    private Color color;
    private String texto;
    private int size;
    private boolean parpadeo;
    private float alpha;
    private float cambioAlphaPorTick;
    private boolean direccionAbajo;

    public Texto(double posX,double posY, String texto, int alignment, boolean parpadeo, Color color, int size){
        super(posX,posY);
        this.alignment = alignment;
        this.texto = texto;
        this.parpadeo = parpadeo;
        this.color = color;
        this.size = size;
        alpha = 1f;
        direccionAbajo = true;
        cambioAlphaPorTick = 0.03f;
    }

    /**
     * Any alignment other than LEFT_ALIGNMENT centers horizontally. In both cases y, which
     * drawString takes as the baseline, is raised by half the font height.
     */
    private Point getPosicionADibujar(Graphics g){
       FontMetrics metrics = g.getFontMetrics();
       int ancho = metrics.stringWidth(texto);
       int alto = metrics.getHeight();

       if (alignment == LEFT_ALIGNMENT) {
           int x = (int)posX;
           int y = (int)(posY - alto/2);
           return new Point(x,y);
       }
       else {
           int x = (int)(posX - ancho/2);
           int y = (int)(posY - alto/2);
           return new Point(x,y);
       }
    }

    public void setTexto(String texto){
        this.texto = texto;
    }

    private void setEstilo(Graphics g){
        Font font = new Font("Showcard Gothic",Font.PLAIN,this.size);
        g.setFont(font);
        if (parpadeo) {
            //Toma la componente RGB del color que se quiere usar con parpadeo y devuelve
            //por componente: rojo, verde y azul. El alpha se lo pasas tú por separado
            Color colorConAlpha = new Color(color.getColorSpace(), color.getColorComponents(null), alpha);
            g.setColor(colorConAlpha);
        }
        else g.setColor(color);
    }

    /**
     * Alpha moves by 0.03 per update and reverses at each end, clamped to 0 or 1 so the Color
     * constructor gets a value in range. From 1 it reaches 0 after about 34 updates, so a full
     * fade cycle takes about 68.
     */
    private void actualizarAlpha(){
        if (direccionAbajo) {
            alpha -= cambioAlphaPorTick;
            if (alpha < 0f){
                alpha = 0f;
                direccionAbajo = false;
            }
        } else {
            alpha += cambioAlphaPorTick;
            if (alpha > 1f){
                alpha = 1f;
                direccionAbajo = true;
            }
        }
    }

    @Override
    public void update() {
        if (parpadeo) actualizarAlpha();
    }

    @Override
    public void draw(Graphics g){
        setEstilo(g);
        Point p = getPosicionADibujar(g);
        g.drawString(texto,p.x,p.y);
    }
}
