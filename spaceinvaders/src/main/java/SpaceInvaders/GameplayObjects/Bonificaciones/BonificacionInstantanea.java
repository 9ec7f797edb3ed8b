/*
 * Pickup with an immediate effect: both hooks here do nothing, so concrete subclasses override
 * them to supply the icon and the effect.
 */
package SpaceInvaders.GameplayObjects.Bonificaciones;

import SpaceInvaders.Estados.EstadoJugar;

public abstract class BonificacionInstantanea extends Bonificacion
{
    
    public BonificacionInstantanea(double posX, double posY, EstadoJugar partida)
    {
        super(posX, posY, partida);
    }

    
    @Override
    protected void cargarImagen()
    {
        return;
    }

    @Override
    public void empezarBonificacion()
    {
      return;  
    }

    
}
