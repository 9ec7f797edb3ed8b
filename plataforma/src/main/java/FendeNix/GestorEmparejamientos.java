/*
 * Pairs waiting clients into matches on a background thread started by the constructor. addCliente
 * queues a client and marks it searching. Every sleepTime ms the thread locks the list and tries
 * each client in order. A client waiting longer than tiempoMaximoEnCola since
 * getTiempoInicioConexion takes the nearest Elo. Any other client only takes one within
 * diferenciaElo. A match goes to EvneNor.crearPartida and removes both clients.
 */
package FendeNix;

import GestionClientes.Cliente;

import EvneNor.EvneNor;

import Utilidades.GestorXML;

import java.util.ArrayList;

public class GestorEmparejamientos implements Runnable{

	private ArrayList<Cliente> listaClientes;
	private Thread thread;
	private boolean fin;
	private long sleepTime;
	private long tiempoMaximoEnCola;
	private int diferenciaElo;
	
	public GestorEmparejamientos() {
		inicializar();
	}
	
	private void inicializar() {
		listaClientes = new ArrayList<Cliente>();
		// Each value is parsed from the fendeNix configuration; a missing or non-numeric value
		// throws here, before the thread starts.
		String s = GestorXML.getGestorXML().obtenerValorConfiguracion("fendeNix", "sleepTime");
		sleepTime = Long.parseLong(s);
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("fendeNix", "diferenciaElo");
		diferenciaElo = Integer.parseInt(s);
		s = GestorXML.getGestorXML().obtenerValorConfiguracion("fendeNix", "tiempoMaximoEnCola");
		tiempoMaximoEnCola = Long.parseLong(s);
		iniciarThread();
	}
	
	private void iniciarThread() {
		if (thread == null) {
			thread = new Thread(this);
		}
		fin = false;
		thread.start();
	}
	
	@SuppressWarnings("unused")
	private void pararThread() {
		fin = true;
		if (thread != null) {
			thread.interrupt();
		}
	}
	
	public void addCliente(Cliente c) {
		synchronized(listaClientes) {
			listaClientes.add(c);
			c.setEstado(Cliente.ESTADO_BUSCANDO);
		}
	}
	
	public void eliminarCliente(Cliente c) {
		synchronized(listaClientes) {
			listaClientes.remove(c);
		}
	}
	
	private boolean intentarEmparejar(Cliente c) {
		long tiempoConexion = c.getTiempoInicioConexion();
		long tiempoTranscurrido = System.currentTimeMillis() - tiempoConexion;
		// Example: with a limit of 30000 and 45000 ms waited, any Elo is accepted; at 20000 ms the
		// Elo limit applies.
		if (tiempoTranscurrido > tiempoMaximoEnCola) {
			return intentarEmparejarSinElo(c);
		}else {
			return intentarEmparejarConElo(c);
		}
	}
	
	private boolean intentarEmparejarConElo(Cliente c) {
		double eloCliente = c.getPerfilJugador().getElo();
		double eloC2,diferencia;
		Cliente mejorCandidato = null;
		// Ties keep the earlier client because the test below is strict.
		double mejorDiferencia = 10000000;
		for (Cliente c2 : listaClientes) {
			if (c != c2) {
				eloC2 = c2.getPerfilJugador().getElo();
				diferencia = Math.abs(eloCliente - eloC2);
				// Example: Elo 1200, limit 50, candidates 1250 and 1180 give gaps 50 and 20; both
				// pass and 1180 wins.
				if (diferencia <= diferenciaElo) {
					if (diferencia < mejorDiferencia) {
						mejorCandidato = c2;
						mejorDiferencia = diferencia;
					}
				}
			}
		}
		if (mejorCandidato != null) {
			EvneNor evneNor = EvneNor.getEvneNor();
			evneNor.crearPartida(c, mejorCandidato);
			eliminarCliente(mejorCandidato);
			eliminarCliente(c);
			return true;
		}else {
			return false;
		}
	}

	private boolean intentarEmparejarSinElo(Cliente c) {
		double eloCliente = c.getPerfilJugador().getElo();
		double eloC2,diferencia;
		Cliente mejorCandidato = null;
		double mejorDiferencia = 10000000;
		for (Cliente c2 : listaClientes) {
			if (c != c2) {
				eloC2 = c2.getPerfilJugador().getElo();
				diferencia = Math.abs(eloCliente - eloC2);
				if (diferencia < mejorDiferencia) {
					mejorCandidato = c2;
					mejorDiferencia = diferencia;
				}
			}
		}
		if (mejorCandidato != null) {
			EvneNor evneNor = EvneNor.getEvneNor();
			evneNor.crearPartida(c, mejorCandidato);
			eliminarCliente(mejorCandidato);
			eliminarCliente(c);
			return true;
		}else {
			return false;
		}
	}
	
	@Override
	public void run() {
		while(!fin) {
			//Mirar si hay emparejamientos posibles
			synchronized(listaClientes) {
				if (listaClientes.size() > 1) {
					boolean emparejado;
					for(Cliente c : listaClientes) {
						emparejado = intentarEmparejar(c);
						if (emparejado) {
							// Stop after one match: the list just changed under this for-each, and
							// going on would make its iterator throw
							// ConcurrentModificationException.
							break;
						}
					}
				}
			}
			//Esperar
			try {
				// Sleeping outside the lock lets addCliente and eliminarCliente run between
				// passes.
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
