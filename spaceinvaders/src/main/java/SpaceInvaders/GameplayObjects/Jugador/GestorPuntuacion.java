package SpaceInvaders.GameplayObjects.Jugador;

import SpaceInvaders.InferfazUsuario.Texto;

import java.awt.Color;
import java.awt.Graphics;

/** Gestiona la puntuacion del jugador. */
public class GestorPuntuacion {

	/** Variables que guardan la puntuacion actual y el objeto texto
	 * que se mostrara por pantalla. */
	private int puntuacionActual = 0;
	private Texto texto;
	
	// Crea un objeto GestorPuntuacion con la puntuacion inicial puesta a cero.
	public GestorPuntuacion() {
		// The text starts as "0" because puntuacionActual is still zero here; later values only
		// appear through addPuntuacion.
		texto = new Texto(450,100,String.valueOf(puntuacionActual) ,Texto.CENTER_ALIGNMENT, false, Color.GREEN,30);
	}
	
	/** Suma los puntos "puntos" sobre la puntuacion actual.
	 * @param puntos Puntos que se quieren sumar
	 */
	public void addPuntuacion (int puntos) {
		puntuacionActual += puntos;
		// Texto is given a new String on each change, so the display must be refreshed here or it
		// would keep showing the old score.
		texto.setTexto(String.valueOf(puntuacionActual));
	}
	
	/** Devuelve el valor de la puntuacion actual.
	 * @return Valor de la puntuacion actual.
	 */
	public int getPuntuacion () {
		return puntuacionActual;
	}
	
	// Dibuja por pantalla la puntuacion actual.
	public void draw (Graphics g) {
		texto.draw(g);
	}
}
