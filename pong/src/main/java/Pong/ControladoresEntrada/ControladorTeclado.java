package Pong.ControladoresEntrada;

import java.awt.event.KeyEvent;

/**
 * A single shared keyboard state. Keeping current and previous arrays lets a new press be told
 * apart from a held key.
 */
public class ControladorTeclado {
	//Creo un objeto global para poder acceder fácilmente desde cualquier parte sin estar inicializandola constantemente.
	private static ControladorTeclado miControladorTeclado;
	
	//La lista de teclas se actulizara cada vez que ocurra un evento de suelta o pulsado tecla
	//La Lista previa sera modificada cuando se llame a actualizarTeclado así podremos seguir el rastro de ambos y saber si se ha pulsado o no
	private boolean[] listaTeclasActuales;
	private boolean[] listaTeclasPrevias;
	//Lo que haSidoPulsada leyo de cada tecla en este frame: una pulsacion que llega despues de leerla no pasa a la lista previa sin haberse visto
	private boolean[] listaTeclasVistas;
	public static final int ABAJO = KeyEvent.VK_S;
	public static final int ARRIBA = KeyEvent.VK_W;
	public static final int P = KeyEvent.VK_P;
	public static final int ESC = KeyEvent.VK_ESCAPE;
	
	//Aqui guardo cuantas teclas puede tener en total el programa
	private static final int NUM_TECLAS = 100;
	
	private ControladorTeclado() {
		inicializarTeclado();
	}
	
	private void inicializarTeclado() {
		//Inicializa todo el teclado con las listas en false
		//Iniciamos listas de teclas
		listaTeclasActuales = new boolean[NUM_TECLAS];
		listaTeclasPrevias = new boolean[NUM_TECLAS];
		listaTeclasVistas = new boolean[NUM_TECLAS];
		for (int i = 0; i < listaTeclasActuales.length; i++) {
			listaTeclasActuales[i] = false;
			listaTeclasPrevias[i] = false;
		}
	}
	
	public static ControladorTeclado getControladorTeclado() {
		//Metodo para obtener el objeto y no crear uno nuevo sino para tirar del ya creado
		if (miControladorTeclado == null) {
			miControladorTeclado = new ControladorTeclado();
		}
		return miControladorTeclado;
	}
	
	/**
	 * Codes at or above NUM_TECLAS are ignored, so only codes 0 to 99 are tracked.
	 */
	public void teclaPresionada(int codigo) {
		//Metodo llamado por el evento de java cuando se presiona tecla
		//Recoger un dato solo si esta dentro de los valores rango de la lista de teclas
		if(codigo < NUM_TECLAS) {
			listaTeclasActuales[codigo] = true;
		}
	}

	public void teclaLiberada(int codigo) {
		//Metodo llamado por el evento de java cuando se suelta la tecla
		//Recoger un dato solo si esta dentro de los valores rango de la lista de teclas
		if(codigo < NUM_TECLAS) {
			listaTeclasActuales[codigo] = false;
		}
	}
	
	public boolean estaPulsada(int codigo) {
		//El metodo devuelve si la tecla esta pulsada en este momento
		//Recoger un dato solo si esta dentro de los valores rango de la lista de teclas
		if(codigo < NUM_TECLAS) {
			return listaTeclasActuales[codigo];
		} else {
			return false;
		}
	}
	
	/**
	 * True on only one update per press, e.g. a key held over 3 updates reports true only on the
	 * first.
	 */
	public boolean haSidoPulsada(int codigo) {
		//El metodo devuelve si la tecla acaba de ser pulsada, es decir, esta pulsada ahora pero no lo estaba en la actualizacion anterior
		//Asi una accion se ejecuta solo una vez aunque se mantenga la pulsacion
		if(codigo < NUM_TECLAS) {
			listaTeclasVistas[codigo] = listaTeclasActuales[codigo];
		}
		if(codigo < NUM_TECLAS && listaTeclasVistas[codigo] && !listaTeclasPrevias[codigo]) {
			return true;
		} else {
			return false;
		}
		
		
	}
	
	/**
	 * Must run once per frame. The previous state of a key is what haSidoPulsada read of it this
	 * frame, so a press that arrives after the checks is still detected on the next frame.
	 */
	public void actualizarTeclado() {
		//Metodo que copia el estado actual de las teclas a la lista previa
		//Asi se obtiene un desfase de un frame
		//La usaremos para saber si una tecla ha sido liberada o pulsada y poder saber si se ha mantenido pulsada o no.
		for (int i = 0; i < listaTeclasPrevias.length; i++) {			
			listaTeclasPrevias[i] = listaTeclasVistas[i];
			listaTeclasVistas[i] = listaTeclasActuales[i];
		}
	}
}
