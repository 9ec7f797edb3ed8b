/*
 * Base for clickable UI elements. update calls the comprobarInteracion hook, which subclasses
 * override to test input, and avisarListener passes this element to the registered listener.
 */
package SpaceInvaders.InferfazUsuario;

import java.awt.Graphics;
import java.awt.Rectangle;

public class UIObjectInteractive extends UIObject{
    protected IUIListener listener;
    protected String identificador;
    protected Rectangle rectangle;

    public UIObjectInteractive(double posX, double posY, String id) {
        super(posX, posY);
        identificador = id;
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addListener(IUIListener listener){
        this.listener = listener;
    }

    public void avisarListener(){
        listener.interaccion(this);
    }

    public String getIdentificador(){
        return identificador;
    }
    protected void comprobarInteracion() {

    }
    @Override
    public void draw(Graphics g) {

    }

    @Override
    public void update() {
        comprobarInteracion();
    }
}
