/*
 * Shows a fixed-size modal dialog with a bold, read-only text pane holding the given message and a
 * single OK button. The constructor builds the panels through lazy getters and then makes the
 * dialog visible. Because the dialog is modal, the constructor call blocks its caller until OK
 * disposes the dialog or the user closes it.
 */
package Vistas;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class VentanaMensaje extends JDialog {

	private JPanel panelInferior;
	private JButton botonOK;
	private String mensaje;
	private Controlador controlador;
	private JPanel panelCentral;
	private JTextPane panelTexto;
	
	public VentanaMensaje(String mensaje) {
		// The message must be stored before the central panel is built, because the text pane
		// copies this value when it is first created.
		this.mensaje=mensaje;
		setResizable(false);
		
		setModal(true);
		setBounds(100, 100, 398, 150);
		getContentPane().add(getPanelCentral(), BorderLayout.CENTER);
		getContentPane().add(getPanelInferior(), BorderLayout.SOUTH);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	// Getters:

	private JPanel getPanelInferior() {
		if (panelInferior == null) {
			panelInferior = new JPanel();
			panelInferior.add(getBotonOK());
		}
		return panelInferior;
	}

	private JButton getBotonOK() {
		if (botonOK == null) {
			botonOK = new JButton("OK");
			botonOK.setActionCommand("OK");
			botonOK.addActionListener(getControlador());
		}
		return botonOK;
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
			panelCentral.add(getPanelTexto());
		}
		return panelCentral;
	}
	private JTextPane getPanelTexto() {
		if (panelTexto == null) {
			panelTexto = new JTextPane();
			panelTexto.setFont(new Font("Tahoma", Font.BOLD, 16));
			panelTexto.setEditable(false);
			panelTexto.setText(mensaje);
		}
		return panelTexto;
	}

	// Controlador:

	private class Controlador implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			// This matches the command string set on the OK button. Disposing ends the modal wait
			// that is still holding the constructor's caller.
			if (e.getActionCommand().equals("OK")) {
				dispose();
			}
		}
	}
	
}
