package Partida.GameObjets;

import Utilidades.GestorXML;

import java.awt.Dimension;
import java.util.Random;

/**
 * A ball moving along a unit direction (dX, dY). Its speed is given per second and is applied in
 * steps of one over actualizacionesSegundo. Every setting is read from the XML when the ball is
 * built.
 */
public class Bola {
	//Valores de punto de colision en sus metodos, superior,central o inferior
	public static final int COLISION_SUPERIOR = 0;
	public static final int COLISION_CENTRO = 1;
	public static final int COLISION_INFERIOR = 2;
	
	private double posX;
	private double posY;
	private double velocidadActual;
	private double velocidadInicial;
	private double velocidadMaxima;
	private double aumentoVelocidad;
	private int actualizacionesSegundo;
	
	private double dX;
	private double dY;
	private double radio;
	
	public Bola() {
		//Constructor de la bola que se inicializa a si mismo
		inicializar();
	}
	
	private void inicializar() {
		//Inicializacion de todos los valores desde el XML
		String radio = GestorXML.getGestorXML().obtenerValorConfiguracion("bola", "radio");
		// Double.parseDouble throws if a setting is missing or not a number, so construction fails
		// then.
		this.radio = Double.parseDouble(radio);
		String velocidad = GestorXML.getGestorXML().obtenerValorConfiguracion("bola", "velocidadInicial");
		this.velocidadInicial = Double.parseDouble(velocidad);
		this.velocidadActual = velocidadInicial;
		velocidad = GestorXML.getGestorXML().obtenerValorConfiguracion("bola", "velocidadMaxima");
		this.velocidadMaxima= Double.parseDouble(velocidad);
		velocidad = GestorXML.getGestorXML().obtenerValorConfiguracion("bola", "aumentoVelocidad");
		this.aumentoVelocidad= Double.parseDouble(velocidad);
		String actualizaciones = GestorXML.getGestorXML().obtenerValorConfiguracion("bola", "actualizacionesSegundo");
		this.actualizacionesSegundo= Integer.parseInt(actualizaciones);
	}

	public void setPosicion(double x, double y) {
		//Metodo para mover la bola a cierta posicion
		this.posX = x;
		this.posY = y;
	}

	public void setDireccion(double dX, double dY) {
		//Metodo para establecer la direccion de la bola
		
		//Normalizamos los datos
		double longitud = Math.sqrt( Math.pow(dX,2) + Math.pow(dY,2));
		// Divides by the length so the direction has length 1 and speed alone sets the step, e.g.
		// (3, 4) becomes (0.6, 0.8). Callers must pass a non-zero vector, because (0, 0) gives NaN
		// components.
		this.dX = dX/longitud;
		this.dY = dY/longitud;
	}
	
	public double getPosX() {
		return posX;
	}
	
	public double getPosY() {
		return posY;
	}

	public double getRadio() {
		return radio;
	}
	
	public double getDireccionX() {
		//Este metodo devuelve la direccion en la dimension X
		return dX;
	}
	
	public double getPosXInvertida(Tablero tablero) {
		//Este metodo devuelve la posicion X reflejada respecto al centro del tablero
		Dimension dimension = tablero.getDimension();
		double ancho = dimension.getWidth();
		// Mirror around the middle of the width, e.g. width 800 and posX 100 give offset -300 and
		// a result of 700. The width is limiteDerecha.
		double mitad = ancho/2;
		double offset = posX-mitad;
		
		return mitad-offset;
	}
	
	/**
	 * Spread over the updates, the speed grows by aumentoVelocidad each second, e.g. 30 at 60
	 * updates gives 0.5 per call. It never goes above velocidadMaxima.
	 */
	private void aumentarVelocidad() {
		//Rutina para aumenta la velocidad de la bola
		double aumento = aumentoVelocidad/actualizacionesSegundo;
		velocidadActual += aumento;
		
		if(velocidadActual > velocidadMaxima) {
			velocidadActual = velocidadMaxima;
		}
	}
	
	/**
	 * Per-second speed over updates per second gives distance per call, e.g. 300 / 60 = 5 units.
	 * The move comes first, so each speed increase applies from the next call on.
	 */
	public void moverBola() {
		//Metodo para mover la bola en la direccion actual con la velocidad acutal
		double velocidad = velocidadActual/actualizacionesSegundo;
		
		double nuevaX = posX+(dX*velocidad);
		double nuevaY = posY+(dY*velocidad);
		setPosicion(nuevaX,nuevaY);
		
		//Aumentamos la velocidad poco a poco
		aumentarVelocidad();
	}
	
	/**
	 * Only the vertical component flips; the horizontal direction stays.
	 */
	public void rebotar() {
		//Metodo para la reaccion de la bola cuando rebota rebote
		double nuevaDireccionY = -dY;
		setDireccion(dX,nuevaDireccionY);
	}
	
	/**
	 * The horizontal sign reverses and the vertical part is fixed before normalizing. The incoming
	 * |dX| shapes the angle: dX 1 gives about (-0.894, -0.447), while dX 0.8 gives a steeper
	 * bounce. Unknown values change nothing.
	 */
	public void colisionJugador(int tipoColision) {
		//Metodo para la reaccion de la bola al chocar con un jugador
		
		switch(tipoColision) {
			case COLISION_SUPERIOR:
				//Si choco por arriba la bola ir para arriba
				setDireccion(-dX,-0.5);
				break;
				
			case COLISION_CENTRO:
				//Si choco por el centro la bola ir para el centro
				setDireccion(-dX,0);
				break;
				
			case COLISION_INFERIOR:
				//Si choco por abajo la bola ir para abajo
				setDireccion(-dX,0.5);
				break;
			
			default:
				break;
		}
	}
	
	public void lanzarBolaDesdeJugador(Jugador jugador) {
		//Al reaparecer la bola saldra desde cierta posicion y con cierta direccion
		double dY = 0;
		double dX = 0;
		
		int posicion = jugador.getPosicionTablero();
		
		if(posicion==Jugador.LADO_DERECHO) {
			//Si el jugador esta en el lado derecho la bola ira hacia la izquierda
			dX = -1;
		} else {
			//Si el jugador esta en el lado izquierdo la bola ira hacia la derecha
			dX = 1;
		}
		
		//Aleatoriamente rellenaremos dY
		Random r = new Random();
		// nextDouble is in [0, 1), so dY is in [-1, 0). The launch always has a negative vertical
		// component of at most 45 degrees.
		dY = r.nextDouble()-1;
		
		// The speed is reset so increases from the previous rally don't carry over.
		velocidadActual = velocidadInicial;
		//Ahora ya podemos establecer la direccion
		this.setDireccion(dX, dY);
		
		//Ahora hare que la bola reaparezca justo enfrente del jugador
		double posX= jugador.getPosX();
		double posY=jugador.getPosY();
		double anchoPaleta = jugador.getAncho();
			
		if(posicion==Jugador.LADO_DERECHO) {
			// posX is the paddle centre, so the ball centre lands half a paddle width plus 3 past
			// the paddle edge, e.g. width 10 gives 8.
			posX=posX-anchoPaleta-3;
		} else {
			posX=posX+anchoPaleta+3;
		}
		
		this.setPosicion(posX, posY);
			
	}
	
	
	
}
