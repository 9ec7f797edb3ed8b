package SpaceInvaders.GameplayObjects;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Enemigos.Enemigo;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;

import java.util.Iterator;

import javax.imageio.ImageIO;

/**
 * Esta clase representa un proyectil disparado por el jugador o por un enemigo
 */
public class Bala extends GameObject
{
    public static final int BALA_JUGADOR = 0;
    public static final int BALA_ENEMIGO = 1;
    private int tipo; 
    
    /**
     * @param posX la posición horizontal inicial del objeto
     * @param posY la posición vertical inicial del objeto
     * @param tipo BALA_JUGADOR o BALA_ENEMIGO según el tipo de bala
     * @param ancho
     * @param alto
     * @param pathImagen cargar la imagen de la bala
     * @param partida    una referencia a EstadoJugar. Permite al objeto acceder a otros objetos del juego a través de ella
     * @param velocidad  la velocidad de la bala
     * @param dX componente horizontal de la dirección de movimiento
     * @param dY componente vertical de la dirección de movimiento
     */
    public Bala(double posX, double posY, int tipo, int ancho, int alto, String pathImagen,EstadoJugar partida
                    ,double velocidad,double dX, double dY)
    {
        super(posX, posY, partida);
        this.tipo = tipo;
        velocidadActual = velocidad;
        this.ancho = ancho;
        this.alto = alto;
        cargarImagen(pathImagen);
        setDireccion(dX, dY);
    }

    protected void cargarImagen(String path)
    {
        try
        {
            imagen = ImageIO.read(this.getClass().getResource(path));
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }        
    }

    @Override
    public void update()
    {
        if (!fin)
        {
            // The bullet moves before the hit test, so collisions are checked at the new position;
            // the off-screen test comes last so a hit on the border still counts.
            move();
            comprobarColision();
            fueraPantalla(partida.getDimensionPantalla());
        }
    }

    /**
     *  Comprobamos si se ha producido una colisión con el jugador o con un enemigo
     */
    private void comprobarColision()
    {
        // A player bullet can hit only enemies and an enemy bullet only the player; any other tipo
        // collides with nothing.
        if (tipo == BALA_JUGADOR)
        {
            Iterator<Enemigo> iterator = partida.getListaEnemigos().iterator();
            
            while(iterator.hasNext())
            {
                Enemigo e = iterator.next();
                // Enemies already marked as finished return false here, so a dead enemy does not
                // absorb further bullets.
                boolean resultado = e.hayColision(this);
                if (resultado)
                {
                    e.kill();
                    this.fin = true;
                    // A bullet is consumed by the first enemy it touches, even if it overlaps
                    // several.
                    break;
                }
            }
        }
        else if (tipo == BALA_ENEMIGO)
        {
            Jugador j = partida.getJugador();
            boolean resultado = j.hayColision(this);
            
            if (resultado)
            {
                j.quitarVida();
                this.fin = true;
            }
        }
    }    
}
