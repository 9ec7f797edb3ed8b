package Vistas;

import Modelo.GestorUsuarios;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel para registrar una nueva cuenta de usuario.
 * @see JPanel
 *
 */

public class PanelRegistro extends JPanel 
{
	// Panel superior.
	private JPanel panelSuperior;
	private JLabel lblNewLabel;
	
	// Panel cengtral.
	private JPanel panelCentral;
	private JLabel lblNewLabel_1;
	private JTextField campoGameID;
	private JLabel lblNewLabel_2;
	private JPasswordField campoPassword1;
	
	// Panel inferior
	private JPanel panelInferior;
	// Botón inicio de registro.
	private JButton botonRegistro;
	/**
	 * Second password field, compared against campoPassword1 before registering.
	 */
	private JPasswordField campoPassword2;
	
	// Controlador
	private Controlador controlador;
	private JLabel label;
	private JLabel label_1;
	private JTextField campoCorreo;

	/**
	 * Constructor de objeto.
	 */
	public PanelRegistro()
	{
		// Taller than the login panel (420 vs 350) to fit four label/field pairs; pack() in the
		// start window uses this size.
		this.setPreferredSize(new Dimension(400, 420));
		// 30-pixel vertical gap between title, fields and button.
		this.setLayout(new BorderLayout(0, 30));
		this.add(getPanelSuperior(), BorderLayout.NORTH);
		this.add(getPanelCentral(), BorderLayout.CENTER);
		this.add(getPanelInferior(), BorderLayout.SOUTH);

	}
	/**
	 * Obtiene el controlador del objeto.
	 * @return controlador del objeto.
	 */
	private Controlador getControlador()
	{
		if(controlador==null)
			controlador = new Controlador();
		return controlador;
	}

