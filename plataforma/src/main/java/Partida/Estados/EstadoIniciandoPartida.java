/*
 * Runs the pre-match countdown: once iniciarCuentaAtras records the start time, each actualizar
 * checks the elapsed milliseconds and moves Partida to the playing state after tiempoMaximoInicio.
 * Meanwhile, obtenerDatos requests get the whole seconds left.
 */
package Partida.Estados;

import GestionClientes.Cliente;

import Partida.Partida;

import Utilidades.GestorXML;

import java.io.PrintWriter;
import java.util.HashMap;

public class EstadoIniciandoPartida implements IEstado {

    private long tiempoInicio;
    /**
     * Countdown length in milliseconds, from the estadoIniciandoPartida/tiempoMaximoInicio
     * setting; Long.parseLong throws if it is not numeric.
     */
    private long tiempoMaximoInicio;
    private boolean inicioCuenta;
    private Partida partida;

    public EstadoIniciandoPartida(Partida partida) {
        this.partida = partida;
        inicializar();
    }

    private void inicializar() {
        inicioCuenta = false;

        String tiempo = GestorXML.getGestorXML().obtenerValorConfiguracion("estadoIniciandoPartida", "tiempoMaximoInicio");
        tiempoMaximoInicio = Long.parseLong(tiempo);
    }

    public void iniciarCuentaAtras() {
        tiempoInicio = System.currentTimeMillis();
        inicioCuenta = true;
    }

    @Override
    public void envioCliente(Cliente c, String msg, PrintWriter out) {
        String tipoMensaje = GestorXML.getGestorXML().obtenerValorXML(msg, "tipo");

        if (tipoMensaje.contentEquals("obtenerDatos")) {

            HashMap<String,String> lista = new HashMap<>();

            String tiempoRestante = String.valueOf(getTiempoRestante());

            lista.put("tiempoRestante", tiempoRestante);
            lista.put("estadoActual", "estadoIniciandoPartida");
            String xml = GestorXML.getGestorXML().obtenerXML(lista);
            out.println(xml);

        }
    }

    private int getTiempoRestante() {
        long tiempoTranscurrido = System.currentTimeMillis() - tiempoInicio;
        // Integer division truncates toward zero: a 5000 ms limit with 1200 ms elapsed gives 3,
        // and 200 ms past the end gives -200/1000 = 0.
        int tiempoRestante = (int)((tiempoMaximoInicio - tiempoTranscurrido)/1000);
        return tiempoRestante;
    }

    @Override
    public void actualizar() {
        if (inicioCuenta) { //Si se ha iniciado la cuenta atras

            long tiempoTranscurrido = System.currentTimeMillis() - tiempoInicio;

            if (tiempoTranscurrido > tiempoMaximoInicio) { //Si ha transcurrido la cuenta atras
                // The comparison is strict, so the switch happens on the first call after the
                // limit has passed, not exactly at it.
                partida.setEstadoJugando();
            }
        }
    }
}
