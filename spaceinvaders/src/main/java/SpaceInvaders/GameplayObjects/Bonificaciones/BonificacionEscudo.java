/*
 * A timed bonus that shields the player. The constructor reads its duration from the
 * bonificacionEscudo configuration. empezarBonificacion turns the player's shield on and
 * finalizarBonificacion turns it off. Both hooks call the BonificacionTemporal base first.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;
import SpaceInvaders.Utilidades.GestorXML;

import javax.imageio.ImageIO;

public class BonificacionEscudo extends BonificacionTemporal
{

    /**
     * Duration comes from the configuration and must parse as a long.
     */
    public BonificacionEscudo(double posX,double posY,EstadoJugar partida)
    {
        super(posX,posY,partida);
        tipo = Bonificacion.ESCUDO;

        String s = GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacionEscudo","duracion");
        duracion = Long.parseLong(s);
    }
    
    @Override
    protected void cargarImagen()
    {
        try
        {
            // A missing or unreadable resource is caught, its stack trace is printed, and imagen
            // is left unset.
            imagen=ImageIO.read(this.getClass().getResource("/Imagenes/IconoBonificacionEscudo.png"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } 
    }

    @Override
    public void empezarBonificacion()
    {
        super.empezarBonificacion();
        Jugador j = partida.getJugador();
        // The shield stays on until finalizarBonificacion runs, when the duration expires.
        j.setEscudo(true);
    }
    
    
    @Override
    public void finalizarBonificacion()
    {
        super.finalizarBonificacion();
        Jugador j = partida.getJugador();
        j.setEscudo(false);
    }
}
