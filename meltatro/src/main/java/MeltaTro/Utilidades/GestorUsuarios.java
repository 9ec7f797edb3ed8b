/*
 * Keeps one lazily created instance that tracks the logged-in player; crearUsuarioActual builds a
 * Usuario, whose constructor checks the database, and keeps the previous user when that check
 * fails.
 */
package MeltaTro.Utilidades;

public class GestorUsuarios {
	private static GestorUsuarios miGestorUsuarios;
	private Usuario usuarioActual;
	
	private GestorUsuarios() {
		
	}
	public static GestorUsuarios getGestorUsuarios() {
		if (miGestorUsuarios == null)
			miGestorUsuarios = new GestorUsuarios();
		return miGestorUsuarios;
	}
	
	public boolean crearUsuarioActual(int id, String nombreUsuario) {
		try {
			usuarioActual = new Usuario(id,nombreUsuario);
			return true;
		} catch (InvalidUserException e) {
			/*Por si el usuario no existe en la base de datos*/
			e.printStackTrace(); 
			return false;
		}
	}
	public Usuario getUsuarioActual() {
		return usuarioActual;
	}
	/**
	 * crearUsuarioActual must have succeeded first, otherwise usuarioActual is null; users are
	 * compared by name only.
	 */
	public boolean esUsuarioActual(Usuario u) {
		return usuarioActual.getIdentificador().contentEquals(u.getIdentificador());
	}
}
