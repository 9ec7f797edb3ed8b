package Vistas;

import Modelo.GestorUsuarios;
import Modelo.Usuario;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Ventana modal para cambiar el correo de una cuenta de usuario.
 * @see JDialog
 *
 */
public class VentanaCambiarEmail extends JDialog 
{

	// Panel inferior.
	private JPanel panelInferior;
	// Botón "cambiar".
	private JButton botonCambiar;

	// Controlador.
	private Controlador controlador;
	// Panel central.
	private JPanel panelCentral;
	// Text "Introduce new email".
	private JLabel etiquetaEmailNuevo;
	// Campo para escribir el nuevo correo electrónico.
	private JTextField campoCorreo;
	// Etiqueta para indicar el correo anterior.
	private JLabel etiquetaEmailPrevio;


	/**
	 * Constructor de objeto.
	 */
	public VentanaCambiarEmail() 
	{
		// El objeto no es ajustable.
		setResizable(false);
		// Se establece el título.
		setTitle("Change email");
		// La ventana es modal.
		setModal(true);
		// Se establece el tamaño de la ventana.
		setBounds(100, 100, 398, 140);
		// Se obtiene el panel central.
		getContentPane().add(getPanelCentral(), BorderLayout.CENTER);
		// Se obtiene el panel inferior.
		getContentPane().add(getPanelInferior(), BorderLayout.SOUTH);
		// Se centra la ventana.
		this.setLocationRelativeTo(null);
		
		// Se hace visible la ventana.
		setVisible(true);
	}
	/**
	 * Obtiene el panel inferior del objeto.
	 * @return Panel inferior del objeto.
	 * @see JPanel
	 */
	private JPanel getPanelInferior() 
	{
		if (panelInferior==null)
		{
			panelInferior = new JPanel();
			panelInferior.add(getBotonCambiar());
		}
		return panelInferior;
	}
	/**
	 * Obtiene el botón "cambiar" del objeto.
	 * @return Botón "cambiar" del objeto.
	 * @see JButton
	 */
	private JButton getBotonCambiar() 
	{
		if (botonCambiar==null)
		{
			botonCambiar = new JButton("Change");
			// This command string must match the one tested in actionPerformed.
			botonCambiar.setActionCommand("cambiar");
			botonCambiar.addActionListener(getControlador());
		}
		return botonCambiar;
	}
	/**
	 * Obtiene el controlador del objeto.
	 * @return Controlador del objeto.
	 */
	private Controlador getControlador() 
	{
		if (controlador==null)
		{
			controlador = new Controlador();
		}
		return controlador;
	}
	/**
	 * Obtiene el panel central del objeto.
	 * @return Panel central del objeto.
	 * @see JPanel
	 */
	private JPanel getPanelCentral() 
	{
		if (panelCentral==null)
		{
			panelCentral = new JPanel();
			// Vertical stack: current email first, then the prompt and the input field.
			panelCentral.setLayout(new BoxLayout(panelCentral, BoxLayout.Y_AXIS));
			panelCentral.add(getEtiquetaEmailPrevio());
			panelCentral.add(getEtiquetaEmailNuevo());
			panelCentral.add(getCampoCorreo());
		}
		return panelCentral;
	}
	/**
	 * Obtiene el componente de texto "Introduce new email"
	 * @return Componente de texto "Introduce new email"
	 */
	private JLabel getEtiquetaEmailNuevo() 
	{
		if (etiquetaEmailNuevo==null)
		{
			etiquetaEmailNuevo = new JLabel("Introduce new email");
			etiquetaEmailNuevo.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return etiquetaEmailNuevo;
	}
	/**
	 * Obtiene el campo para escribir el nuevo correo electrónico.
	 * @return Campo para escribir el nuevo correo electrónico.
	 */
	private JTextField getCampoCorreo() 
	{
		if (campoCorreo==null)
		{
			campoCorreo = new JTextField();
			campoCorreo.setHorizontalAlignment(SwingConstants.RIGHT);
			campoCorreo.setFont(new Font("Tahoma", Font.PLAIN, 16));
			campoCorreo.setColumns(30);
		}
		return campoCorreo;
	}
	/**
	 * Obtiene el componente de texto con el correo electrónico anterior.
	 * @return Componente de texto con el correo electrónico anterior.
	 */
	private JLabel getEtiquetaEmailPrevio() 
	{
		if (etiquetaEmailPrevio==null)
		{
			// Requires a logged-in user. If getUsuarioActual returned null, the call to getCorreo
			// on the next line would throw.
			Usuario usuario = GestorUsuarios.getGestorUsuarios().getUsuarioActual();
			// Built once per dialog, so it shows the email held at the moment the dialog opened.
			etiquetaEmailPrevio = new JLabel("Actual email: "+usuario.getCorreo());
			etiquetaEmailPrevio.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return etiquetaEmailPrevio;
	}


	/**
	 * Clase controladora para el objeto.
	 * @see ActionListener
	 *
	 */
	private class Controlador implements ActionListener
	{

		/**
		 * Only a non-empty email reaches the user manager. CORRECTO closes the dialog and shows a
		 * confirmation; a refusal keeps the dialog open for another try. Other values show no
		 * message. dispose() closes the modal dialog, which lets the constructor's setVisible(true)
		 * call return.
		 */
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Si la acción es "cambiar".
			if (e.getActionCommand().equals("cambiar"))
			{
				// Obtenemos el correo introducido.
				String correo = campoCorreo.getText();
				// Comprobamos que el correo no esté vacío.
				if (correo.length()>0)
				{
					// Obtenemos una referencia al gestor de usuarios.
					GestorUsuarios gestorUsuarios = GestorUsuarios.getGestorUsuarios();
					// Actualizamos el correo electrónico del usuario.
					int resultado = gestorUsuarios.actualizarCorreo(correo);
					// Si no ha habido problema al actualizar el correo...
					if (resultado==GestorUsuarios.CORRECTO)
					{
						// Se cierra la ventana.
						dispose();
						// Se muestra un mensaje.
						new VentanaMensaje("Email changed.");
					}
					// Si el correo electrónico no es válido...
					else if (resultado==GestorUsuarios.ERROR_CORREO_NO_VALIDO)
					{
						// Mostramos mensaje.
						new VentanaMensaje("Email is not valid.");
					}
					// Si no se ha podido guardar el correo...
					else if (resultado==GestorUsuarios.ERROR_BASE_DATOS)
					{
						new VentanaMensaje("Could not save the email.");
					}
					// Si el correo electrónico no está disponible...
					else if (resultado==GestorUsuarios.ERROR_CORREO_EXISTE)
					{
						// Mostramos mensaje.
						new VentanaMensaje("Email in use.");
					}
				}
				// Si el correo está vacío...
				else
				{
					// Mostramos mensaje.
					new VentanaMensaje("You must enter an email.");
				}
			}
			
		}

	}
}
