package SpaceInvaders.Estados;

import java.awt.Graphics;

/**
 * StateMachine calls onChange on the outgoing state, then onSet on the incoming one. Only the
 * current state is updated and rendered.
 */
public interface IState {
	/**
	 * Metodo que se llama cuando:
	 * 1) Por primera vez se ejecuta el estado
	 * 2) cuando se cambia al estado anterior
	 * Es como un constructor
	 */
	public void onSet();
	
	/**
	 * Metodo que se llama cuando el estado cambia al estado siguiente
	 */
	public void onChange();
	
	
	/**
	 * Procesa el UPDATE del ciclo de juego especifico para el estado.
	 * Actualiza cualquier variable o logica referente al Estado.
	 */
	public void update();
	
	/**
	 * Procesa el Render  del ciclo de juego especifico para el estado.
	 * Renderiza todos los componentes visuales del Estado
	 */
	public void render(Graphics g);
	
}
