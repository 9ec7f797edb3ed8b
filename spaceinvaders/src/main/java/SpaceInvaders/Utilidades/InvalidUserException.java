/*
 * Checked exception thrown when a user is not found in the database.
 */
package SpaceInvaders.Utilidades;

public class InvalidUserException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidUserException(String msg){
		super(msg);
	}
}
