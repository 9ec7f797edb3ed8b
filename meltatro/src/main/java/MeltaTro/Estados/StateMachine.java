package MeltaTro.Estados;

import java.awt.Graphics;

public class StateMachine 
{
	/**
	 * Valid state indices are 0 to 5.
	 */
	private static final int NUM_ESTADOS = 6;
	private IState[] listaEstados;
	private int estadoActual;
	
	public StateMachine()
	{
		inicilizar();
	}
	
	/**
	 * Calls the method to create all the states.
	 */
	private void inicilizar()
	{
		crearEstados();
	}
	
	/**
	 * Creates the array with all the states.
	 */
	private void crearEstados() 
	{
		// Slots start null, and update and render skip a null slot.
		listaEstados = new IState[NUM_ESTADOS];
	}
	
	/**
	 * Sets the current state.
	 * @param estado
	 */
	public void setState(int estado)
	{
		// estadoActual starts at 0, so the first call notifies slot 0 if it is filled.
		if(listaEstados[estadoActual] != null)
		{
			listaEstados[estadoActual].onChange();
		}
	
		// The target slot must be filled. onSet runs before estadoActual moves, so the new state
		// is not yet current during it.
		listaEstados[estado].onSet();
		estadoActual = estado;
	}
	
	/**
	 * Update method, usually called once per tick in EvneNor.
	 */
	public void update()
	{
		if(listaEstados[estadoActual] != null)
		{
			listaEstados[estadoActual].update();
		}
	}
	
	/**
	 * Render method, usually called once per tick in EvneNor.
	 * @param g
	 */
	public void render(Graphics g)
	{
		if(listaEstados[estadoActual] != null)
		{
			listaEstados[estadoActual].render(g);
		}
	}
	
}
