package Pong.GameplayObjects;

import Pong.Sonido.GestorSonido;
import Pong.Utilidades.GestorXML;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Objeto que representa a la bola en la partida.
 *
 */
public class Bola {

	/**
	 * Dirección de la bola en el eje X. Un cambio de signo indica un rebote.
	 */
	private double dX;
	/**
	 * Posición X del objeto Bola.
	 */
	private double posX;
	/**
	 * Posición Y del objeto Bola.
	 */
	private double posY;
	/**
	 * Radio en píxeles de la bola.
	 */
	private int radio;
	
	/**
	 * Constructor de Bola. Sitúa la bola en la posición (-100, -100) y lee su radio de la configuración.
	 */
	public Bola(){
		// A radius under 100 keeps the ball outside the window until the first setPos.
		setPos(-100,-100);
		inicializar();
	}
	
	private void inicializar(){
		String s =  GestorXML.getGestorXML().obtenerValorConfiguracion("bola", "radio");
		this.radio=Integer.parseInt(s);
	}
	
	/**
	 * Establece una nueva posición para la bola.
	 * @param x Posición X.
	 * @param y Posición Y.
	 */
	public void setPos(double x, double y){
		posX = x;
		posY = y;
	}
	
	/**
	 * Establece una nueva dirección en el eje X para la bola.
	 * @param nuevaDireccion Nueva dirección X.
	 */
	public void setDireccionX(double nuevaDireccion){
		// The bounce sound plays only when the sign flips. dX starts at 0, so the first direction
		// set, or any change to or from 0, stays silent.
		boolean hayColision = (((nuevaDireccion<0)&&(dX>0))||((nuevaDireccion>0)&&(dX<0)));
		if(hayColision){
			GestorSonido gestorSonido = GestorSonido.getGestorSonido();
			gestorSonido.playEfectoSonido(GestorSonido.COLISION);//Sonido de rebote
		}

		dX=nuevaDireccion;
	}
	
	/**
	 * Dibuja al objeto de la clase Bola en el estado.
	 * @param g Contexto gráfico.
	 */
	public void draw(Graphics g){
		g.setColor(Color.WHITE);
		// fillOval takes the top-left corner, so the centre is shifted by the radius: radio 10 at
		// (50,50) fills a 20x20 box starting at (40,40).
		g.fillOval((int)(posX-radio), (int)(posY-radio), radio*2, radio*2);
	}
}
