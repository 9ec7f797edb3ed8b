package SpaceInvaders.GameplayObjects.Jugador;

import SpaceInvaders.InferfazUsuario.Imagen;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Graphics;

/** Gestiona las vidas del jugador. */
public class GestorVida {
	
	/** La vida maxima que puede tener el jugador. */
	private int vidaMaxima;
	
	/** La vida actual del jugador. */
	private int vidaActual;
	
	/** La barra de vida que se muestra por pantalla */
	private Imagen[] barraVida;
	
	/** Referencia al objeto Jugador actual. */
	private Jugador jugador;
	
	/** Variable que nos indica si el jugador ha muerto. */
	private boolean fin;
	
	/** Crea un nuevo gestor de vida para el objeto Jugador pasado.
	 * @param jugadorActual Referencia al objeto Jugador actual.
	 */
	public GestorVida (Jugador jugadorActual) {
		
		// Obtenemos la vida maxima del jugador.
		String s = GestorXML.getGestorXML().obtenerValorConfiguracion("naveJugador", "vidaMaxima");
		// A missing or non-numeric configuration value throws here, before any life icon is
		// created.
		vidaMaxima = Integer.parseInt(s);
		vidaActual = vidaMaxima;
		
		// Creamos la barra de vida.
		crearImagenesBarraVida();
		
		// Asignamos el jugador actual.
		jugador = jugadorActual;
		
		// Asignamos fin a false.
		fin = false;
	}
	
	/** Crea la barra de vida que se muestra por pantalla. */
	private void crearImagenesBarraVida() {
		
		// La barra se compone de la imagen IconoBonificacionVida repetida y alineada correctamente.
		barraVida = new Imagen[vidaMaxima];
		
		double x = 450;
		double y = 20;
		int ancho = 20;
		int alto = 20;
		
		// Icons go right to left. With x starting at 450 and ancho 20, they sit at 450, 410 and
		// 370, with a 20-pixel gap between each.
		for (int i = 0; i < vidaMaxima; i++) {
			Imagen img = new Imagen(x,y,ancho,alto,"/Imagenes/IconoBonificacionVida.png");
			barraVida[i] = img;
			
			x -=  2*ancho;
		}
	}
	
	/** Añade una vida al jugador.
	 */
	public void addVida () {
		vidaActual++;
		// Clamping keeps vidaActual no greater than vidaMaxima, which draw relies on to index
		// barraVida within bounds.
		if (vidaActual > vidaMaxima)
			vidaActual = vidaMaxima;
	}
	
	/** Quita una vida al jugador.
	 */
	public void quitarVida () {
		// fin makes jugador.muerto() run at most once; hits after lives reach zero are ignored.
		if (!fin) {
			vidaActual--;
			if (vidaActual == 0) {
				jugador.muerto();
				fin = true;
			}
		}
	}
	
	/** Dibuja por pantalla la barra de vida.
	 * @param g Objeto Graphics de java para crear formas y dibujar.
	 */
	public void draw (Graphics g) {
		
		// Only the first vidaActual icons are drawn, so each lost life removes the leftmost icon
		// still shown.
		for (int i = 0; i < vidaActual; i++) {
			barraVida[i].draw(g);
		}
	}
}
