/*
 * Timed pickup effect: empezarBonificacion records the start time, and each later update checks
 * whether more than duracion milliseconds have passed, calling finalizarBonificacion once to set
 * terminado. reiniciar moves the start to now, so duracion 5000 started at 0 and restarted at 3000
 * ends after 8000.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;

public abstract class BonificacionTemporal extends Bonificacion
{
    protected boolean  terminado=false;
    protected long duracion;
    protected long tiempoInicial;
    protected boolean iniciada=false;

    public BonificacionTemporal(double posX, double posY,EstadoJugar partida)
    {
        super(posX, posY,partida);
    }
    

    @Override
    protected void cargarImagen()
    {
        // En esta clase base queda vacío
         
    }
    
    
    @Override
    public void empezarBonificacion()
    {
        iniciada = true;
        tiempoInicial=System.currentTimeMillis();
    }

    public void finalizarBonificacion()
    {
       terminado = true;
    }
    
    
    public boolean getTerminado()
    {
        return terminado;
    }
    
    private boolean tiempoTranscurrido()
    {
        if ( (System.currentTimeMillis() - tiempoInicial) >  duracion)
        {
            return true;
        }
        else
        {
            return false;
        }            
    }
    
    @Override
    public void update()
    {
        // After pickup fin is already set, so this call no longer moves the icon, and only the
        // timer check below matters.
        super.update();
        if ( (!terminado) && (iniciada) && (tiempoTranscurrido()) )
        {
            this.finalizarBonificacion();
        }
    }

    /**
     * Permite reiniciar una bonificación ya activada (util para recargarla)
     */
    public void reiniciar()
    {
        this.tiempoInicial=System.currentTimeMillis();  
    }
}
