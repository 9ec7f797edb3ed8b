/*
 * Timed pickup that shortens the player's reload time while it is active. Both the shortened time
 * and the effect's length come from the XML configuration. empezarBonificacion starts the clock
 * and applies the time, and finalizarBonificacion marks the effect finished and puts the player
 * back on the starting reload time.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;
import SpaceInvaders.Utilidades.GestorXML;

import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Se encarga de lanzar una bonificación que permite que el jugador dispare más rápido
 */
public class BonificacionDisparoRapido extends BonificacionTemporal
{
    private long tiempoEntreDisparos;
    
    public BonificacionDisparoRapido(double posX,double posY,EstadoJugar partida)
    {
        super(posX,posY,partida);
        // The type is set after super returns, because the base constructor cannot know the
        // concrete type.
        tipo = Bonificacion.DISPARO_RAPIDO;

        String s = GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacionDisparoRapido","tiempoRecarga");
        tiempoEntreDisparos = Long.parseLong(s);
        
        s = GestorXML.getGestorXML().obtenerValorConfiguracion("bonificacionDisparoRapido","duracion");
        duracion = Long.parseLong(s);
    }

    @Override
    protected void cargarImagen()
    {
        try
        {
            imagen=ImageIO.read(this.getClass().getResource("/Imagenes/IconoBonificacionDisparoRapido.png"));
        } catch (IOException e)
        {
            // If the icon cannot be read the error is only printed and imagen stays null.
            e.printStackTrace();
        } 
    }

    @Override
    public void empezarBonificacion()
    {
        super.empezarBonificacion();
        Jugador j = partida.getJugador();
        j.setTiempoEntreDisparos(this.tiempoEntreDisparos);
    }
    
    
    @Override
    public void finalizarBonificacion()
    {
        super.finalizarBonificacion();
        Jugador j = partida.getJugador();
        j.setTiempoEntreDisparosInicial();
    }
    
}
