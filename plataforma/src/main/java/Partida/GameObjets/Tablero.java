package Partida.GameObjets;

import Utilidades.GestorXML;

import java.awt.Dimension;

/**
 * Board limits read from the XML as integers.
 */
public class Tablero {
	private int limiteArriba;
	private int limiteAbajo;
	private int limiteDerecha;
	private int limiteIzquierda;
	
	public static final int FUERA_DERECHA = 1;
	public static final int FUERA_IZQUIERDA = 2;
	public static final int FUERA_ARRIBA = 3;
	public static final int FUERA_ABAJO = 4;
	
	public Tablero() {
		inicializar();
	}

	private void inicializar() {
		//Iniciar tablero desde los datos del XML
		String limite = GestorXML.getGestorXML().obtenerValorConfiguracion("tablero", "limiteArriba");
		limiteArriba = Integer.parseInt(limite);
		limite = GestorXML.getGestorXML().obtenerValorConfiguracion("tablero", "limiteAbajo");
		limiteAbajo = Integer.parseInt(limite);
		limite = GestorXML.getGestorXML().obtenerValorConfiguracion("tablero", "limiteDerecha");
		limiteDerecha = Integer.parseInt(limite);
		limite = GestorXML.getGestorXML().obtenerValorConfiguracion("tablero", "limiteIzquierda");
		limiteIzquierda = Integer.parseInt(limite);
	}
	
	public Dimension getDimension() {
		// The width and height are the right and bottom limits, so they match the board size only
		// when the left and top limits are 0.
		return new Dimension(limiteDerecha,limiteAbajo);
	}
	
	/**
	 * Returns 0 when the ball is inside. The sides are checked left, right, top, bottom, and only
	 * the first hit is reported, e.g. past both the left and the top gives FUERA_IZQUIERDA.
	 */
	public int bolaOutOfBounds(Bola bola) {
		//Si es hecha para comprobar si la bola sobrepasa el limite de la ventana
		int valor=0;
		double x = bola.getPosX();
		double y = bola.getPosY();
		double radio= bola.getRadio();
		//Utilizamos el radio como unidad de mediada para calcular desde donde cuenta, si contara desde el centro dejaria que este fuese fuera y eso no es correcto.
		
		if( (x-radio)< limiteIzquierda  ) {
			valor = FUERA_IZQUIERDA;
		} else if( (x+radio)> limiteDerecha) {
			valor = FUERA_DERECHA;
		} else if((y-radio)<limiteArriba) {
			valor = FUERA_ARRIBA;
		} else if((y+radio)>limiteAbajo) {
			valor = FUERA_ABAJO;
		}
		return valor;
	}
}
