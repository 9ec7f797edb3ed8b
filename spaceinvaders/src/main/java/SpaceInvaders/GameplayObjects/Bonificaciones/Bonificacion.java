/*
 * Base for falling pickups: the constructor sizes each one as a square from the XML configuration,
 * loads its image through the subclass, points it straight down and gives it a random speed. Each
 * update moves it, then checks overlap with the player and finally whether it left the screen. On
 * contact it hands itself to the player and sets fin, so it stops moving and drawing while its
 * effect is run through empezarBonificacion.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.GameObject;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;
import SpaceInvaders.Utilidades.GestorXML;

import java.util.Random;

public abstract class Bonificacion extends GameObject
{
    public static final int VIDA=0;
    public static final int TRIPLE_DISPARO=1;
    public static final int ESCUDO=2;
    public static final int DISPARO_RAPIDO=3;
    public static final int NUM_BONIFICACIONES=4;
    
    protected int tipo;
    
    /**
     * @param posX posición inicial de la bonificación en x
     * @param posY posición inicial de la bonificación en y
     */
    public Bonificacion(double posX, double posY, EstadoJugar partida)
    {
        super(posX, posY, partida);
        
        String s = GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacion","size");
        alto = Integer.parseInt(s);
        ancho = Integer.parseInt(s);
        // cargarImagen is called from this constructor, so an override runs before the subclass's
        // own constructor body and must not rely on fields set there.
        cargarImagen();
        setDireccion(0,1);
        setVelocidadRandom();
    }

    public boolean esIgual(int tipo)
    {
        if (this.tipo==tipo)
        {
            return true;
        }
        else return false;
    }
    
    /**
     * 
     * @return  VIDA, TRIPLE_DISPARO, ESCUDO o DISPARO_RAPIDO, según sea el tipo de bonificación
     */
    public int getTipo() { return this.tipo; }
    
    protected abstract void cargarImagen();
    

    private void setVelocidadRandom()
    {
        // Leemos los límites de velocidad de la configuración XML
        String s=GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacion","velocidadMaxima");
        int maximo=Integer.parseInt(s);
        s=GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacion","velocidadMinima");
        int minimo= Integer.parseInt(s);
        
        Random r = new Random();
        // The speed is uniform in [minimo, maximo): with minimo 2, maximo 5 and nextDouble 0.5 the
        // speed is 2 + 3*0.5 = 3.5.
        velocidadActual = minimo + (maximo - minimo)*r.nextDouble();
    }


    private void comprobarColisionJugador()
    {
        Jugador j = partida.getJugador();
        boolean hayColision = this.hayColision(j);
        
        if (hayColision)
        {
            j.addBonificacion(this);
            this.fin=true;
        }
    }
    
    public abstract void empezarBonificacion();

    
    @Override
    public void update()
    {
        if (!fin)
        {
            move();
            comprobarColisionJugador();
            fueraPantalla(partida.getDimensionPantalla());
        }
    }    
}
