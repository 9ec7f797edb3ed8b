package Vistas;

/**
 * Clase principal del proyecto.
 *
 */
public class Principal 
{

	/**
	 * Método principal del programa.
	 * @param args Parámetros del programa.
	 */
	public static void main(String[] args) 
	{
		// Obtenemos la ventana inicial y la mostramos.
		VentanaInicio.getVentanaInicio().mostrar(true);
	}
}
