/*
 * Builds the ranking screen from two lists. One is a fixed frame made once: the background, title,
 * back button and sound icon. The other is a table of rows fetched from GestorUsuarios, which
 * crearListaRanking rebuilds. render draws the frame first and the table over it, while update
 * touches only the frame, so the table texts get no per-frame update. The back button returns to
 * the main menu through interaccion.
 */
package SpaceInvaders.Estados;

import SpaceInvaders.GestorJuego.EvneNor;
import SpaceInvaders.InferfazUsuario.BotonInterfaz;
import SpaceInvaders.InferfazUsuario.IUIListener;
import SpaceInvaders.InferfazUsuario.IconoSonido;
import SpaceInvaders.InferfazUsuario.Imagen;
import SpaceInvaders.InferfazUsuario.Texto;
import SpaceInvaders.InferfazUsuario.UIObject;
import SpaceInvaders.InferfazUsuario.UIObjectInteractive;
import SpaceInvaders.Utilidades.GestorUsuarios;
import SpaceInvaders.Utilidades.Usuario;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

/**
 * Ranking screen: shows the top ten users and, if absent from them, the current user.
 */
public class EstadoVerRanking implements IState, IUIListener {

	/**
	 * Holds the fixed elements, built once in crearInterfaz and never replaced.
	 */
	private ArrayList<UIObject> listaObjetosInterfaz;
	/**
	 * Each rebuild replaces this list instead of clearing it, so render always sees one complete
	 * table.
	 */
	private ArrayList<UIObject> listaObjetosRanking;
	/**
	 * Holds the last list returned by GestorUsuarios, reassigned by cargarRanking on every
	 * rebuild.
	 */
	ArrayList<Usuario> listaRanking;

	public EstadoVerRanking() {
		crearInterfaz();
	}

	private void crearInterfaz() {
		listaObjetosInterfaz = new ArrayList<UIObject>();
		// COLOCACION DEL FONDO
		Dimension d = EvneNor.getEvneNor().getDimensionPantalla();
		Imagen fondo = new Imagen(0, 0, (int) d.getWidth(), (int) d.getHeight(), "/Imagenes/background.png");
		listaObjetosInterfaz.add(fondo);
		// TEXTO TITULO
		Texto t = new Texto(250, 120, "RANKING", Texto.CENTER_ALIGNMENT, false, Color.GREEN, 60);
		listaObjetosInterfaz.add(t);
		// BOTON ATRAS
		BotonInterfaz bi = new BotonInterfaz(250, 650, "atras", "BACK", 30);
		bi.addListener(this);
		listaObjetosInterfaz.add(bi);
		// ICONO SONIDO
		IconoSonido is = new IconoSonido(460, 660, "sonido", 30, 30);
		is.addListener(this);
		listaObjetosInterfaz.add(is);
		// CREACION DE LA LISTA RANKING
		crearListaRanking();
	}
	
	/**
	 * Rebuilt both at construction and on every onSet, so the table reflects scores saved since
	 * the last visit.
	 */
	private void crearListaRanking() {
		// Names sit left-aligned at x 30 and scores are centred at x 400. The first row is at y
		// 180, and rows are 40 px apart.
		int posXNombre = 30;
		int posXPuntuacion = 400;
		int posY = 180;
		int aumentoY = 40;
		listaObjetosRanking = new ArrayList<UIObject>();
		cargarRanking();
		// Set when a listed user is the current one, and it decides whether the extra row below
		// the table is added.
		boolean usuarioActualEnRanking = false;
		// With fewer than ten users, the remaining rows are placeholders: with 3 users, rows 4 to
		// 10 show "XXXX". Entries past the tenth are never read.
		int size = listaRanking.size();
		// Always 10 rows. Positions with no user show "XXXX" placeholders. Rows go from y = 180 to
		// y = 540 in steps of 40.
		for (int i = 0; i < 10; i++) {
			// TEXTO POSICION + USUARIO
			if (i >= size) {
				String indice = (i + 1) + ". ";
				Texto t = new Texto(posXNombre, posY, indice + "XXXX", Texto.LEFT_ALIGNMENT, false, Color.white, 30);
				listaObjetosRanking.add(t);
				// TEXTO PUNTUACION
				Texto t2 = new Texto(posXPuntuacion, posY, "XXXX", Texto.CENTER_ALIGNMENT, false, Color.white, 30);
				listaObjetosRanking.add(t2);
			} else {
				Usuario u = listaRanking.get(i);
				String indice = (i + 1) + ". ";
				String nombre = u.getIdentificador();
				int puntos = u.getMejorPuntuacion();
				// Si es usuario actual
				if (GestorUsuarios.getGestorUsuarios().esUsuarioActual(u)) {
					usuarioActualEnRanking = true;
					Texto t = new Texto(posXNombre, posY, indice + "YOU", Texto.LEFT_ALIGNMENT, false, Color.RED, 30);
					listaObjetosRanking.add(t);
					Texto t2 = new Texto(posXPuntuacion, posY, String.valueOf(puntos), Texto.CENTER_ALIGNMENT, false, Color.RED,
							30);
					listaObjetosRanking.add(t2);
				} else {
					Texto t = new Texto(posXNombre, posY, indice + nombre, Texto.LEFT_ALIGNMENT, false, Color.white, 30);
					listaObjetosRanking.add(t);
					Texto t2 = new Texto(posXPuntuacion, posY, String.valueOf(puntos), Texto.CENTER_ALIGNMENT, false,
							Color.white, 30);
					listaObjetosRanking.add(t2);
				}
			}

			posY += aumentoY;
		}
		// SI EL USUARIO ACTUAL NO ENTRA EN EL RANKING
		if (!usuarioActualEnRanking) {
			//Texto Tu
			posY += 40;
			// After the loop posY is 580 (180 + 10 × 40), so the added 40 puts this row at y 620,
			// one empty row below the table.
			Texto t = new Texto(posXNombre, posY, "TU", Texto.LEFT_ALIGNMENT, false, Color.red, 30);
			listaObjetosRanking.add(t);
			//Texto puntos
			int puntos = GestorUsuarios.getGestorUsuarios().getUsuarioActual().getMejorPuntuacion();
			Texto t2 = new Texto(posXPuntuacion, posY, String.valueOf(puntos), Texto.CENTER_ALIGNMENT, false, Color.red,
					30);
			listaObjetosRanking.add(t2);
		}

	}

	private void cargarRanking() {
		// The returned order is used as is and becomes the displayed positions.
		listaRanking = GestorUsuarios.getGestorUsuarios().getRankingUsuarios();

	}

	@Override
	public void onSet() {
		// Only the table is rebuilt, and the frame list keeps its objects.
		crearListaRanking();
	}

	@Override
	public void onChange() {

	}

	@Override
	public void update() {
		for (UIObject uiObject : listaObjetosInterfaz) {
			uiObject.update();
		}

	}

	@Override
	public void render(Graphics g) {
		for (UIObject u : listaObjetosInterfaz) {
			u.draw(g);
		}
		// The table is drawn after the frame, so its rows appear over the background.
		for (UIObject u : listaObjetosRanking) {
			u.draw(g);
		}

	}

	@Override
	public void interaccion(UIObjectInteractive object) {
		String id = object.getIdentificador();
		// The id must exactly match the BACK button's id, and the sound icon's "sonido" id matches
		// no branch.
		if (id.contentEquals("atras")) {
			EvneNor.getEvneNor().cambiarEstado(StateMachine.MENU_INICIO);
		}

	}

}