	/**
	 * Obtiene el panel superior del objeto.
	 * @return Panel superior del objeto.
	 * @see JPanel
	 */
	private JPanel getPanelSuperior() 
	{
		if (panelSuperior==null)
		{
			panelSuperior = new JPanel();
			panelSuperior.add(getLblNewLabel());
		}
		return panelSuperior;
	}
	/**
	 * Obtiene el componente de texto del panel superior del objeto.
	 * @return Componente de texto del panel superior del objeto.
	 * @see JLabel
	 */
	private JLabel getLblNewLabel() 
	{
		if (lblNewLabel==null)
		{
			lblNewLabel = new JLabel("REGISTRATION");
			lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 40));
		}
		return lblNewLabel;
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
			// Fields stack top to bottom in this order: user name, email, password, repeated
			// password.
			panelCentral.setLayout(new BoxLayout(panelCentral, BoxLayout.Y_AXIS));
			panelCentral.add(getLblNewLabel_1());
			panelCentral.add(getCampoGameID());
			panelCentral.add(getLabel_1());
			panelCentral.add(getCampoCorreo());
			panelCentral.add(getLblNewLabel_2());
			panelCentral.add(getCampoPassword1());
			panelCentral.add(getLabel());
			panelCentral.add(getCampoPassword2());
		}
		return panelCentral;
	}
	/**
	 * Obtiene el componente de texto que indica si el campo es username (UserName).
	 * @return Componente de texto que indica si el campo es username (UserName).
	 * @see JLabel
	 */
	private JLabel getLblNewLabel_1() 
	{
		if (lblNewLabel_1==null)
		{
			lblNewLabel_1 = new JLabel("User name *");
			lblNewLabel_1.setFont(new Font("Tahoma", Font.PLAIN, 20));
			lblNewLabel_1.setAlignmentX(0.1f);
		}
		return lblNewLabel_1;
	}

	/**
	 * Obtiene el campo para escribir el gameID del objeto.
	 * @return Campo para escribir el gameID del objeto.
	 * @see JTextField.
	 */
	private JTextField getCampoGameID() 
	{
		if (campoGameID==null)
		{
			campoGameID = new JTextField();
			campoGameID.setFont(new Font("Tahoma", Font.PLAIN, 16));
			campoGameID.setHorizontalAlignment(SwingConstants.RIGHT);
			campoGameID.setColumns(30);
		}
		return campoGameID;
	}
	/**
	 * Obtiene el componente de texto del campo de la contraseña.
	 * @return Componente de texto del campo de la contraseña.
	 * @see JLabel
	 */
	private JLabel getLblNewLabel_2()
	{
		if (lblNewLabel_2==null)
		{
			lblNewLabel_2 = new JLabel("Password *");
			lblNewLabel_2.setFont(new Font("Tahoma", Font.PLAIN, 20));
			lblNewLabel_2.setAlignmentX(0.1f);
		}
		return lblNewLabel_2;
	}
	/**
	 * Obtiene el campo para escribir la contraseña del objeto.
	 * @return Campo para escribir la contraseña del objeto.
	 * @see JPasswordField
	 */
	private JPasswordField getCampoPassword1() 
	{
		if (campoPassword1==null)
		{
			campoPassword1 = new JPasswordField();
			campoPassword1.setFont(new Font("Tahoma", Font.PLAIN, 16));
			campoPassword1.setHorizontalAlignment(SwingConstants.RIGHT);
			campoPassword1.setColumns(30);
		}
		return campoPassword1;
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
			panelInferior.setLayout(new BoxLayout(panelInferior, BoxLayout.Y_AXIS));
			panelInferior.add(getBotonRegistro());
		}
		return panelInferior;
	}
	/**
	 * Obtiene el botón para registrarse del objeto.
	 * @return Botón para registrarse del objeto.
	 * @see JButton
	 */
	private JButton getBotonRegistro() 
	{
		if (botonRegistro==null)
		{
			botonRegistro = new JButton("Sign in");
			botonRegistro.setFont(new Font("Tahoma", Font.PLAIN, 20));
			botonRegistro.setAlignmentX(0.5f);
			// This command string must match the one tested in actionPerformed.
			botonRegistro.setActionCommand("registrarse");
			botonRegistro.addActionListener(getControlador());
		}
		return botonRegistro;
	}
	/**
	 * Obtiene el campo para repetir la contraseña.
	 * @return Campo para repetir la contraseña.
	 * @see JPasswordField
	 */
	private JPasswordField getCampoPassword2() 
	{
		if (campoPassword2==null)
		{
			campoPassword2 = new JPasswordField();
			campoPassword2.setHorizontalAlignment(SwingConstants.RIGHT);
			campoPassword2.setFont(new Font("Tahoma", Font.PLAIN, 16));
			campoPassword2.setColumns(30);
		}
		return campoPassword2;
	}
	/**
	 * Obtiene el componente de texto que indica el campo de "repetir contraseña".
	 * @return Componente de texto que indica el campo de "repetir contraseña".
	 * @see JLabel.
	 */
	private JLabel getLabel() 
	{
		if (label==null)
		{
			label = new JLabel("Repeat password *");
			label.setFont(new Font("Tahoma", Font.PLAIN, 20));
			label.setAlignmentX(0.1f);
		}
		return label;
	}
	/**
	 * Obtiene el componente de texto que indica el campo de "correo electrónico".
	 * @return Componente de texto que indica el campo de "correo electrónico".
	 * @see JLabel.
	 */
	private JLabel getLabel_1() 
	{
		if (label_1==null)
		{
			label_1 = new JLabel("Email *");
			label_1.setFont(new Font("Tahoma", Font.PLAIN, 20));
			label_1.setAlignmentX(0.1f);
		}
		return label_1;
	}
	/**
	 * Obtiene el campo donde se escribe el correo electrónico.
	 * @return Campo donde se escribe el correo electrónico.
	 * @see JTextField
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
	 * Clase controladora del objeto.
	 * @see ActionListener
	 *
	 */
	private class Controlador implements ActionListener
	{

		/**
		 * Validation order is all fields non-empty, then passwords equal, and only then the user
		 * manager call. The comparison with contentEquals is exact and case-sensitive. Result 6
		 * means registered, 0 user name taken, 1 email taken, 2 email invalid; any other value
		 * shows no message.
		 */
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Obtenemos el identificador del evento.
			String id = e.getActionCommand(); 
			// Si el evento es la pulsación en el boton registro...
			if(id.contentEquals("registrarse"))
			{
				// Obtenemos el gameID introducido por el usuario.
				String gameId = campoGameID.getText();
				// Obtenemos el correo introducido por el usuario.
				String correo = campoCorreo.getText();
				// Obtenemos la contraseña introducida por el usuario.
				String password1 = String.valueOf(campoPassword1.getPassword());
				// Obtenemos la contraseña repetida introducida por el usuario.
				String password2 = String.valueOf(campoPassword2.getPassword());
				// Verficiamos que los campos no estén vacíos.
				if (gameId.length()>0 && correo.length()>0 && password1.length()>0 && password2.length()>0)
				{
					// Comprobamos que las contraseñas coincidan.
					if(password1.contentEquals(password2))
					{
						// Obtenemos una referencia al gestor de usuarios.
						GestorUsuarios gestorUsuarios = GestorUsuarios.getGestorUsuarios();
						// Intentamos registrar un nuevo usuario.
						int resultado = gestorUsuarios.registrarse(gameId, password1, correo);
						// Si el registro ha sido completado con éxito.
						if (resultado==6)
						{
							// Mostramos mensaje.
							new VentanaMensaje("New user registered.");
						}
						// Si el nombre de usuario ya está en uso...
						else if (resultado==0)
						{
							// Mostramos mensaje.
							new VentanaMensaje("User name already in use.");
						}
						// Si el correo electrónico ya está en uso...
						else if (resultado==1)
						{
							// Mostramos mensaje.
							new VentanaMensaje("Email already in use.");
						}
						// Si el correo electrónico no es válido...
						else if (resultado==2)
						{
							// Mostramos mensaje.
							new VentanaMensaje("Email is not valid");
						}
						// Si no se ha podido guardar el usuario...
						else if (resultado==7)
						{
							new VentanaMensaje("Could not save the user.");
						}
					}
					else
					{
						// The user manager is not called when the two password fields differ.
						new VentanaMensaje("Passwords does not match each other.");
					}

				}
				else
				{
					// Any one of the four fields with length zero blocks registration.
					new VentanaMensaje("There are empty fields.");
				}
			}
		}
	}
}
