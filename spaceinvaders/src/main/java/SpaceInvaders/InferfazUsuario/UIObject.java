/*
 * Base for UI elements: a position, plus abstract draw and update that subclasses implement.
 */
package SpaceInvaders.InferfazUsuario;

import java.awt.Graphics;

public abstract class UIObject {
    protected double posX;
    protected double posY;

    public UIObject(double posX, double posY) {
        this.posX = posX;
        this.posY = posY;
    }
    public abstract void draw(Graphics g);
    public abstract void update();
}
