/*
 * Manages a pause in two phases. intentarPausar starts a pause for one player; a resume countdown
 * then begins either when that player sends reanudar or when tiempoMaximoPausa runs out. Once
 * tiempoMaximoReanudacion has passed, actualizar returns Partida to the playing state.
 * intentarPausar succeeds at most once per player number, because its flag is only ever set within
 * this instance. obtenerDatos replies tell each client whether it asked for the pause, which phase
 * is running and the whole seconds left in it.
 */
package Partida.Estados;

import GestionClientes.Cliente;

import Partida.Partida;

import Utilidades.GestorXML;

import java.io.PrintWriter;
import java.util.HashMap;

public class EstadoPausa implements IEstado {

    private long tiempoInicioPausa;
    private long tiempoMaximoPausa;
    /**
     * Set by a successful intentarPausar for that player and never cleared here, so a second call
     * for the same player returns false.
     */
    private boolean haPausadoJugador1;
    private boolean haPausadoJugador2;
    /**
     * Player number of the last successful pause; only this player can start the resume countdown.
     */
    private int jugadorSolicitante;
    private boolean reaunandoPartida;
    private long tiempoInicioReanudarPartida;
    private long tiempoMaximoReanudacion;

    private Partida partida;

    public EstadoPausa(Partida partida) {
        this.partida = partida;
        inicializar();
    }

    private void inicializar() {
        haPausadoJugador1 = false;
        haPausadoJugador2 = false;
        reaunandoPartida = false;
        String tiempo = GestorXML.getGestorXML().obtenerValorConfiguracion("estadoPausa", "tiempoMaximoPausa");
        tiempoMaximoPausa = Long.parseLong(tiempo);


        tiempo = GestorXML.getGestorXML().obtenerValorConfiguracion("estadoPausa", "tiempoMaximoReanudacion");
        tiempoMaximoReanudacion = Long.parseLong(tiempo);
    }


    @Override
    public void envioCliente(Cliente c, String msg, PrintWriter out) {
        String tipoMensaje = GestorXML.getGestorXML().obtenerValorXML(msg, "tipo");

        if (tipoMensaje.contentEquals("obtenerDatos")) {

            HashMap<String,String> lista = new HashMap<>();
            int numJugador = partida.getIdCliente(c);

            boolean esSolicitante;

            if (numJugador == jugadorSolicitante) {
                esSolicitante = true;
            } else {
                esSolicitante = false;
            }

            lista.put("esSolicitante",  String.valueOf(esSolicitante));
            lista.put("reanudandoPartida",  String.valueOf(reaunandoPartida));

            // tiempoRestante counts down the resume phase while it runs and the pause phase before
            // it, in whole seconds truncated toward zero.
            if (reaunandoPartida) {
                lista.put("tiempoRestante", String.valueOf(getTiempoRestanteReanudacion()));
            } else {
                lista.put("tiempoRestante",  String.valueOf(getTiempoRestantePausa()));
            }
            lista.put("estadoActual","estadoPausa");

            String xml = GestorXML.getGestorXML().obtenerXML(lista);
            out.println(xml);
            
        } else if (tipoMensaje.contentEquals("envioFuncion")) {
            String idFuncion = GestorXML.getGestorXML().obtenerValorXML(msg, "idFuncion");

            if (idFuncion.contentEquals("reanudar")) {
                int numJugador = partida.getIdCliente(c);
                intentarReanudarPartida(numJugador);
            }
        }
    }


    /**
     * Any number other than 1 is handled as player 2. A successful call clears reaunandoPartida
     * and restarts the pause clock, so actualizar measures the pause from this moment.
     */
    public boolean intentarPausar(int numJugador) {
        if (numJugador == 1) {
            if (haPausadoJugador1) {
                return false;
            }
            reaunandoPartida = false;
            haPausadoJugador1 = true;
            tiempoInicioPausa = System.currentTimeMillis();
            jugadorSolicitante = numJugador;
            return true;
        }
        if (haPausadoJugador2) {
            return false;
        }
        reaunandoPartida = false;
        haPausadoJugador2 = true;
        tiempoInicioPausa = System.currentTimeMillis();
        jugadorSolicitante = numJugador;
        return true;
    }

    private void intentarReanudarPartida(int numJugador) {
        if (numJugador == jugadorSolicitante) {
            // A repeated reanudar during the resume countdown does not restart it, and a request
            // from the other player is ignored.
            if (!reaunandoPartida) {
                iniciarReanudacionPartida();
            }
        }
    }

    private void iniciarReanudacionPartida() {
        tiempoInicioReanudarPartida = System.currentTimeMillis();
        reaunandoPartida = true;
    }

    private int getTiempoRestantePausa() {
        long tiempoTranscurrido = System.currentTimeMillis() - tiempoInicioPausa;
        int tiempoRestante = (int)((tiempoMaximoPausa - tiempoTranscurrido)/1000);
        return tiempoRestante;
    }

    private int getTiempoRestanteReanudacion() {
        long tiempoTranscurrido = System.currentTimeMillis() - tiempoInicioReanudarPartida;
        int tiempoRestante = (int)((tiempoMaximoReanudacion - tiempoTranscurrido)/1000);
        return tiempoRestante;
    }

    private boolean comprobarFinPausa() {
        long tiempoTranscurrido = System.currentTimeMillis() - tiempoInicioPausa;

        // The comparison is strict: with a 30000 ms limit, the pause ends on the first actualizar
        // after more than 30000 ms have elapsed.
        if (tiempoTranscurrido > tiempoMaximoPausa) {
            return true;
        }
        return false;
    }

    private boolean comprobarFinReanudacion() {
        long tiempoTranscurrido = System.currentTimeMillis() - tiempoInicioReanudarPartida;

        if (tiempoTranscurrido > tiempoMaximoReanudacion) {
            return true;
        }
        return false;
    }

    @Override
    public void actualizar() {
        // Pause expiry does not resume play directly; it starts the same resume countdown a
        // reanudar request would, so play always resumes only after tiempoMaximoReanudacion.
        if (reaunandoPartida) {
            boolean finReanudacion = comprobarFinReanudacion();

            if (finReanudacion) {
                partida.setEstadoJugando();
            }
        } else {
            boolean finPausa = comprobarFinPausa();

            if (finPausa) {
                iniciarReanudacionPartida();
            }
        }
    }
}
