package SpaceInvaders.GameplayObjects;

import SpaceInvaders.Estados.EstadoJugar;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * GameObject es la clase base que modela los objetos del juego: 
 *  Enemigos, proyectiles, jugador,...
 */
public abstract class GameObject
{
    protected double posX;            // Posición horizontal del objeto
    protected double posY;            // Posición vertical del objeto
    protected int ancho;              // Ancho y altura de la imagen del objeto (en pixels)
    protected int alto;
    protected double velocidadActual; // Velocidad actual del objeto
    /**
     * setDireccion keeps (dX, dY) at unit length or zero, so each move() shifts the object by
     * exactly velocidadActual pixels.
     */
    protected double dX;              // Indica hacia donde se mueve (normalizado)
    protected double dY;      

    protected BufferedImage imagen;   // Imagen que representa al objeto
    protected EstadoJugar partida;    // Referencia al juego. Nos permite acceder al resto de objetos
    protected boolean fin;            // Indica si un GameObject ha terminado su función 
        
    /**
     * Constructor de la clase
     * @param posX posición horizontal del objeto
     * @param posY posición vertical del objeto
     * @param partida 
     * Permite acceder al resto de los objetos
     */
    public GameObject(double posX,double posY,EstadoJugar partida)
    {
        this.posX = posX;
        this.posY = posY;
        this.partida=partida;
        this.fin = false;
    }

    /**
     * Cada objeto del juego puede comprobar si colisiona con un objeto gráfico
     * a través de las dimensiones "reales" del mismo
     * 
     * @return la caja o rectángulo "real" del objeto. 
     */
    public Rectangle getColisionBox()
    {
        // Position is truncated to int, so an object at 10.9 is tested at pixel 10.
        return new Rectangle((int) this.posX, (int) this.posY,this.ancho,this.alto);
    }
    
    /**
     * Comprobamos si se produce una colisión entre dos GameObject
     * Aquellos objetos a los que el método sea invocado deben implementar 
     * la función getColisionBox()
     * 
     * @param go referencia al objeto con el que se comprueba la colisión
     * @return true si se produce una colisión, false en caso contrario
     */
    protected boolean hayColision(GameObject go)
    {
        // Only this object's fin is checked; the other object's state is left to the caller.
        if (!fin)
        {
            return getColisionBox().intersects(go.getColisionBox());
        }
        else return false;
    }
    
    
    /**
     * El método update() es el encargado de actualizar el estado de un objeto.
     */
    public abstract void update();

    
    /**
     * Permite que un objeto se dibuje a si mismo
     * 
     * @param g referencia al objeto Graphics con el que se trabaja
     */
    public void draw(Graphics g)
    {
        if (!fin)
        {
            g.drawImage(imagen,(int)  posX, (int) posY,ancho,alto, null);
        }
    }

    protected void move()
    {
        posX+= velocidadActual*dX;
        posY+= velocidadActual*dY;	
    }
    
    
    /**
     * Normalizes the direction: (3, 4) has length 5 and becomes (0.6, 0.8).
     */
    protected void setDireccion(double dX,double dY)
    {                                
        
        // A zero vector stays zero instead of being divided by a length of 0, which would give
        // NaN.
        if ( (dX==0) && (dY==0) )
        {
            this.dX=0; this.dY=0;
        }
        else
        {
            double longitud = Math.sqrt(Math.pow(dX,2) + Math.pow(dY,2));
            this.dX = dX/longitud;
            this.dY = dY/longitud;
        }
    }

    
    
    public boolean getFin()  { return fin; }
    
    /**
     * Comprobamos si un objeto se ha salido de los bordes de la pantalla
     * Aquellos objetos que se hayan salido de los límites de la pantalla
     * se marcan para su borrado
     * @param d las dimensiones de la pantalla de juego
     */
    protected void fueraPantalla(Dimension d)
    {
        // An object is marked only when it is entirely outside: the left and top tests use its far
        // edge, the right and bottom tests its near edge.
        if (this.posX+this.ancho<0) {fin=true; return;}
        if (this.posX>d.getWidth()) {fin=true; return;}
        if (this.posY+this.alto<0) {fin=true; return;}
        if (this.posY>d.getHeight()) {fin=true; return;}      
    }    
}
