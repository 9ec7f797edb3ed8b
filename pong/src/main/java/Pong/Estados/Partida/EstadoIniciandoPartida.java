package Pong.Estados.Partida;

import Pong.ControladoresEntrada.ControladorTeclado;
import Pong.Estados.IState;
import Pong.Estados.StateMachine;
import Pong.GestorJuego.EvneNor;
import Pong.InterfazUsuario.IUIListener;
import Pong.InterfazUsuario.IconoSonido;
import Pong.InterfazUsuario.Imagen;
import Pong.InterfazUsuario.Texto;
import Pong.InterfazUsuario.UIObject;
import Pong.InterfazUsuario.UIObjectInteractive;
import Pong.Utilidades.GestorXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Countdown screen before play. It polls the server every 300 ms, shows the remaining time, and
 * moves to play or to the end of the match when the server reports either.
 */
public class EstadoIniciandoPartida implements IState,IUIListener{
    
    private ArrayList<UIObject> listaObjetosInterfaz;
    private Texto textoCuentaAtras;
    
    private long ultimaSolicitud;
    private long tiempoEntreSolicitudes=300;

    public EstadoIniciandoPartida() {
        crearObjetosInterfaz();
    }
    
    @Override
    public void onSet() {
        // Zero makes the first update poll immediately.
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
        
        IconoSonido is = new IconoSonido(860,410, "sonido", 30,30);
        is.addListener(this);
        listaObjetosInterfaz.add(is);

        Texto t = new Texto(450,225,"STARTING MATCH",Texto.CENTER_ALIGNMENT,false,Color.white,60);
        listaObjetosInterfaz.add(t);
        
        textoCuentaAtras = new Texto(450,325,"",Texto.CENTER_ALIGNMENT,false,Color.red,60);
        listaObjetosInterfaz.add(textoCuentaAtras);
    }

    @Override
    public void update() {
        //Comprobar si se pulsó escape para salir
        checkInputs();

        for (UIObject objeto : listaObjetosInterfaz) {
            objeto.update();
        }
        
        solicitarDatos();
    }

    private void checkInputs() {
        ControladorTeclado controladorTeclado = ControladorTeclado.getControladorTeclado();
        if(controladorTeclado.haSidoPulsada(KeyEvent.VK_ESCAPE)){
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.finalizarConexion(); 
        }
    }

    @Override
    public void render(Graphics g) {
        for (UIObject objeto : listaObjetosInterfaz) {
            objeto.draw(g);
        }
    }

    @Override
    public void interaccion(UIObjectInteractive object) {
        
    }

    @Override
    public void receiveFromServer(String msg) {
        GestorXML gestor = GestorXML.getGestorXML();
        String estado = gestor.obtenerValorXML(msg,"estadoActual");
        boolean comprobar = estado.contentEquals("estadoIniciandoPartida");
        // There are three outcomes. Still starting updates the countdown, estadoJugando goes to
        // JUGANDO, and estadoFinPartida goes to FIN_PARTIDA. Any other state is ignored and polling
        // continues. A null state throws.
        if(comprobar){//El estado sigue siendo iniciando partida
            //Actualizar información de la cuenta atrás
            String tiempoRestante = gestor.obtenerValorXML(msg, "tiempoRestante");
            // Shown exactly as received, without parsing, so whatever text the server sends
            // appears.
            textoCuentaAtras.setTexto(tiempoRestante);
           
        }else{
            comprobar = estado.contentEquals("estadoJugando");
            if(comprobar){ // El estado ha cambiado a estado jugando
                EvneNor evneNor = EvneNor.getEvneNor();
                evneNor.cambiarEstado(StateMachine.JUGANDO);
            }else if(estado.contentEquals("estadoFinPartida")){ //El estado ha cambiado a "estado finpartida"
                EvneNor evneNor = EvneNor.getEvneNor();
                evneNor.cambiarEstado(StateMachine.FIN_PARTIDA);
            }
        }
    }
    
     private void solicitarDatos() {
        // More than 300 ms must pass between polls. ultimaSolicitud is taken after sending.
        boolean tiempoTranscurrido=System.currentTimeMillis()-ultimaSolicitud>tiempoEntreSolicitudes;
        if(tiempoTranscurrido){
            HashMap<String,String> lista = new HashMap<String,String>();
            lista.put("tipo","obtenerDatos");
            GestorXML gestor = GestorXML.getGestorXML();
            String mensaje = gestor.obtenerXML(lista);
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.sendToServer(mensaje);
            ultimaSolicitud=System.currentTimeMillis();
        }
    }
   
}
