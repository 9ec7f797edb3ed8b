/*
 * Tracks which keys are held, indexed by key code, in one shared instance created on first use.
 * teclaPresionada and teclaLiberada write the current array, and actualizarTeclado copies it into
 * the previous array after each tick's updates, so haSidoPulsada can tell a fresh press from a
 * held key.
 */
package MeltaTro.Controladores;

public class ControladorTeclado 
{

	private static ControladorTeclado miControladorTeclado;
	private static final int NUM_TECLAS = 1000;
	private boolean[] listaTeclasActuales;
	private boolean[] listaTeclasPrevias;
	
	private ControladorTeclado()
	{
		inicializarTeclado();
	}
	
	private void inicializarTeclado()
	{
		listaTeclasActuales = new boolean[NUM_TECLAS];
		listaTeclasPrevias = new boolean[NUM_TECLAS];
		for(int i = 0; i< listaTeclasActuales.length; i++)
		{
			listaTeclasActuales[i] = false;
			listaTeclasPrevias[i] = false;
		}
	}
	
	public static ControladorTeclado getControladorTeclado()
	{
		if(miControladorTeclado == null)
		{
			miControladorTeclado = new ControladorTeclado();
		}
		return miControladorTeclado;
	}
	
	public void teclaPresionada(int codigo)
	{
		// Key codes at or above NUM_TECLAS are dropped instead of stored.
		if(codigo < NUM_TECLAS)
		{
			listaTeclasActuales[codigo] = true;
		}
	}
	
	public void teclaLiberada(int codigo)
	{
		if(codigo < NUM_TECLAS)
		{
			listaTeclasActuales[codigo] = false;
		}
	}
	
	public boolean estaPulsada(int codigo)
	{
		
		if(codigo < NUM_TECLAS)
		{
			return listaTeclasActuales[codigo];
		}
		
		return false;
	}
	
	public boolean haSidoPulsada(int codigo)
	{	
		// True only when the key is down now but was up at the last copy; a key pressed between
		// ticks reads true for one tick, then false once actualizarTeclado runs.
		if(listaTeclasActuales[codigo] && !listaTeclasPrevias[codigo])
		{
			return true;
		}
		
		return false;
	}
	
	public void actualizarTeclado()
	{
        for(int i = 0; i<listaTeclasPrevias.length;i++)
        {
        		listaTeclasPrevias[i] = listaTeclasActuales[i];
        }
	}
}
