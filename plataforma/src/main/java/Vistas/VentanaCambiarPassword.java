package Vistas;

import Modelo.GestorUsuarios;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/**
 * Clase ventana modal para cambiar la contraseña.
 *
 */
public class VentanaCambiarPassword extends JDialog {
	// Panel inferior
	private JPanel panelInferior;
	// Botón que indica "cambiar"
	private JButton botonCambiar;

	// Controlador
	private Controlador controlador;
	// Panel central
	private JPanel panelCentral;
	// Etiqueta de texto.
	private JLabel etiquetaPassword;
	// Etiqueta de repetir contraseña.
	private JLabel etiquetaRepetirPassword;
	// Campo escribir repetir contraseña.
	private JPasswordField campoPassword2;
	// Campo para escribir constraseña.
	private JPasswordField campoPassword1;

	/**
	 * Constructor del objeto.
	 */
	public VentanaCambiarPassword() 
	{
		// La ventana no es ajustable.
		setResizable(false);
		// Se establece el título de la ventana.
		setTitle("Change password");
		// La ventana es modal.
		setModal(true);
		// Configuración de tamaño.
		setBounds(100, 100, 398, 170);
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
	 * Obtiene el componente de texto del botón "cambiar" del objeto.
	 * @return Componente de texto del botón "cambiar" del objeto.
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
		if(controlador==null)
			controlador = new Controlador();
		return controlador;
	}
	/**
	 * Obtine el panel central del objeto.
	 * @return Panel central del objeto.
	 */
	private JPanel getPanelCentral() 
	{
		if (panelCentral==null)
		{
			panelCentral = new JPanel();
			// Vertical stack: new password prompt and field, then the repeat prompt and field.
			panelCentral.setLayout(new BoxLayout(panelCentral, BoxLayout.Y_AXIS));
			panelCentral.add(getEtiquetaPassword());
			panelCentral.add(getCampoPassword1());
			panelCentral.add(getEtiquetaRepetirPassword());
			panelCentral.add(getCampoPassword2());
		}
		return panelCentral;
	}
	/**
	 * Obtiene la etiqueta del campo para escribir la contraseña.
	 * @return Etiqueta del campo para escribir la contraseña.
	 */
	private JLabel getEtiquetaPassword() 
	{
		if (etiquetaPassword==null)
		{
			etiquetaPassword = new JLabel("Introduce new password");
			etiquetaPassword.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return etiquetaPassword;
	}
	/**
	 * Obtiene la etiqueta del campo para escribir la contraseña repetida.
	 * @return Etiqueta del campo para escribir la contraseña repetida.
	 */
	private JLabel getEtiquetaRepetirPassword() 
	{
		if (etiquetaRepetirPassword==null)
		{
			etiquetaRepetirPassword = new JLabel("Repeat password");
			// Aligns the text within the label's own bounds, not the label's position in the
			// BoxLayout column.
			etiquetaRepetirPassword.setHorizontalAlignment(SwingConstants.LEFT);
			etiquetaRepetirPassword.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return etiquetaRepetirPassword;
	}
	/**
	 * Obtiene el campo para escribir la contraseña repetida.
	 * @return Campo para escribir la contraseña repetida.
	 */
	private JPasswordField getCampoPassword2() 
	{
		if (campoPassword2==null)
		{
			campoPassword2 = new JPasswordField();
			campoPassword2.setHorizontalAlignment(SwingConstants.RIGHT);
			// Unlike the other fields no column count is set, so the preferred width comes from
			// the font and layout.
			campoPassword2.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return campoPassword2;
	}
	/**
	 * Obtiene el campo para escribir la contraseña.
	 * @return Campo para escribir la contraseña.
	 */
	private JPasswordField getCampoPassword1() 
	{
		if (campoPassword1==null)
		{
			campoPassword1 = new JPasswordField();
			campoPassword1.setHorizontalAlignment(SwingConstants.RIGHT);
			campoPassword1.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return campoPassword1;
	}


	/**
	 * Clase controladora del objeto.
	 * @see ActionListener
	 *
	 */
	private class Controlador implements ActionListener
	{

		/**
		 * Both fields must be non-empty and exactly equal before actualizarPassword is called.
		 * Whitespace-only passwords count as non-empty. Closing with dispose() ends the modal wait
		 * in the constructor.
		 */
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Si la acción es "cambiar"
			if (e.getActionCommand().equals("cambiar"))
			{
				// Obtenemos la contraseña escrita.
				String p1 = String.valueOf(campoPassword1.getPassword());
				// Obtenemos la contraseña repetida.
				String p2 = String.valueOf(campoPassword2.getPassword());
				
				// Comprobamos que los campos no estén vacíos.
				if (p1.length()>0 && p2.length()>0)
				{
					// Comprobamos que las contraseñas coincidan.
					if (p1.contentEquals(p2))
					{
						// Obtenemos una referencia al gestor de usuarios.
						GestorUsuarios gestorUsuarios = GestorUsuarios.getGestorUsuarios();
						
						// Actualizamos la contraseña del usuario.
						gestorUsuarios.actualizarPassword(p1);
						
						// Cerramos la ventana.
						dispose();
						// Shown after dispose(), so the confirmation appears once the change
						// dialog has closed.
						new VentanaMensaje("Password changed.");
					}
					// Si las contraseñas son distintas...
					else
					{
						// Mostramos mensaje.
						new VentanaMensaje("Passwords do not mathc each other.");
					}
				}
				// Si los campos están vacíos...
				else
				{
					// Mostramos mensaje.
					new VentanaMensaje("Fields can't be empty.");
				}
			}
			
		}
	}
	

}
