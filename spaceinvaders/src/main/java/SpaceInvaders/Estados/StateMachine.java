/*
 * Holds one IState per index constant and forwards update and render to the current one. On every
 * switch it calls onChange on the outgoing state before onSet on the incoming one.
 */
package SpaceInvaders.Estados;

import java.awt.Graphics;

public class StateMachine {
	// CODIGO DE LA MAQUINA DE ESTADOS
	public static final int	MENU_INICIO = 0;
	public static final int JUGAR=1;
	public static final int	VER_RANKING = 2;
	public static final int INSTRUCCIONES=3;
	public static final int FIN_PARTIDA=4;
	public static final int PAUSA=5;

	/**
	 * Array size; every state constant above must stay below it.
	 */
	private static final int NUM_ESTADOS = 6;
	private IState[] listaEstados;
	private int estadoActual;

	public StateMachine() {
		inicilizar();
	}

	private void inicilizar() {
		crearEstados();
		// estadoActual starts at 0, which is MENU_INICIO, so this first call runs the menu's
		// onChange before its onSet.
		setState(MENU_INICIO);
	}

	private void crearEstados() {
		listaEstados = new IState[NUM_ESTADOS];
		listaEstados[MENU_INICIO] = new EstadoMenuInicio();
		listaEstados[JUGAR]=new EstadoJugar();
		listaEstados[VER_RANKING]=new EstadoVerRanking();
		listaEstados[INSTRUCCIONES]=new EstadoInstrucciones();
		// FIN_PARTIDA stays null until nuevoEstadoFinPartida fills it, so setState(FIN_PARTIDA)
		// before then fails at onSet.
		listaEstados[PAUSA]=new EstadoPausa();
	}
	
	public void nuevoEstadoPartida() {
		if (listaEstados[estadoActual] != null) {
			listaEstados[estadoActual].onChange();
		}
		// A fresh EstadoJugar replaces the stored one and drops the previous game.
		// setState(JUGAR), by contrast, reuses the existing instance with its fields.
		listaEstados[JUGAR]=new EstadoJugar();
		listaEstados[JUGAR].onSet();
		estadoActual=JUGAR;
	}
	
	public void nuevoEstadoFinPartida(int puntuacion) {
		if (listaEstados[estadoActual] != null) {
			listaEstados[estadoActual].onChange();
		}
		listaEstados[FIN_PARTIDA]=new EstadoFinPartida(puntuacion);
		listaEstados[FIN_PARTIDA].onSet();
		estadoActual=FIN_PARTIDA;
	}

	public void setState(int estado) {
		if (listaEstados[estadoActual] != null) {
			listaEstados[estadoActual].onChange();
		}
		listaEstados[estado].onSet();
		estadoActual = estado;
	}
	
	public void update() {
		// The null check skips a slot that has not been filled yet.
		if (listaEstados[estadoActual] != null) {
			listaEstados[estadoActual].update();
		}
	}
	
	public void render(Graphics g) {
		if (listaEstados[estadoActual] != null) {
			listaEstados[estadoActual].render(g);
		}
	}

}
