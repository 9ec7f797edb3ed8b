/*
 * Modal dialog that asks for an email and, when Recover is pressed, passes it to the user
 * manager's password recovery, then reports the outcome in a message dialog. The constructor
 * builds a label and a field in a vertical box above a bottom button panel through lazy getters.
 * It then shows itself, which blocks its caller until the dialog is disposed. Recovery is
 * attempted only for a non-empty field, and the dialog closes itself only when the manager reports
 * success.
 */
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class VentanaRecuperarPassword extends JDialog {

	private JPanel panelInferior;
	private JButton botonRecuperar;
	private Controlador controlador;
	private JPanel panelCentral;
	private JLabel etiquetaCorreo;
	private JTextField campoCorreo;

	public VentanaRecuperarPassword() {
		setResizable(false);
		setTitle("Recover password");
		setModal(true);
		setBounds(100, 100, 398, 120);
		getContentPane().add(getPanelCentral(), BorderLayout.CENTER);
		getContentPane().add(getPanelInferior(), BorderLayout.SOUTH);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private JPanel getPanelInferior() {
		if (panelInferior == null) {
			panelInferior = new JPanel();
			panelInferior.add(getBotonRecuperar());
		}
		return panelInferior;
	}

	private JButton getBotonRecuperar() {
		if (botonRecuperar == null) {
			botonRecuperar = new JButton("Recover");
			botonRecuperar.setActionCommand("recuperar");
			botonRecuperar.addActionListener(getControlador());
		}
		return botonRecuperar;
	}

	private Controlador getControlador() {
		if (controlador == null) {
			controlador = new Controlador();
		}
		return controlador;
	}

	private JPanel getPanelCentral() {
		if (panelCentral == null) {
			panelCentral = new JPanel();
			panelCentral.setLayout(new BoxLayout(panelCentral, BoxLayout.Y_AXIS));
			panelCentral.add(getEtiquetaCorreo());
			panelCentral.add(getCampoCorreo());
		}
		return panelCentral;
	}

	private JLabel getEtiquetaCorreo() {
		if (etiquetaCorreo == null) {
			etiquetaCorreo = new JLabel("Introduce the email you register with.");
			etiquetaCorreo.setFont(new Font("Tahoma", Font.PLAIN, 16));
		}
		return etiquetaCorreo;
	}

	private JTextField getCampoCorreo() {
		if (campoCorreo == null) {
			campoCorreo = new JTextField();
			campoCorreo.setHorizontalAlignment(SwingConstants.RIGHT);
			campoCorreo.setFont(new Font("Tahoma", Font.PLAIN, 16));
			campoCorreo.setColumns(30);
		}
		return campoCorreo;
	}

	private class Controlador implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("recuperar")) {
				// The text is read exactly as typed. A field holding only spaces has a length
				// above zero and is still sent on to the manager.
				String correo=campoCorreo.getText();

				// Comprobar que se ha escrito un correo
				if (correo.length()>0) {
					GestorUsuarios gestorUsuarios=GestorUsuarios.getGestorUsuarios();
					// The manager answers with an int code, which is compared against the
					// manager's own constants.
					int resultado=gestorUsuarios.recuperarPassword(correo);
					// Only these three results get a message. Any other value shows nothing and
					// leaves the dialog open.
					if (resultado==GestorUsuarios.CORRECTO) {
						new VentanaMensaje("Email sent successfully.");
						// The success message is modal, so this dispose runs only after the user
						// dismisses it. After either error the recovery dialog stays open for
						// another try.
						dispose();
					}
					else if (resultado==GestorUsuarios.ERROR_CORREO_NO_EXISTE) {
						new VentanaMensaje("Email not registered.");
					}
					else if (resultado==GestorUsuarios.ERROR_CORREO_NO_ENVIADO) {
						new VentanaMensaje("Could not sent the email.");
					}
				}
				else {
					// An empty field never reaches the manager.
					new VentanaMensaje("You must enter an email.");
				}
			}
		}
	}
}
