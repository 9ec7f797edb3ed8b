/*
 * Checked exception thrown by Usuario's constructor when no matching player row exists.
 */
package Pong.Utilidades;

public class InvalidUserException extends Exception {

	public InvalidUserException(String msg) {
		super(msg);
	}
}
