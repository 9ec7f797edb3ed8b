package Vistas;

import Modelo.GestorUsuarios;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel para iniciar sesión en una cuenta de usuario.
 * @see JPanel
 *
 */

public class PanelInicioSesion extends JPanel
{
	// Panel superior.
	private JPanel panelSuperior;
	private JLabel etiquetaTitulo;
	// Panel central
	private JPanel panelCentral;
	private JLabel etiquetaUsuario;
	// Campo GameID
	private JTextField campoGameID;
	private JLabel etiquetaPassword;
	private JPasswordField campoPassword;
	// Panel inferior
	private JPanel panelInferior;
	// Botón inicio de sesión
	private JButton botonInicio;
	// Botó de recuperación de contraseña.
	private JLabel botonRecuperarPassword;
	private JPanel panelRecuperarPassword;
	
	// Controlador 
	private Controlador controlador;

	/**
	 * Constructor de objeto.
	 */
	public PanelInicioSesion()
	{
		// Preferred size is what the start window's pack() uses to size the Login tab: 400 wide,
		// 350 high.
		this.setPreferredSize(new Dimension(400, 350));
		// Leaves a 60-pixel vertical gap between the title, the fields and the buttons.
		this.setLayout(new BorderLayout(0,60));
		this.add(getPanelSuperior(), BorderLayout.NORTH);
		this.add(getPanelCentral(), BorderLayout.CENTER);
		this.add(getPanelInferior(), BorderLayout.SOUTH);

	}
	/**
	 * Obtiene el controlador del objeto.
	 * @return Controlador del objeto.
	 */
	private Controlador getControlador()
	{
		// One controller instance serves both the login button (action events) and the recovery
		// label (mouse events).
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
	 * Obtiene el título del objeto.
	 * @return Título del objeto.
	 * @see JLabel
	 */
	private JLabel getEtiquetaTitulo() {
		if (etiquetaTitulo==null)
		{
			
			etiquetaTitulo = new JLabel("LOGIN");
			etiquetaTitulo.setFont(new Font("Tahoma", Font.BOLD, 40));
		}
		return etiquetaTitulo;
	}
	/**
	 * Obtiene el panel central del objeto.
	 * @return Panel central del objeto.
	 * @see JPanel
	 */
	private JPanel getPanelCentral() {
		if (panelCentral==null)
		{
			panelCentral = new JPanel();
			panelCentral.setLayout(new BoxLayout(panelCentral, BoxLayout.Y_AXIS));
			panelCentral.add(getEtiquetaUsuario());
			panelCentral.add(getCampoGameID());
			panelCentral.add(getEtiquetaPassword());
			panelCentral.add(getCampoPassword());
		}
		return panelCentral;
	}
	/**
	 * Obtiene el componente de texto del objeto.
	 * @return Componente de texto del objeto.
	 * @see JLabel
	 */
	private JLabel getEtiquetaUsuario() {
		if (etiquetaUsuario==null)
		{
			
			etiquetaUsuario = new JLabel("User name");
			etiquetaUsuario.setFont(new Font("Tahoma", Font.PLAIN, 20));
			// In the Y_AXIS BoxLayout, alignment 0.1 for the labels and 0.5 for the button and
			// link sets where each sits across the column.
			etiquetaUsuario.setAlignmentX(0.1f);
		}
		return etiquetaUsuario;
	}

	/**
	 * Obtiene el campo para escribir el UserName del objeto.
	 * @return Campo para escribir el UserName del objeto.
	 * @see JTextField
	 */
	private JTextField getCampoGameID() {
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
	 * Obtiene el componente de texto del objeto.
	 * @return Componente de texto del objeto.
	 * @see JLabel
	 */
	private JLabel getEtiquetaPassword() {
		if (etiquetaPassword==null)
		{
			
			etiquetaPassword = new JLabel("Password");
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
	private JPasswordField getCampoPassword() {
		if (campoPassword==null)
		{
			campoPassword = new JPasswordField();
			campoPassword.setFont(new Font("Tahoma", Font.PLAIN, 16));
			campoPassword.setHorizontalAlignment(SwingConstants.RIGHT);
			campoPassword.setColumns(30);
		}
		return campoPassword;
	}
	/**
	 * Obtiene el panel inferior del objeto.
	 * @return Panel inferior del objeto.
	 * @see JPanel
	 */
	private JPanel getPanelInferior() {
		if (panelInferior==null)
		{
			panelInferior = new JPanel();
			panelInferior.setLayout(new BoxLayout(panelInferior, BoxLayout.Y_AXIS));
			panelInferior.add(getBotonInicio());
			panelInferior.add(getPanelRecuperarPassword());
		}
		return panelInferior;
	}
	/**
	 * Obtiene el botón para iniciar sesión del objeto.
	 * @return Botón para iniciar sesión del objeo.
	 * @see JButton
	 */
	private JButton getBotonInicio() {
		if (botonInicio==null)
		{
			botonInicio = new JButton("Login");
			botonInicio.setFont(new Font("Tahoma", Font.PLAIN, 20));
			botonInicio.setAlignmentX(0.5f);
			// This command string must match the one tested in actionPerformed, or clicks are
			// ignored.
			botonInicio.setActionCommand("login");
			botonInicio.addActionListener(getControlador());
		}
		return botonInicio;
	}
	/**
	 * Obtiene el componente de texto para recuperar la contraseña.
	 * @return Componente de texto para recuperar la contraseña.
	 * @see JLabel
	 */
	private JLabel getBotonRecuperarPassword() {
		if (botonRecuperarPassword==null)
		{
			
			botonRecuperarPassword = new JLabel("Forgot your password?");
			// Starts black so it matches the colour mouseExited restores.
			botonRecuperarPassword.setForeground(Color.BLACK);
			botonRecuperarPassword.setFont(new Font("Tahoma", Font.PLAIN, 20));
			botonRecuperarPassword.setAlignmentX(0.5f);
			// A JLabel fires no action events, so the mouse listener is what makes this text
			// clickable and gives it the hover colour.
			botonRecuperarPassword.addMouseListener(getControlador());
		}
		return botonRecuperarPassword;
	}
	/**
	 * Obtiene el panel del objeto.
	 * @return Panel del objeto.
	 * @see JPanel
	 */
	private JPanel getPanelRecuperarPassword() {
		if (panelRecuperarPassword==null)
		{
			panelRecuperarPassword = new JPanel();
			// The cast holds because a new JPanel starts with a FlowLayout; the 20-pixel vertical
			// gap spaces the link away from the button.
			FlowLayout flowLayout = (FlowLayout) panelRecuperarPassword.getLayout();
			flowLayout.setVgap(20);
			panelRecuperarPassword.add(getBotonRecuperarPassword());
		}
		return panelRecuperarPassword;
	}
	/**
	 * Clase controladora del objeto.
	 * @see ActionListener
	 *
	 */
	private class Controlador implements ActionListener, MouseListener
	{

		/**
		 * Checks that both fields are non-empty before asking the user manager to identify the
		 * user. On success the start window is hidden and disposed, a message is shown, and then
		 * the main window is shown. Whitespace-only input counts as non-empty.
		 */
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Obtenemos el identificador del evento.
			String id = e.getActionCommand(); 
			// Si el evento es la pulsación en el boton login...
			if(id.contentEquals("login"))
			{
				// Obtenemos el gameID introducid por el usuario.
				String gameId = campoGameID.getText();
				// Obtenemos la contraseña introducida por el usuario.
				String password = String.valueOf(campoPassword.getPassword());
				// Verficiamos que los campos no estén vacíos.
				if (gameId.length()>0 && password.length()>0)
				{
					// Obtenemos una referencia al gestor de usuarios.
					GestorUsuarios gestorUsuarios = GestorUsuarios.getGestorUsuarios();
					// Intentamos identificar al usuario.
					boolean exito = gestorUsuarios.identificarse(gameId, password);
					// Si los datos son correctos...
					if (exito)
					{
						// Ocultamos la ventana de inicio.
						VentanaInicio.getVentanaInicio().mostrar(false);
						// Mostramos un mensaje.
						new VentanaMensaje("Login sucessfully.");
						// Mostramos la ventana principal.
						VentanaPrincipal.getVentanaPrincipal().mostrar(true);
					}
					else
					{
						// Mostramos mensaje.
						new VentanaMensaje("User name or password incorrect.");
					}
				}
				else
				{
					// Reached when either field has length zero; the user manager is not called.
					new VentanaMensaje("There are empty fields.");
				}
			}
		}

		/**
		 * mouseClicked fires only when press and release happen on the same spot. The source check
		 * keeps the handler tied to the recovery label.
		 */
		@Override
		public void mouseClicked(MouseEvent e) 
		{
			// Obtenemos el elemento que ha originado el evento de ratón.
			Object o = e.getSource();
			// Si se ha hecho click en el componente de recuperar password...
			if (o.equals(botonRecuperarPassword))
			{
				// Se muestra la pantalla de olvido de contraseña.
				new VentanaRecuperarPassword();
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) 
		{
			// Obtenemos el elemento que ha originado el evento de ratón.
			Object o = e.getSource();
			// Si el ratón se ha situado sobre el componente para recuperar la contraseña...
			if (o.equals(botonRecuperarPassword))
			{
				// Se cambia el color del texto a azul.
				botonRecuperarPassword.setForeground(Color.BLUE);
			}
		}

		@Override
		public void mouseExited(MouseEvent e) 
		{
			// Obtenemos el elemento que ha originado el evento de ratón.
			Object o = e.getSource();
			// Si el ratón ha salido de encima del componente de recuperar contraseña...
			if (o.equals(botonRecuperarPassword))
			{
				// Se cambia el color del texto a negro.
				botonRecuperarPassword.setForeground(Color.BLACK);
			}
		}

		/**
		 * Required by MouseListener; press and release need no handling.
		 */
		@Override
		public void mousePressed(MouseEvent e) {
			
		}

		/**
		 * Required by MouseListener; intentionally empty.
		 */
		@Override
		public void mouseReleased(MouseEvent e) {
			
		}
	}
}
