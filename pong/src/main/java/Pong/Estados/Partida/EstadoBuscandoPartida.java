/*
 * Builds its interface objects once, in the constructor, and reuses them on every entry. Each
 * update advances those objects, sends the identification message if it has not yet gone out since
 * the last onSet, and sends a data request when the polling interval has passed. Replies come back
 * through receiveFromServer, which checks the estadoActual field. The CANCEL button registers this
 * screen as its listener, and pressing it calls finalizarConexion on the shared EvneNor instance.
 */
package Pong.Estados.Partida;

import Pong.Estados.IState;
import Pong.Estados.StateMachine;
import Pong.GestorJuego.EvneNor;
import Pong.InterfazUsuario.BotonInterfaz;
import Pong.InterfazUsuario.IUIListener;
import Pong.InterfazUsuario.IconoSonido;
import Pong.InterfazUsuario.Imagen;
import Pong.InterfazUsuario.Texto;
import Pong.InterfazUsuario.UIObject;
import Pong.InterfazUsuario.UIObjectInteractive;
import Pong.Utilidades.GestorUsuarios;
import Pong.Utilidades.GestorXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Waiting screen while the server looks for an opponent. It identifies once per entry, then polls
 * the server state every second and switches to the countdown as soon as the server no longer
 * reports searching.
 */
public class EstadoBuscandoPartida implements IState, IUIListener{

    private ArrayList<UIObject> listaObjetosInterfaz;
    /**
     * Cleared by onSet, so each new entry into this state identifies again exactly once.
     */
    private boolean identificado; //identificado con el servidor
    private long ultimaSolicitud;
    /**
     * Interval in milliseconds. The test in solicitarDatos is strictly greater-than: after a
     * request at 5000, none is sent at 6000 and one is sent at 6001.
     */
    private long tiempoEntreSolicitudes=1000;

    public EstadoBuscandoPartida() {
        crearObjetosInterfaz();
    }

    @Override
    public void onSet() {
        identificado=false;
        // Zero makes the first update after entry send a request at once, since the current time
        // minus 0 far exceeds 1000.
        ultimaSolicitud=0;
    }

    @Override
    public void onChange() {
       
    }

    private void crearObjetosInterfaz() {
        //Creamos la lista donde guardamos los objetos
        listaObjetosInterfaz = new ArrayList<UIObject>();
        //Obtenemos la dimensión
        EvneNor evneNor = EvneNor.getEvneNor();
        Dimension d = evneNor.getDimensionPantalla();

        Imagen fondo = new Imagen(0, 0,(int) d.getWidth(), (int)d.getHeight(), "/Imagenes/background.png");
        listaObjetosInterfaz.add(fondo);

        Texto t = new Texto(450,225,"SEARCHING FOR MATCH...",Texto.CENTER_ALIGNMENT,true,Color.red,60);
        listaObjetosInterfaz.add(t);
        
        IconoSonido is = new IconoSonido(860,410, "sonido", 30,30);
        listaObjetosInterfaz.add(is);
        
        BotonInterfaz bi = new BotonInterfaz(450,400,"atras","CANCEL",30);
        bi.addListener(this);
        listaObjetosInterfaz.add(bi);

    }

    @Override
    public void update() {

        for(UIObject objeto : listaObjetosInterfaz){
            objeto.update();
        }
        
        // On the first update after onSet both methods fire, so the identification message always
        // precedes the first data request.
        enviarIdentificacion();
        solicitarDatos();
    }

    private void solicitarDatos() {        
        boolean tiempoTranscurrido=System.currentTimeMillis()-ultimaSolicitud>tiempoEntreSolicitudes;
        if(tiempoTranscurrido){
            HashMap<String,String> lista = new HashMap<String,String>();
            lista.put("tipo","obtenerDatos");
            GestorXML gestor = GestorXML.getGestorXML();
            String mensaje = gestor.obtenerXML(lista);
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.sendToServer(mensaje);
            // The timestamp is taken after sending, so the next interval is measured from this
            // send.
            ultimaSolicitud=System.currentTimeMillis();
        }
    }

    private void enviarIdentificacion() {        
        if(!identificado){
            // The flag is set before the message is built, so later updates skip this block until
            // onSet clears it.
            identificado=true;//solo se identifica una vez
            //Enviamos al servidor DATOS EN TIPO XML al servidor     
            HashMap<String,String> lista = new HashMap<String,String>();
            lista.put("tipo","envioDatos");
            GestorUsuarios gestor = GestorUsuarios.getGestorUsuarios();
            // The identifier comes from whichever user GestorUsuarios currently holds.
            String idUsuario = gestor.getUsuarioActual().getIdentificador();
            lista.put("identificador", idUsuario);
            GestorXML gestorXML = GestorXML.getGestorXML();
            String mensaje = gestorXML.obtenerXML(lista);
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.sendToServer(mensaje);
        }
    }

    @Override
    public void render(Graphics g) {
        for(UIObject objeto : listaObjetosInterfaz){
            objeto.draw(g);
        }
    }

    @Override
    public void interaccion(UIObjectInteractive object) {
        String id = object.getIdentificador();
        // Only the "atras" identifier is handled; clicks on any other object do nothing here.
        if(id.contentEquals("atras")){
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.finalizarConexion();
        }
    }

    @Override
    public void receiveFromServer(String msg) {
        GestorXML gestorXML = GestorXML.getGestorXML();
        String estadoActual = gestorXML.obtenerValorXML(msg,"estadoActual");
        boolean comprobar = estadoActual.contentEquals("estadoBuscandoPartida");
        // Any state other than estadoBuscandoPartida switches to INICIANDO_PARTIDA, whatever that
        // state is. A null estadoActual throws on contentEquals.
        if(!comprobar){
            EvneNor.getEvneNor().cambiarEstado(StateMachine.INICIANDO_PARTIDA);
        }
    }
    
}
