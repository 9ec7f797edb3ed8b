/*
 * Callbacks a server makes on connect, disconnect, each received message and close.
 */
package Servidor;

import java.io.PrintWriter;

public interface ServerListener {

    public void clientConncted(String ip, String puerto, PrintWriter out);
    public void clientDisconnected(String ip, String puerto);
    public void recivedInput(String ip, String puerto, String msg, PrintWriter out);
    public void serverClosed();
}
