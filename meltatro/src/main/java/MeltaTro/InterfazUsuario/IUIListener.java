/*
 * Callback an interactive UI object invokes, passing itself, when used.
 */
package MeltaTro.InterfazUsuario;

public interface IUIListener 
{
	
	public abstract void interaccion(UIObjectInteractive objeto);

}
