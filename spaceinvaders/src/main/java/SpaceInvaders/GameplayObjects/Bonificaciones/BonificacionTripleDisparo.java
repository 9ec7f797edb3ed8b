/*
 * Timed pickup that turns on the player's triple shot. Its length is read from the XML
 * configuration. empezarBonificacion starts the clock and enables the mode, and
 * finalizarBonificacion, called once the time runs out, disables it again.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;
import SpaceInvaders.Utilidades.GestorXML;

import javax.imageio.ImageIO;

public class BonificacionTripleDisparo extends BonificacionTemporal
{

    public BonificacionTripleDisparo(double posX,double posY,EstadoJugar partida)
    {
        super(posX,posY,partida);
        // The type is what lets a second pickup of this kind restart the active one instead of
        // adding another.
        tipo = Bonificacion.TRIPLE_DISPARO;
        
        String s = GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacionTripleDisparo","duracion");
        duracion=Long.parseLong(s);       
    }

    @Override
    protected void cargarImagen()
    {
        try
        {
            imagen=ImageIO.read(this.getClass().getResource("/Imagenes/IconoBonificacionTripleDisparo.png"));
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
        j.setTripleDisparo(true);
    }
    
    
    @Override
    public void finalizarBonificacion()
    {
        super.finalizarBonificacion();
        Jugador j = partida.getJugador();
        j.setTripleDisparo(false);
    }
}
