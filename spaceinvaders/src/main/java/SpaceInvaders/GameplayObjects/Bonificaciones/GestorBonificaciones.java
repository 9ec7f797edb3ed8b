package SpaceInvaders.GameplayObjects.Bonificaciones;

import java.util.ArrayList;

/**
 * el gestor de bonificaciones es el encargado de eliminar aquellas que ya 
 * hayan sido consumidas y de recargar las que lo permita
 */
public class GestorBonificaciones
{
    private ArrayList <BonificacionTemporal> lista = new ArrayList<BonificacionTemporal>();

    
    public void addBonificacion(Bonificacion b)
    {
        Bonificacion b2;
        
        // Instantaneous bonuses take effect at once and are not kept in the list.
        if (b instanceof BonificacionInstantanea)
        {
            b.empezarBonificacion();
        }
        else
        {        
            // Comprobamos que el jugador no la tenga activa
            b2 = estaEnLista(b.getTipo());
        
            // At most one active bonus per type: the first one is stored and started.
            if (b2==null)  // No la está usando, se la activamos
            {
                // Anything not instantaneous is treated as temporal; any other Bonificacion
                // subclass would throw ClassCastException here.
                lista.add( (BonificacionTemporal) b );
                b.empezarBonificacion();             
            }
            else  // En caso contrario recargamos la existente
            {
                ((BonificacionTemporal)b2).reiniciar();
            }
        }
            
    }
    
    
    private Bonificacion estaEnLista(int tipoBonificacion)
    {
        Bonificacion bonificacion=null;
        
        for(Bonificacion b:lista)
        {
            if (b.esIgual(tipoBonificacion))
            {
                bonificacion=b;
                break;
            }
        }
        
        return bonificacion;
    }
    
    public void update()
    {
        // Every bonus is updated before any removal, so the list is not modified during this loop.
        for(Bonificacion b: lista)
            b.update();
        
        eliminarBonificacionesTerminadas();
    }


    private void eliminarBonificacionesTerminadas()
    {
       for(int i=0;i<lista.size();i++)
       {
           BonificacionTemporal b=lista.get(i);
           if (b.getTerminado()) 
           {
               lista.remove(b);
               i--;
           }
       }
    }
    
}
