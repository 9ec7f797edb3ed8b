/*
 * Stores a client's IP and port as strings and joins them into the key that Cliente uses.
 */
package GestionClientes;

public class DatosCliente 
{
	private String ip;
	private String puerto;
	
	public DatosCliente(String ip,String puerto)
	{
		this.ip = ip;
		this.puerto = puerto;
	}
	
	public String getStringDatos() 
	{
		return ip+puerto;
	}
	
	public String getIp()
	{
		return ip;
	}
	
	public String getPuerto()
	{
		return puerto;
	}
}
