/*
 * Contract for match states: answer client messages and advance on actualizar.
 */
package Partida.Estados;

import GestionClientes.Cliente;

import java.io.PrintWriter;

public interface IEstado {
    public void envioCliente(Cliente c, String msg, PrintWriter out);
    public void actualizar();
}
