/*
 * Runs the play screen. Each update reads keys, updates the local paddle and the interface
 * objects, and, once more than 15 ms have passed, sends a data request followed by the local
 * paddle's Y position. While the reply's state is estadoJugando, receiveFromServer copies the
 * opponent paddle, ball position, horizontal ball direction and both scores into local objects. On
 * estadoPausa or estadoFinPartida it switches state instead. Rendering layers the interface
 * objects first, then a dashed center line, then ball and paddles.
 */
package Pong.Estados.Partida;

import Pong.ControladoresEntrada.ControladorTeclado;
import Pong.Estados.IState;
import Pong.Estados.StateMachine;
import Pong.GameplayObjects.Bola;
import Pong.GameplayObjects.Paddle;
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

public class EstadoJugando implements IState, IUIListener{
    
    private ArrayList<UIObject> listaObjetosInterfaz;
    private Texto puntuacionJugador;
    private Texto puntuacionOponente;
    
    private long ultimaSolicitud;
    /**
     * Milliseconds between exchanges, tested with strict greater-than. After an exchange at 1000,
     * the next goes out on the first update at 1016 or later.
     */
    private long tiempoEntreSolicitudes=15;
    
    private Paddle paletaJugador;
    private Paddle paletaOponente;
    /**
     * Its position and direction are only ever set from server replies.
     */
    private Bola bola;

    public EstadoJugando() {
        crearObjetosInterfaz();
        // All three groups of objects are created in the constructor, since render and update use
        // them without null checks.
        bola = new Bola();
        crearPaletas();
    }
    
    private void crearPaletas(){
        GestorXML gestorXML = GestorXML.getGestorXML();
        // Configuration values are read once, here. A missing or non-numeric value makes
        // Double.parseDouble throw, so the constructor fails.
        String s = gestorXML.obtenerValorConfiguracion("jugador", "posYInicial");
        double posY = Double.parseDouble(s);
        
        s = gestorXML.obtenerValorConfiguracion("jugador","posXIzquierda");
        double xIzquierda = Double.parseDouble(s);
        
        s = gestorXML.obtenerValorConfiguracion("jugador", "posXDerecha");
        double xDerecha = Double.parseDouble(s);
        
        // The local player always takes the left X and the opponent the right X, both starting at
        // the same Y.
        paletaJugador=new Paddle(xIzquierda,posY);
        paletaOponente=new Paddle(xDerecha,posY);
    }
    
    @Override
    public void onSet() {
        // Zero makes the first update after entry exchange data immediately.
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
        
        // The score texts sit at x 200 and 700, on either side of the center line at 452.
        puntuacionJugador = new Texto(200,180,"",Texto.CENTER_ALIGNMENT,false,Color.WHITE,100);
        listaObjetosInterfaz.add(puntuacionJugador);
        
        puntuacionOponente = new Texto(700,180,"",Texto.CENTER_ALIGNMENT,false,Color.white,100);
        listaObjetosInterfaz.add(puntuacionOponente);
    
    }

    @Override
    public void update() {
        
        checkInputs();
        
        // Only the local paddle is updated from input; the opponent paddle moves only through
        // setPosicionY in receiveFromServer.
        paletaJugador.update();
        
        for (UIObject objeto : listaObjetosInterfaz) {
            objeto.update();
        }
        
        solicitarYEnviarDatos();
    }

    private void checkInputs() {
        ControladorTeclado controladorTeclado = ControladorTeclado.getControladorTeclado();
        // P only asks the server to pause. The local switch to PAUSA happens later, when a reply
        // reports estadoPausa. Because of the else-if, pressing Escape in the same frame is
        // ignored.
        if(controladorTeclado.haSidoPulsada(KeyEvent.VK_P)){ //Se pulsó la tecla 'p'            
            HashMap<String,String> lista = new HashMap<String,String>();
            lista.put("tipo","envioFuncion");
            lista.put("idFuncion","pausar");
            GestorXML gestor = GestorXML.getGestorXML();
            String mensaje = gestor.obtenerXML(lista);
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.sendToServer(mensaje);
        }else if(controladorTeclado.haSidoPulsada(KeyEvent.VK_ESCAPE)){
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.finalizarConexion(); 
        }
    }

    @Override
    public void render(Graphics g) {
        for (UIObject objeto : listaObjetosInterfaz) {
            objeto.draw(g);
        }
        
        // Drawn after the interface objects so the background image does not cover it, and before
        // ball and paddles so they stay on top.
        dibujarLineaTablero(g);
        
        bola.draw(g);
        paletaJugador.draw(g);
        paletaOponente.draw(g);
    }
    
