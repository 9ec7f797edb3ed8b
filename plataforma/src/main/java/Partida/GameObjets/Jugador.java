package Partida.GameObjets;

import Utilidades.GestorXML;

/**
 * A paddle whose posX and posY are the centre of an ancho by alto rectangle.
 */
public class Jugador {
	private boolean colisionReciente;
	private double posX;
	private double posY;
	private double alto;
	private double ancho;
	private int posicionTablero;
	
	public static final int LADO_DERECHO = 0; 
	public static final int LADO_IZQUIERDO = 1;
	
	public Jugador(int posTablero) {
		//Inicializo las variables del jugador
		posicionTablero = posTablero;
		colisionReciente = false;
		inicializar();
	}
	
	private void inicializar() {
		//El jugador se inicializa a si mismo
		String valor = GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "alto");
		alto = Double.parseDouble(valor);
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "ancho");
		ancho = Double.parseDouble(valor);
		
		//Dependiento de cual de los dos sea este, su posicion X es única
		if(posicionTablero==LADO_DERECHO) {
			valor = GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "posXDerecha");
			posX = Double.parseDouble(valor);
		} else if(posicionTablero==LADO_IZQUIERDO) {
			valor = GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "posXIzquierda");
			posX = Double.parseDouble(valor);
		}
		valor = GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "posYInicial");
		posY = Double.parseDouble(valor);
		
	}
	
	public int getPosicionTablero() {
		return posicionTablero;
	}
	
	public double getPosX() {
		return posX;
	}
	
	public double getPosY() {
		return posY;
	}
	
	public double getAlto() {
		return alto;
	}
	
	public double getAncho() {
		return ancho;
	}
	
	public void setPosY(double pY) {
		posY = pY;
	}
	
	public void comprobarColision(Bola bola) {
		//Metodo que comprobara si el jugador colisiona con la bola
		//Uso el algoritmo de buscar el punto del rectangulo mas cercano al centro del circulo
		
		//Obtenemos primeros los datos necesarios.
		double radio = bola.getRadio();
		double bX = bola.getPosX();
		double bY = bola.getPosY();
		
		double rX = posX-(ancho/2);
		double rY = posY-(alto/2);
		
		//Algoritmo para collisionar modificado
		double deltaX = bX - Math.max(rX, Math.min(bX, rX+ancho));
		double deltaY = bY - Math.max(rY, Math.min(bY, rY+alto));
		boolean colisiona = (deltaX * deltaX + deltaY * deltaY) < (radio * radio);
		
		//Si colisiona hacemos estas cosas
		if(colisiona) {
			//Ejecutamos o no la accion de colision con el jugador dependiendo de esta variable
			//No queremos que se ejecute el rebote una y otra vez porque la bola vuelve a colisionar y vaya rebotando dentro de la paleta
			if(!colisionReciente) {
				// Only the first update of a contact bounces the ball. The flag stays true while
				// they overlap and clears on the first update without contact.
				colisionReciente=true;
				//Comprobamos cual de las 3 posiciones es
				double diferenciaY = Math.abs(rY-bY);
				double longitudZona = alto/3;
				
				//Segun la zona de la paleta que toque la bola, rebota de una forma u otra
				if(diferenciaY < longitudZona) {
					bola.colisionJugador(Bola.COLISION_SUPERIOR);
				} else if(diferenciaY > longitudZona*2) {
					bola.colisionJugador(Bola.COLISION_INFERIOR);
				} else {
					bola.colisionJugador(Bola.COLISION_CENTRO);
				}
			}
		} else {
			//En caso contrario ponemos la variable en falso para que la bola puedan rebotar sin problemas la siguiente que toque el jugador
			colisionReciente = false;
		}
	}
	
	
}
