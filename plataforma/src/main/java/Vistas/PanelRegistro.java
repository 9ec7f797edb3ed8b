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
	private JLabel etiquetaTitulo;
	
	// Panel cengtral.
	private JPanel panelCentral;
	private JLabel etiquetaUsuario;
	private JTextField campoGameID;
	private JLabel etiquetaPassword;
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
	private JLabel etiquetaRepetirPassword;
	private JLabel etiquetaCorreo;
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
			panelSuperior.add(getEtiquetaTitulo());
		}
		return panelSuperior;
	}
	/**
	 * Obtiene el componente de texto del panel superior del objeto.
	 * @return Componente de texto del panel superior del objeto.
	 * @see JLabel
	 */
	private JLabel getEtiquetaTitulo() 
	{
		if (etiquetaTitulo==null)
		{
			etiquetaTitulo = new JLabel("REGISTRATION");
			etiquetaTitulo.setFont(new Font("Tahoma", Font.BOLD, 40));
		}
		return etiquetaTitulo;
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
			panelCentral.add(getEtiquetaUsuario());
			panelCentral.add(getCampoGameID());
			panelCentral.add(getEtiquetaCorreo());
			panelCentral.add(getCampoCorreo());
			panelCentral.add(getEtiquetaPassword());
			panelCentral.add(getCampoPassword1());
			panelCentral.add(getEtiquetaRepetirPassword());
			panelCentral.add(getCampoPassword2());
		}
		return panelCentral;
	}
	/**
	 * Obtiene el componente de texto que indica si el campo es username (UserName).
	 * @return Componente de texto que indica si el campo es username (UserName).
	 * @see JLabel
	 */
	private JLabel getEtiquetaUsuario() 
	{
		if (etiquetaUsuario==null)
		{
			etiquetaUsuario = new JLabel("User name *");
			etiquetaUsuario.setFont(new Font("Tahoma", Font.PLAIN, 20));
			etiquetaUsuario.setAlignmentX(0.1f);
		}
		return etiquetaUsuario;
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
	private JLabel getEtiquetaPassword()
	{
		if (etiquetaPassword==null)
		{
			etiquetaPassword = new JLabel("Password *");
			etiquetaPassword.setFont(new Font("Tahoma", Font.PLAIN, 20));
			etiquetaPassword.setAlignmentX(0.1f);
		}
		return etiquetaPassword;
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
	private JLabel getEtiquetaRepetirPassword() 
	{
		if (etiquetaRepetirPassword==null)
		{
			etiquetaRepetirPassword = new JLabel("Repeat password *");
			etiquetaRepetirPassword.setFont(new Font("Tahoma", Font.PLAIN, 20));
			etiquetaRepetirPassword.setAlignmentX(0.1f);
		}
		return etiquetaRepetirPassword;
	}
	/**
	 * Obtiene el componente de texto que indica el campo de "correo electrónico".
	 * @return Componente de texto que indica el campo de "correo electrónico".
	 * @see JLabel.
	 */
	private JLabel getEtiquetaCorreo() 
	{
		if (etiquetaCorreo==null)
		{
			etiquetaCorreo = new JLabel("Email *");
			etiquetaCorreo.setFont(new Font("Tahoma", Font.PLAIN, 20));
			etiquetaCorreo.setAlignmentX(0.1f);
		}
		return etiquetaCorreo;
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
		 * manager call. The comparison with contentEquals is exact and case-sensitive. A result
		 * without a message below shows nothing.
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
						if (resultado==GestorUsuarios.CORRECTO)
						{
							// Mostramos mensaje.
							new VentanaMensaje("New user registered.");
						}
						// Si el nombre de usuario ya está en uso...
						else if (resultado==GestorUsuarios.ERROR_USUARIO_EXISTE)
						{
							// Mostramos mensaje.
							new VentanaMensaje("User name already in use.");
						}
						// Si el correo electrónico ya está en uso...
						else if (resultado==GestorUsuarios.ERROR_CORREO_EXISTE)
						{
							// Mostramos mensaje.
							new VentanaMensaje("Email already in use.");
						}
						// Si el correo electrónico no es válido...
						else if (resultado==GestorUsuarios.ERROR_CORREO_NO_VALIDO)
						{
							// Mostramos mensaje.
							new VentanaMensaje("Email is not valid");
						}
						// Si no se ha podido guardar el usuario...
						else if (resultado==GestorUsuarios.ERROR_BASE_DATOS)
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
