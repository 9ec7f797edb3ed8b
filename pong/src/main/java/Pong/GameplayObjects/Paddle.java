package Pong.GameplayObjects;

import Pong.ControladoresEntrada.ControladorTeclado;
import Pong.Utilidades.GestorXML;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

/**
 * Objeto que representa un Paddle de la partida.
 *
 */
public class Paddle {
	
	/**
	 * Posición Y en píxeles donde empieza el borde superior del tablero.
	 */
	private int limiteArriba;
	/**
	 * Posición Y en píxeles donde empieza el borde inferior del tablero.
	 */
	private int limiteAbajo;
	
	/**
	 * Ancho en píxeles de un Paddle.
	 */
	private int ancho;
	/**
	 * Alto en píxeles de un Paddle.
	 */
	private int alto;
	
	/**
	 * Posición X del Paddle.
	 */
	private double posX;
	/**
	 * Posición Y del Paddle.
	 */
	private double posY;
	
	/**
	 * Dirección de movimiento del Paddle en el eje Y: -1 arriba, 1 abajo, 0 quieto.
	 */
	private int direccionY;
	
	/**
	 * Velocidad del paddle en píxeles.
	 */
	private double speed;
	
	/**
	 * Crea un nuevo Paddle en las coordenadas pasadas.
	 * @param x Posición X.
	 * @param y Posición Y.
	 */
	public Paddle(double x, double y){
		posX=x;
		posY=y;
		direccionY = 0;
		// Every size, limit and speed comes from configuration. A missing or non-numeric value
		// makes the parse calls throw NumberFormatException.
		inicializar();
	}
	
	private void inicializar(){
		String s =  GestorXML.getGestorXML().obtenerValorConfiguracion("tablero", "limiteArriba");
		this.limiteArriba=Integer.parseInt(s);
		s =  GestorXML.getGestorXML().obtenerValorConfiguracion("tablero", "limiteAbajo");
		this.limiteAbajo=Integer.parseInt(s);
		
		s =  GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "ancho");
		this.ancho=Integer.parseInt(s);
		s =  GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "alto");
		this.alto=Integer.parseInt(s);
		s =  GestorXML.getGestorXML().obtenerValorConfiguracion("jugador", "velocidad");
		this.speed=Double.parseDouble(s);
	}
	
	/**
	 * Establece una nueva posición en el eje Y al Paddle.
	 * @param y Nueva posición Y del Paddle.
	 */
	public void setPosicionY(double y){
		posY=y;
	}
	
	/**
	 * Devuelve la posición en el eje Y del Paddle.
	 * @return A partir de los datos almacenados, devuelve la posición Y del Paddle en ese momento.
	 */
	public double getPosicionY(){
		return posY;
	}
	
	/**
	 * Actualiza al Paddle: Lee los inputs, se mueve el paddle, y se comprueban posibles colisiones con los límites.
	 */
	public void update(){
		// Order matters: input sets direccionY, move applies it, and the clamp uses that same
		// direction to pick which edge to check.
		checkInputs();
		move();
		comprobarLimites();
	}
	
	/**
	 * Mueve el paddle en función de la dirección y su velocidad.
	 */
	private void move(){
		// speed is pixels per update. With speed 5 at 60 updates per second, the paddle moves 300
		// px/s.
		posY+=(speed*direccionY);
	}
	
	/**
	 * Comprueba si hay colisión con los límites.
	 */
	private void comprobarLimites(){
		//Comprobar colisión con el resto del tablero. Solo se comprueba el borde general, sin tener en cuenta a otros jugadores.
		//Hay colisión si al menos hay 1 píxel del objeto fuera del límite.
		if(direccionY>0){//Bajando. Comprobar colisión con borde inferior.
			// Only the edge in the direction of travel is checked. A still paddle checks only the
			// top, so a position set past the bottom by setPosicionY stays there. alto/2 is
			// integer division: limiteAbajo 500 and alto 80 cap posY at 460.
			if(posY+(alto/2)>limiteAbajo){
				posY = limiteAbajo-(alto/2);
			}
		}else{//Subiendo o quieto. Comprobar colisión con borde superior.
			if((posY-(alto/2))<limiteArriba){
				posY=limiteArriba+(alto/2);
			}
		}

	}
	
	private void checkInputs(){
		ControladorTeclado ct = ControladorTeclado.getControladorTeclado();
		
		// W is checked first, so holding W and S together moves up.
		if(ct.estaPulsada(KeyEvent.VK_W))//Arriba
			direccionY = -1;
		else if(ct.estaPulsada(KeyEvent.VK_S))//Abajo
			direccionY = 1;
		else//Quieto
			direccionY = 0;
	}
	
	/**
	 * Dibuja al objeto de la clase Paddle en el estado.
	 * @param g Contexto gráfico.
	 */
	public void draw(Graphics g){
		g.setColor(Color.WHITE);
		// posX and posY are the centre. Halving is integer, so an odd width of 15 starts 7 px left
		// of the centre.
		int x = (int)(posX-(ancho/2));
		int y = (int)(posY-(alto/2));
		g.fillRect(x, y, ancho, alto);
	}
}
