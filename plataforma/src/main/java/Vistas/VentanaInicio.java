package Vistas;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Ventana para iniciar sesión o registrar una nueva cuenta de usuario.
 * @see JFrame
 *
 */

public class VentanaInicio extends JFrame 
{
	// Panel de contenido.
	private JPanel contentPane;
	// Panel de pestañas.
	private JTabbedPane tabbedPane;
	
	// Variable estática con una referencia a esta ventana.
	private static VentanaInicio miVentanaInicio;
	/**
	 * Constructor del objeto.
	 */
	private VentanaInicio() 
	{	
		// Comportamiento al pulsar el botón de cerrar.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Caracteristicas de tamaño.
		this.setBounds(100, 100, 450, 300);
		
		
		// Asignamos layout
		contentPane = new JPanel();
		// Adds a 5-pixel margin on every side around the tabs.
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		// Panel que contendrá toda la información.
		setContentPane(contentPane);
		// Base de pestañas.
		contentPane.add(getTabbedPane(), BorderLayout.CENTER);
		// La ventana no es ajustable.
		this.setResizable(false);
		// Centramos la ventana.
		setLocationRelativeTo(null);
		// El tamaño de la ventana se basa en el tamaño de los componentes.
		pack();
	}
	/**
	 * Obtiene la ventana inicial.
	 * @return Ventana inicial.
	 */
	public static VentanaInicio getVentanaInicio()
	{
		// Si no existe referencia a la ventana...
		if(miVentanaInicio==null)
		{
			// Se crea un nuevo objeto.
			miVentanaInicio = new VentanaInicio();
		}
		// Se devuelve la referencia.
		return miVentanaInicio;
	}
	/**
	 * Muestra la ventana inicial si el argumento pasado es true, si no la oculta.
	 * @param visible Indica si se debe mostrar u ocultar la ventana.
	 */
	public void mostrar(boolean visible)
	{
		// Hacemos visible la ventana.
		this.setVisible(visible);
		// Si se debe ocultar...
		if (visible==false)
		{
			// Se liberan los recursos de la ventana.
			this.dispose();
		}
	}
	/**
	 * Obtiene el panel de pestañas.
	 * @return Panel de pestañas.
	 * @see JTabbedPane
	 */
	private JTabbedPane getTabbedPane()
	{
		// Created once, so each panel and the text typed into it survive switching tabs.
		if (tabbedPane==null)
		{
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			
			// The Login tab is added first, so it is index 0 and is selected when the window
			// opens.
			PanelInicioSesion panelInicioSesion = new PanelInicioSesion();
			tabbedPane.addTab("Login", panelInicioSesion);
			
			// The panel's preferred size (400x420) is larger than the login panel's, so pack()
			// sizes the window to fit this tab.
			PanelRegistro panelRegistro = new PanelRegistro();
			tabbedPane.addTab("Registration", panelRegistro);
		}
		return tabbedPane;
	}
	
}
