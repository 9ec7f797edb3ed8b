/*
 * Checks the matchmaker's two pairing rules with clients built at given Elo values. c0 and c90
 * pair at once, while c500 and c200 stay searching. Once c200's connection start is moved back
 * past tiempoMaximoEnCola, it is paired with c500, the only other client still waiting.
 */
package FendeNix;

import static org.junit.jupiter.api.Assertions.*;

import static Partida.ReglasPartidaTest.cliente;

import GestionClientes.Cliente;
import Utilidades.GestorXML;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Pairing by Elo: within diferenciaElo (100) at once, the closest anyone once a client has waited
 * tiempoMaximoEnCola.
 */
class GestorEmparejamientosTest {

	/**
	 * Waits three of the configured sleepTime periods so that a pairing pass has run before states
	 * are read.
	 */
	private static void esperar() throws InterruptedException {
		Thread.sleep(3 * Long.parseLong(GestorXML.getGestorXML().obtenerValorConfiguracion("fendeNix", "sleepTime")));
	}

	@Test
	void emparejaPorEloYPasadoElTiempoConElMasCercano() throws Exception {
		GestorEmparejamientos gestor = new GestorEmparejamientos();
		Cliente c0 = cliente(0);
		Cliente c500 = cliente(500);
		Cliente c90 = cliente(90);
		gestor.addCliente(c0);
		gestor.addCliente(c500);
		gestor.addCliente(c90);
		esperar();
		assertEquals(Cliente.ESTADO_ENPARTIDA, c0.getEstado());
		assertEquals(Cliente.ESTADO_ENPARTIDA, c90.getEstado());
		assertEquals(c0.getIdentificadorPartida(), c90.getIdentificadorPartida());
		assertEquals(Cliente.ESTADO_BUSCANDO, c500.getEstado());

		Cliente c200 = cliente(200);
		gestor.addCliente(c200);
		esperar();
		assertEquals(Cliente.ESTADO_BUSCANDO, c200.getEstado());

		Field inicio = Cliente.class.getDeclaredField("tiempoInicioConexión");
		inicio.setAccessible(true);
		long cola = Long.parseLong(GestorXML.getGestorXML().obtenerValorConfiguracion("fendeNix", "tiempoMaximoEnCola"));
		// Writes the private field by reflection, setting a start time one second older than the
		// queue limit.
		inicio.setLong(c200, System.currentTimeMillis() - cola - 1000);
		esperar();
		assertEquals(Cliente.ESTADO_ENPARTIDA, c200.getEstado());
		assertEquals(Cliente.ESTADO_ENPARTIDA, c500.getEstado());

		for (Cliente c : new Cliente[] {c0, c90, c200, c500})
			c.setEstado(Cliente.ESTADO_DESCONECTADO);
	}
}
