/*
 * Shows the match result. On entry, onSet starts the game-over music and sends one data request.
 * The reply, handled by receiveFromServer, fills the two initially empty texts: win or lose, plus
 * a notice when the cause is desconexion. Leaving the state stops the music through onChange.
 * Clicks reach interaccion, where menu calls finalizarConexion and sonido calls ponerMusica.
 */
package Pong.Estados.Partida;

import Pong.Estados.IState;
import Pong.GestorJuego.EvneNor;
import Pong.InterfazUsuario.BotonInterfaz;
import Pong.InterfazUsuario.IUIListener;
import Pong.InterfazUsuario.IconoSonido;
import Pong.InterfazUsuario.Imagen;
import Pong.InterfazUsuario.Texto;
import Pong.InterfazUsuario.UIObject;
import Pong.InterfazUsuario.UIObjectInteractive;
import Pong.Sonido.GestorSonido;
import Pong.Utilidades.GestorXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;

public class EstadoFinPartida implements IState,IUIListener{
    
    private ArrayList<UIObject> listaObjetosInterfaz;
    
    /**
     * Kept as a field so receiveFromServer can replace its text. It starts empty, so nothing shows
     * until a reply arrives.
     */
    private Texto textoVictoria;
    /**
     * Set only when the cause is desconexion; nothing in this class sets it back to empty.
     */
    private Texto textoCausa;

    public EstadoFinPartida() {
        crearObjetosInterfaz();
    }
    
    private void crearObjetosInterfaz() {
        //Creamos la lista donde guardamos los objetos
        listaObjetosInterfaz = new ArrayList<UIObject>();
        //Obtenemos la dimensión
        EvneNor evneNor = EvneNor.getEvneNor();
        Dimension d = evneNor.getDimensionPantalla();
        
        Imagen fondo = new Imagen(0, 0,(int) d.getWidth(), (int)d.getHeight(), "/Imagenes/background.png");
        listaObjetosInterfaz.add(fondo);

        Texto t = new Texto(450,225,"GAME OVER",Texto.CENTER_ALIGNMENT,false,Color.white,60);
        listaObjetosInterfaz.add(t);

        IconoSonido is = new IconoSonido(860,410, "sonido", 30,30);
        // This screen listens to the sound icon so that interaccion receives its "sonido" clicks.
        is.addListener(this);
        listaObjetosInterfaz.add(is);
                
        textoVictoria = new Texto(450,325,"",Texto.CENTER_ALIGNMENT,true,Color.RED,60);
        listaObjetosInterfaz.add(textoVictoria);
        
        textoCausa = new Texto(450,400,"",Texto.CENTER_ALIGNMENT,false,Color.WHITE,60);
        listaObjetosInterfaz.add(textoCausa);
        
        BotonInterfaz bi = new BotonInterfaz(450,400,"menu","MAIN MENU",30);
        bi.addListener(this);
        listaObjetosInterfaz.add(bi);
    }
    
    @Override
    public void onSet() {
        GestorSonido gestorSonido = GestorSonido.getGestorSonido();
        gestorSonido.ponerMusica(GestorSonido.MUSICA_GAME_OVER);
        // A single request with no polling, so the result texts depend on the first reply that
        // arrives.
        solicitarDatos();
    }

    @Override
    public void onChange() {
        GestorSonido gestorSonido = GestorSonido.getGestorSonido();
        gestorSonido.detenerMusica();
    }
    
    private void solicitarDatos(){
        HashMap<String,String> lista = new HashMap<String,String>();
        lista.put("tipo","obtenerDatos");
        GestorXML gestor = GestorXML.getGestorXML();
        String mensaje = gestor.obtenerXML(lista);
        EvneNor evneNor = EvneNor.getEvneNor();
        evneNor.sendToServer(mensaje);        
    }

    @Override
    public void receiveFromServer(String msg) {
        GestorXML gestor = GestorXML.getGestorXML();
        String valorGanador = gestor.obtenerValorXML(msg, "esGanador");
        // parseBoolean gives true only for "true" in any letter case. Any other value, including
        // null, shows YOU LOSE.
        boolean esGanador = Boolean.parseBoolean(valorGanador);
        
        if(esGanador){
            textoVictoria.setTexto("YOU WIN");
        }else{
            textoVictoria.setTexto("YOU LOSE");
        }
        
        String causa = gestor.obtenerValorXML(msg,"causa");
        // A null causa throws here. Any cause other than desconexion leaves textoCausa unchanged.
        if(causa.contentEquals("desconexion")){
            textoCausa.setTexto("OPPONENT DISCONNECTED");
        }
    }

    @Override
    public void update() {
        for(UIObject objeto : listaObjetosInterfaz){
            objeto.update();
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
        // "menu" comes from the button and "sonido" from the sound icon; any other identifier is
        // ignored.
        if(id.contentEquals("menu")){
            EvneNor evneNor = EvneNor.getEvneNor();
            evneNor.finalizarConexion();
        }else if(id.contentEquals("sonido")) { 
             GestorSonido gestorSonido = GestorSonido.getGestorSonido();            
            // Calls ponerMusica with the same track as onSet.
            gestorSonido.ponerMusica(GestorSonido.MUSICA_GAME_OVER);
        }
    }
    
}
