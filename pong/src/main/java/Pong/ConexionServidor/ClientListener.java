/*
 * Callbacks a connection client uses to report connection results, disconnections and received
 * server messages.
 */
package Pong.ConexionServidor;

public interface ClientListener {
    public void unknownHost();
    public void couldNotConnect();
    public void recivedInput(String input);
    public void serverClosed();
    public void disconnected();
    public void connectedToServer();
}
