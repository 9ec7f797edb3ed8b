/*
 * Ends a match: iniciarFinPartida stores the final Marcador and cause, reads kValor from
 * configuration and applies an Elo update to both players' profiles at once. Afterwards
 * envioCliente answers each obtenerDatos request with that client's result. iniciarFinPartida has
 * to run before envioCliente, because the answer reads marcador and causaFinPartida.
 */
package Partida.Estados;

import GestionClientes.Cliente;

import Partida.GameObjets.Marcador;
import Partida.Partida;

import Utilidades.GestorXML;

import java.io.PrintWriter;
import java.util.HashMap;

public class EstadoFinPartida implements IEstado {

    private Partida partida;

    private Marcador marcador;

    public final static int VICTORIA_POR_PUNTOS = 0;
    public final static int VICTORIA_POR_DESCONEXION = 1;
    private int causaFinPartida;


    /**
     * Elo K factor from the partida/kValor setting; since a result minus an expected score lies
     * between -1 and 1, each rating moves by less than this per match.
     */
    private int kValor;

    public EstadoFinPartida(Partida partida) {
        this.partida = partida;
    }

    public void iniciarFinPartida(Marcador marcador, int causa, Cliente c1, Cliente c2) {
        this.marcador = marcador;
        causaFinPartida = causa;

        String valor = GestorXML.getGestorXML().obtenerValorConfiguracion("partida", "kValor");
        // A missing or non-numeric setting makes Integer.parseInt throw before any rating is
        // updated.
        kValor = Integer.parseInt(valor);

        actualizarResultadoClientes(c1, c2);
    }

    @Override
    public void envioCliente(Cliente c, String msg, PrintWriter out) {
        String tipoMensaje = GestorXML.getGestorXML().obtenerValorXML(msg, "tipo");

        if (tipoMensaje.contentEquals("obtenerDatos")) {

            HashMap<String,String> lista = new HashMap<>();

            // On a disconnection any client that asks is told it won, with causa desconexion;
            // otherwise the result comes from the Marcador.
            if (causaFinPartida == VICTORIA_POR_DESCONEXION) {
                lista.put("causa", "desconexion");
                lista.put("esGanador", String.valueOf(true));
            } else {
                boolean ganador = esGanadorPartida(c);
                lista.put("esGanador", String.valueOf(ganador));
                lista.put("causa", "puntos");
            }
            lista.put("estadoActual", "estadoFinPartida");
            String xml = GestorXML.getGestorXML().obtenerXML(lista);
            out.println(xml);
        }
    }

    @Override
    public void actualizar() {
    }


    /**
     * Compares the client's number in Partida with the Marcador's winner number, so it needs
     * marcador to be set by iniciarFinPartida first.
     */
    private boolean esGanadorPartida(Cliente c) {
        int numCliente = partida.getIdCliente(c);
        int numGanador = marcador.getGanador();

        if (numCliente == numGanador) {
            return true;
        }
        return false;
    }


    private void actualizarResultadoClientes(Cliente c1, Cliente c2) {
        int eloJugador1 = c1.getPerfilJugador().getElo();
        int eloJugador2 = c2.getPerfilJugador().getElo();

        // Standard Elo: with ratings of 10^(elo/400), the two expected scores always add up to 1;
        // for 1900 against 1500 player 1 expects 10/11, about 0.909.
        double ratingJugador1 = Math.pow(10, eloJugador1/400.0);
        double ratingJugador2 = Math.pow(10, eloJugador2/400.0);

        double expectedJugador1 = ratingJugador1 / (ratingJugador1 + ratingJugador2);
        double expectedJugador2 = ratingJugador2 / (ratingJugador1 + ratingJugador2);

        int victoriaJugador1;
        int victoriaJugador2;

        // On a disconnection the player who stayed wins, as envioCliente tells him.
        boolean ganaJugador1 = (causaFinPartida == VICTORIA_POR_DESCONEXION) ? c1.getEstado() != Cliente.ESTADO_DESCONECTADO : esGanadorPartida(c1);
        if (ganaJugador1) {
            victoriaJugador1 = 1;
            victoriaJugador2 = 0;
        } else {
            victoriaJugador1 = 0;
            victoriaJugador2 = 1;
        }

        // The cast truncates toward zero; with kValor 32, a 1900 player beating a 1500 player gets
        // 1900 + 32*(1-0.909), about 1902.9, so 1902.
        int nuevoEloJugador1 = (int) (eloJugador1 + (kValor * (victoriaJugador1 - expectedJugador1)));
        int nuevoEloJugador2 = (int) (eloJugador2 + (kValor * (victoriaJugador2 - expectedJugador2)));

        c1.getPerfilJugador().actualizarPerfil(nuevoEloJugador1);
        c2.getPerfilJugador().actualizarPerfil(nuevoEloJugador2);

    }

}