    public void dibujarLineaTablero(Graphics g){
        int numLineas = 20;
        int ancho = 5;
        int alto = 16;
        // Integer division gives 5/2 = 2, so every dash starts at x 452.
        int x = 450+ancho/2;
        int y=5;
        // A step of 22 with 16-pixel dashes leaves 6-pixel gaps. The twentieth dash starts at 5 +
        // 19 × 22 = 423 and ends at 439.
        int aumentoY=22;
        
        g.setColor(Color.white);
        
        for(int i=0;i<numLineas;i++){
            g.fillRect(x, y, ancho, alto);
            y+=aumentoY;
        }
    }

    @Override
    public void interaccion(UIObjectInteractive object) {
        
    }
    private void solicitarYEnviarDatos(){
        boolean tiempoTranscurrido=System.currentTimeMillis()-ultimaSolicitud>tiempoEntreSolicitudes;
        if(tiempoTranscurrido){
            //Solicitamos los datos del juego
            HashMap<String,String> lista = new HashMap<String,String>();
            lista.put("tipo","obtenerDatos");
            GestorXML gestor = GestorXML.getGestorXML();
            String mensaje = gestor.obtenerXML(lista);
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.sendToServer(mensaje);
            
            //Enviamos los datos de nuestro jugador
            lista=new HashMap<String,String>();
            lista.put("tipo", "envioDatos");
            double posY=paletaJugador.getPosicionY();
            lista.put("posY",String.valueOf(posY));
            mensaje = gestor.obtenerXML(lista); 
            evneNor.sendToServer(mensaje);
            
            // Set after both sends, so the request and the position message always travel
            // together.
            ultimaSolicitud=System.currentTimeMillis();
            
        }
    }
    
    
    @Override
    public void receiveFromServer(String msg) {
        
        
        // Prints the milliseconds since the last exchange to standard output on every reply.
        long transcurrido = System.currentTimeMillis()-ultimaSolicitud;
        System.out.println(transcurrido);
        
        
        GestorXML gestor = GestorXML.getGestorXML();
        String estado = gestor.obtenerValorXML(msg,"estadoActual");
        // A null estadoActual throws here, as do missing numeric fields below, since
        // Double.parseDouble rejects null.
        boolean comprobar = estado.contentEquals("estadoJugando");
        
        if(comprobar){ //No se cambió de estado
            //Actualizar los datos de la partida
            //Actualizamos el oponente
            String valor =gestor.obtenerValorXML(msg, "posYOponente");
            paletaOponente.setPosicionY(Double.parseDouble(valor));
            //Actualizamos el estado de la bola:
            //A. Posicion
            valor=gestor.obtenerValorXML(msg,"bolaX");
            double bolaX = Double.parseDouble(valor);
            valor=gestor.obtenerValorXML(msg,"bolaY");
            double bolaY = Double.parseDouble(valor);
            bola.setPos(bolaX, bolaY);
            //B. Direccion de la bola
            valor = gestor.obtenerValorXML(msg,"direccionBolaX");
            double dX = Double.parseDouble(valor);
            // Only the horizontal direction is taken from the reply.
            bola.setDireccionX(dX);
            //Actualizamos las puntuaciones
            valor = gestor.obtenerValorXML(msg,"puntuacionJugador");
            // Scores are shown exactly as the reply's text, without parsing.
            puntuacionJugador.setTexto(valor);
            
            
            valor = gestor.obtenerValorXML(msg,"puntuacionOponente");
            puntuacionOponente.setTexto(valor);
            
            
        }else{//Debemos cambiar de estado
            // estadoPausa goes to PAUSA and estadoFinPartida to FIN_PARTIDA. Any other state is
            // ignored and polling continues.
            comprobar = estado.contentEquals("estadoPausa");
            // Any state other than estadoPausa or estadoFinPartida leaves this screen active, and
            // polling continues.
            if(comprobar){ //Cambiando a pausa
                EvneNor evneNor = EvneNor.getEvneNor(); //Cambiar estado en local
                evneNor.cambiarEstado(StateMachine.PAUSA);
            }else if(estado.contentEquals("estadoFinPartida")){ //Cambiando a estado de fin partida
                EvneNor evneNor = EvneNor.getEvneNor(); //Cambiar estado en local
                evneNor.cambiarEstado(StateMachine.FIN_PARTIDA);
            }
        }
    }
    
    
}
