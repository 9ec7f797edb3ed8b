/*
 * Holds the state of one connected client: its address key from DatosCliente, a player profile, a
 * game id and one of four state constants. The constructor starts it as ESTADO_CONECTADO, and the
 * profile and connection time stay null and 0 until identificarse is called.
 */
package GestionClientes;

public class Cliente 
{
	private DatosCliente datosCliente;
	private PerfilJugador perfilJugador;
	private String identificadorPartida;
	
	public final static int ESTADO_CONECTADO = 0;
	public final static int ESTADO_BUSCANDO = 1;
	public final static int ESTADO_ENPARTIDA = 2;
	public final static int ESTADO_DESCONECTADO = 3;
	
	private int estadoActual;
	
	private long tiempoInicioConexión;
	
	public Cliente(String direccionIp,String puerto)
	{
		datosCliente = new DatosCliente(direccionIp,puerto);
		setEstado(ESTADO_CONECTADO);
	}
	
	public void identificarse(String id)
	{
		// The start time is taken when the client identifies itself, not when it is constructed.
		tiempoInicioConexión = System.currentTimeMillis();
		perfilJugador = new PerfilJugador(id);
	}
	
	public void setEstado(int nuevoEstado) 
	{
		estadoActual = nuevoEstado;
	}
	
	public void setIdentificadorPartida(String id) 
	{
		identificadorPartida = id;
	}
	
	public int getEstado() 
	{
		return estadoActual;
	}
	
	public String getIdentificadorPartida() 
	{
		return identificadorPartida;
	}
	
	public PerfilJugador getPerfilJugador() 
	{
		return perfilJugador;
	}
	
	public long getTiempoInicioConexion() 
	{
		return tiempoInicioConexión;
	}
	
	public String getKey()
	{
		return datosCliente.getStringDatos();
	}
}
