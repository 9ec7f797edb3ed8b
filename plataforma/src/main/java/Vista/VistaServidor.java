/*
 * Shows a log window for the match server. main builds and shows it, then passes it to the server
 * start, and messages arrive through mostrarPorPantalla, which adds each one as a line in a
 * read-only text area.
 */
package Vista;

import EvneNor.EvneNor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Ventana del servidor de partidas: muestra cada mensaje del servidor en una línea.
 */
public class VistaServidor extends JFrame 
{
	private JPanel contentPane;
	private JScrollPane panelScroll;
	private JTextArea areaMensajes;
	
	public VistaServidor() 
	{
		setTitle("Server");
		// Cerrar la ventana finaliza el servidor.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		contentPane.add(getPanelScroll(), BorderLayout.CENTER);
		setLocationRelativeTo(null);
	}
	
	private JScrollPane getPanelScroll() 
	{
		if (panelScroll == null) {
			panelScroll = new JScrollPane(getAreaMensajes());
		}
		return panelScroll;
	}
	
	/**
	 * Created on first call and reused, so the scroll pane and mostrarPorPantalla work on the same
	 * area; it is not editable, so the log is output only.
	 */
	private JTextArea getAreaMensajes() 
	{
		if (areaMensajes == null) {
			areaMensajes = new JTextArea();
			areaMensajes.setEditable(false);
			areaMensajes.setFont(new Font("Tahoma", Font.PLAIN, 14));
		}
		return areaMensajes;
	}
	
	public void mostrarPorPantalla(String msg) 
	{
		// Callers may be server threads, so the append is queued on the Swing event thread instead
		// of being done here.
		SwingUtilities.invokeLater(() -> getAreaMensajes().append(msg+"\n"));
	}
	
	/**
	 * Inicio del servidor de partidas.
	 * @param args Parámetros del programa.
	 */
	public static void main(String[] args) 
	{
		VistaServidor vista = new VistaServidor();
		vista.setVisible(true);
		EvneNor.getEvneNor().iniciarServidor(vista);
	}
}
