/*
 * Callback that interactive UI objects call with themselves when activated.
 */
package Pong.InterfazUsuario;

public interface IUIListener {

	public void interaccion(UIObjectInteractive o);
}
