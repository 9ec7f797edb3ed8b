package Pong.Estados;

import java.awt.Graphics;

/**
 * Interfaz de máquina de estados del videojuego<br><br>
 * 
 * Cada estado del videojuego corresponde a una pantalla, ya sea de menú, 
 * ranking, partida, ... <br>
 * 
 * Cada estado que implemente esta interfaz debe tener un método update y <br>
 * otro render para actualizar el estado y representarlo gráficamente.<br>
 * 
 */
public interface IState
{
	/**
	 * Lo llama la máquina de estados cuando se pasa a este estado.<br>
	 */
	public void onSet();
			
	/**	
	 * Lo llama la máquina de estados cuando se cambia a otro estado.<br>
	 */
	public void onChange();

	/**	
	 * Actualiza el estado del juego.<br>
	 * Se llama desde update() de la máquina de estados. 
	 */
	public void update();
	
	/**
	 * Renderiza el juego<br>
	 * Se llama desde render() de la máquina de estados.
	 */
	public void render(Graphics g);
	
	/**
	 * Recibe y procesa información que se recibe desde el servidor del juego.<br>
	 * 
	 * @param msg Cadena enviada por el servidor con la información servida.<br>
	 */
	public void receiveFromServer(String msg);
}
