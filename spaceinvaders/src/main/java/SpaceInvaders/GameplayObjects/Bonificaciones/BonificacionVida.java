/*
 * An instant bonus that calls addVida on the player when it is picked up. GestorBonificaciones
 * runs empezarBonificacion at once and never stores it, so every pickup adds a life.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;

import javax.imageio.ImageIO;

public class BonificacionVida extends BonificacionInstantanea
{
    

    public BonificacionVida(double posX, double posY,EstadoJugar partida)
    {
        super(posX, posY, partida);
        // The icon is loaded after the base constructor runs. A missing resource only prints a
        // stack trace.
        this.cargarImagen();
        tipo = Bonificacion.VIDA;
    }

    
    @Override
    protected void cargarImagen()
    {
        try
        {
            imagen=ImageIO.read(this.getClass().getResource("/Imagenes/IconoBonificacionVida.png"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } 
    }
    
    @Override
    public void empezarBonificacion()
    {
        // Applied immediately on pickup; the manager neither stores nor times instantaneous
        // bonuses.
        Jugador j = partida.getJugador();
        j.addVida();
    }
    
}
