/*
 * Checked exception thrown when a user cannot be matched in the database.
 */
package MeltaTro.Utilidades;

public class InvalidUserException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public InvalidUserException(String msg) {
		super(msg);
	}
}
