/*
 * Runs the rally of a match. Construction picks at random which player gets each side and who
 * serves first. Each actualizar moves the Bola, bounces it off the top and bottom, scores and
 * re-serves when it leaves by a side, and checks paddle collisions; once Marcador reports a
 * winner, it hands the Marcador to Partida to end the match. envioCliente serves both clients from
 * this shared state, sending the opponent's position, both scores and the ball, and stores each
 * client's own paddle height.
 */
package Partida.Estados;

import GestionClientes.Cliente;

import Partida.GameObjets.Bola;
import Partida.GameObjets.Jugador;
import Partida.GameObjets.Marcador;
import Partida.GameObjets.Tablero;
import Partida.Partida;

import Utilidades.GestorXML;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Random;

public class EstadoJugando implements IEstado {


    /**
     * jugador1 and jugador2 belong to the clients that Partida numbers 1 and 2; their board side
     * is random and not tied to that number.
     */
    private Jugador jugador1;
    private Jugador jugador2;
    private Tablero tablero;
    private Marcador marcador;
    private Bola bola;
    private Partida partida;


    public EstadoJugando(Partida partida) {
        this.partida = partida;
        inicializar();
    }

    private void inicializar() {
        tablero = new Tablero();
        marcador = new Marcador();
        crearJugadores();
        crearBola();
    }

    public Marcador getMarcador()
    {
        return this.marcador;
    }

    private void crearBola(){

        Random r = new Random();
        // nextInt(2) gives 0 or 1 with equal chance, so either player may serve first.
        int num = r.nextInt(2);
        bola = new Bola();

        if (num == 1){
            bola.lanzarBolaDesdeJugador(jugador1);
        }
        else{
            bola.lanzarBolaDesdeJugador(jugador2);
        }

    }

    private void crearJugadores() {

        Random r = new Random();
        int num = r.nextInt(2);

        if (num == 1) {
            jugador1 = new Jugador(Jugador.LADO_IZQUIERDO);
            jugador2 = new Jugador(Jugador.LADO_DERECHO);

        } else {
            jugador1 = new Jugador(Jugador.LADO_DERECHO);
            jugador2 = new Jugador(Jugador.LADO_IZQUIERDO);
        }
    }

    @Override
    public void actualizar() {
        // The winner check comes before moving the ball, so the point that decides the match is
        // only acted on in the next actualizar call.
        if (marcador.hayGanador()) {
            partida.setEstadoFinPartida(marcador, EstadoFinPartida.VICTORIA_POR_PUNTOS);
        } else {
            bola.moverBola();
            // Bounds are checked before collisions, so a ball that left the board is already
            // re-served from a paddle when collisions are tested.
            comprobarBolaFueraTablero();
            comprobarColisionJugadores();
        }
    }

    private void comprobarColisionJugadores() {
        jugador1.comprobarColision(bola);
        jugador2.comprobarColision(bola);
    }

    private void comprobarBolaFueraTablero() {
        int codigo = tablero.bolaOutOfBounds(bola);

        //Choque con un borde: la bola rebota
        if (codigo == Tablero.FUERA_ARRIBA) {
            bola.rebotar();
        }

        else if (codigo == Tablero.FUERA_ABAJO) {
            bola.rebotar();
        }

        //La bola sale por un lateral: punto y nuevo saque
        else if (codigo == Tablero.FUERA_IZQUIERDA) {
            // The player whose side the ball leaves by concedes: if jugador1 is on the right, a
            // ball out on the left scores for player 1, and jugador2, who conceded, serves next;
            // otherwise the roles swap.
            if (jugador1.getPosicionTablero() == Jugador.LADO_DERECHO) {
                marcador.aumentarPuntos(1);
                bola.lanzarBolaDesdeJugador(jugador2);
            } else {
                marcador.aumentarPuntos(2);
                bola.lanzarBolaDesdeJugador(jugador1);
            }
        }

        else if (codigo == Tablero.FUERA_DERECHA) {
            // Mirror of the left case: with jugador1 on the left, a ball out on the right is
            // player 1's point and jugador2 serves.
            if (jugador1.getPosicionTablero() == Jugador.LADO_IZQUIERDO) {
                marcador.aumentarPuntos(1);
                bola.lanzarBolaDesdeJugador(jugador2);
            } else {
                marcador.aumentarPuntos(2);
                bola.lanzarBolaDesdeJugador(jugador1);
            }
        }
    }




    @Override
    public void envioCliente(Cliente c, String msg, PrintWriter out) {
        String tipoMensaje = GestorXML.getGestorXML().obtenerValorXML(msg, "tipo");

        if (tipoMensaje.contentEquals("obtenerDatos")) {
            HashMap<String,String> lista = new HashMap<>();
            // Any number other than 1 is handled as player 2.
            int numCliente = partida.getIdCliente(c);

            if (numCliente == 1) {

                //Actualizar valores opponente
                lista.put("posYOponente", String.valueOf(jugador2.getPosY()));
                lista.put("puntuacionJugador", String.valueOf(marcador.getPuntuacionJugador(1)));
                lista.put("puntuacionOponente", String.valueOf(marcador.getPuntuacionJugador(2)));

                //Actualiza la bola
                if (jugador1.getPosicionTablero() == Jugador.LADO_DERECHO) {
                    lista.put("bolaX", String.valueOf(bola.getPosXInvertida(tablero)));
                    lista.put("bolaY", String.valueOf(bola.getPosY()));
                } else {

                    lista.put("bolaX", String.valueOf(bola.getPosX()));
                    lista.put("bolaY", String.valueOf(bola.getPosY()));
                }

            } else {

                //Actualizar valores opponente
                lista.put("posYOponente", String.valueOf(jugador1.getPosY()));
                lista.put("puntuacionJugador", String.valueOf(marcador.getPuntuacionJugador(2)));
                lista.put("puntuacionOponente", String.valueOf(marcador.getPuntuacionJugador(1)));

                //Actualiza la bola
                if (jugador2.getPosicionTablero() == Jugador.LADO_DERECHO) {
                    lista.put("bolaX",String.valueOf( bola.getPosXInvertida(tablero)));
                    lista.put("bolaY",String.valueOf( bola.getPosY()));
                } else {
                    lista.put("bolaX",String.valueOf( bola.getPosX()));
                    lista.put("bolaY",String.valueOf( bola.getPosY()));
                }
            }
            lista.put("estadoActual", "estadoJugando");
            lista.put("direccionBolaX", String.valueOf(bola.getDireccionX()));
            String xml = GestorXML.getGestorXML().obtenerXML(lista);
            out.println(xml);

        } else if (tipoMensaje.contentEquals("envioDatos")) {
            // Only the sender's own paddle is moved, from its posY field; a value
            // Double.parseDouble cannot read throws NumberFormatException.
            String posicionY = GestorXML.getGestorXML().obtenerValorXML(msg, "posY");
            int numCliente = partida.getIdCliente(c);
            //Actualizar posicion del jugador solicitante
            if (numCliente == 1) {
                jugador1.setPosY(Double.parseDouble(posicionY));
            } else {
                jugador2.setPosY(Double.parseDouble(posicionY));
            }
        } else if (tipoMensaje.contentEquals("envioFuncion")) {
            String idFuncion = GestorXML.getGestorXML().obtenerValorXML(msg, "idFuncion");
            // Other idFuncion values are ignored; setEstadoPausa receives the requesting client.
            if (idFuncion.contentEquals("pausar")) {
                partida.setEstadoPausa(c);
            }
        }
    }
}
