package Partida.GameObjets;

import Utilidades.GestorXML;

/**
 * Scores of players 1 and 2, both starting at 0, with the winning limit read from the XML.
 */
public class Marcador {
	private int puntuacionJugador1;
	private int puntuacionJugador2;
	//Puntuacion final en el xml si es 5 quiere decir que el primero en conseguir 5 puntos es ganador
	//Solo obtengo el numero que se pone por configuracion.
	private int puntuacionMaxima;
	
	public Marcador() {
		//Constructor en el que se cargan los datos de configuracion del marcador
		inicializar();
	}
	
	private void inicializar() {
		//Metodo en el que se inicializa mediante ficheros de configuracion este marcador que tenga ya el limite de puntos
		puntuacionJugador1 = 0;
		puntuacionJugador2 = 0;
		
		String valor = GestorXML.getGestorXML().obtenerValorConfiguracion("marcador", "puntuacionMaxima");
		puntuacionMaxima = Integer.parseInt(valor);
	}
	
	/**
	 * Any number other than 1 returns player 2's score.
	 */
	public int getPuntuacionJugador(int numJugador) {
		//Si el numero de jugador es 1 quiere decir que se pide la puntuacion del Jugador1 y si es otro es la puntuacion del Jugador2
		if(numJugador==1) {
			return puntuacionJugador1;
		} else {
			return puntuacionJugador2;
		}
	}
	
	public boolean hayGanador() {
		//Si la puntuacion maxima la ha alcanzado algun jugador el metodo devuelve que hay ganador si no es que aun no hay nadie que haya alcanzado el limite de puntos
		boolean resultado = (  (puntuacionJugador1>=puntuacionMaxima) |  (puntuacionJugador2>=puntuacionMaxima)    ); 
		return resultado;
	}
	
	/**
	 * Numbers other than 1 and 2 are ignored.
	 */
	public void aumentarPuntos(int jugador) {
		//Metodo en el que segun cual sea el jugador indicamos que a este aumente la puntuacion en 1
		switch(jugador) {
			case 1:
				puntuacionJugador1++;
				break;
			case 2:
				puntuacionJugador2++;
				break;
		}
	}
	
	public int getGanador() {
		//El metodo devuelve 0 si no hay ganador, devuelve 1 si el jugador 1 ha alcanzado la puntuacion maxima y devuelve 2 si ha sido el Jugador 2
		int ganador=0;
		// Player 1 is checked first, so if both reached the limit this returns 1.
		if(puntuacionJugador1>=puntuacionMaxima) {
			ganador=1;
		} else if(puntuacionJugador2>=puntuacionMaxima) {
			ganador=2;
		}
		return ganador;
	}

	
}
