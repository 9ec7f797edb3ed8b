package SpaceInvaders.ControladoresEntrada;

import java.awt.event.KeyEvent;

public class ControladorTeclado {
		
	private static ControladorTeclado miControladorTeclado;
	//teclas actuales y teclas previas
	private boolean[] listaTeclasActuales, listaTeclasPrevias;
	//lo que haSidoPulsada leyo de cada tecla en este frame
	private boolean[] listaTeclasVistas;
	
	//constante teclas
	public static final int
		DERECHA=KeyEvent.VK_D,
		IZQUIERDA=KeyEvent.VK_A,
		P=KeyEvent.VK_P,
		ESC=KeyEvent.VK_ESCAPE;
	
	/**
	 * Key codes 100 and above are ignored. D (68), A (65), P (80) and ESC (27) all fit below the
	 * limit.
	 */
	private static final int NUM_TECLAS = 100;
	
	private ControladorTeclado() {
		inicializarTeclado();
	}
	
	private void inicializarTeclado() {
		listaTeclasActuales = new boolean[NUM_TECLAS];
		listaTeclasPrevias = new boolean[NUM_TECLAS];
		listaTeclasVistas = new boolean[NUM_TECLAS];
		for (int i = 0; i < listaTeclasActuales.length;i++) {
			listaTeclasActuales[i] = false;
			listaTeclasPrevias[i] = false;
		}
	}
	
	public static ControladorTeclado getControladorTeclado() {
		if (miControladorTeclado == null) {
			miControladorTeclado = new ControladorTeclado();
		}
		return miControladorTeclado;
	}
	
	public void teclaPresionada(int codigo) {
		if (codigo < NUM_TECLAS) {
			listaTeclasActuales[codigo] = true;
		}
	}
	
	public void teclaLiberada(int codigo) {
		if (codigo < NUM_TECLAS) {
			listaTeclasActuales[codigo] = false;
		}
	}
	
	public boolean estaPulsada(int codigo) {
		if (codigo < NUM_TECLAS) {
			return listaTeclasActuales[codigo];
		}else {
			return false;
		}
	}
	
	public boolean haSidoPulsada(int codigo) {
		// There is no bounds check here, so codigo must be below NUM_TECLAS. The result is true
		// from a press until the actualizarTeclado that follows the first read of it.
		listaTeclasVistas[codigo] = listaTeclasActuales[codigo];
		if (listaTeclasVistas[codigo] == true && listaTeclasPrevias[codigo] == false) {
			return true;
		}else {
			return false;
		}
	}

	/*Copiar estado teclado al de las teclas previas*/
	public void actualizarTeclado() {
		// Call once per frame; skipping it repeats presses. The previous state of a key is what
		// haSidoPulsada read of it, so a press that arrives after the checks shows on the next frame.
		for (int i = 0; i < listaTeclasPrevias.length;i++) {
			listaTeclasPrevias[i] = listaTeclasVistas[i];
			listaTeclasVistas[i] = listaTeclasActuales[i];
		}
	}
}
