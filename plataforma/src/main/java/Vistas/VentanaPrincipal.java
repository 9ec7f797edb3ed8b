/*
 * Main window, kept as one shared instance, listing game names from the game manager on the left
 * and showing the selected game's image in the centre above a Play button. A menu offers email
 * change, password change and log out. The constructor calls getters that create each component
 * lazily, and one inner controller handles every button, menu item and list selection by comparing
 * action command strings. Selecting a row loads that game's image, Play runs the selected game,
 * and logging out disposes this window and shows the start window.
 */
package Vistas;

import Modelo.GestorJuegos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VentanaPrincipal extends JFrame {

	private JPanel contentPane;
	private JPanel panelMenu;
	private JPanel panelCentral;
	private JPanel panelIzquierda;
	private JLabel imagenJuego;
	private JButton botonJugar;
	private JList listaJuegos;
	private AbstractListModel listado; // Para la lista de juegos
	private static VentanaPrincipal miVentanaPrincipal; // Para que sea Singleton
	private JMenuBar menuBar;
	private JMenu menuProfile;
	private JMenuItem menuCambiarCorreo;
	private JMenuItem menuCambiarPassword;
	private Controlador controlador;
	private JMenuItem menuSalir;

	// Constructor:
	
	private VentanaPrincipal() {
		// Closing the frame ends the whole application, whereas logging out only disposes the
		// frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(5, 5));
		setContentPane(contentPane);
		contentPane.add(getPanelMenu(), BorderLayout.NORTH);
		// The central panel must be built before the left one. Building the list selects row 0,
		// which fires the selection handler, and that handler writes into the image label created
		// here.
		contentPane.add(getPanelCentral(), BorderLayout.CENTER);
		contentPane.add(getPanelIzquierda(), BorderLayout.WEST);
		setResizable(false);
		setLocationRelativeTo(null);
		pack();
	}

	// Getters:
	
	public static VentanaPrincipal getVentanaPrincipal() {
		if (miVentanaPrincipal==null) {
			miVentanaPrincipal=new VentanaPrincipal();
		}
		return miVentanaPrincipal;
	}
	
	private Controlador getControlador() {
		if (controlador==null) {
			controlador=new Controlador();
		}
		return controlador;
	}

	/**
	 * Hiding also disposes the frame, which releases its native resources. A later mostrar(true)
	 * on the same instance makes it displayable again with its existing components.
	 */
	public void mostrar(boolean visible) {
		this.setVisible(visible);
		if (visible==false) {
			this.dispose();
		}
	}

	private JPanel getPanelMenu() {
		if (panelMenu == null) {
			panelMenu = new JPanel();
			FlowLayout fl_panelMenu = new FlowLayout(FlowLayout.LEFT, 5, 5);
			panelMenu.setLayout(fl_panelMenu);
			panelMenu.add(getBarraMenu());
		}
		return panelMenu;
	}

	private JPanel getPanelCentral() {
		if (panelCentral == null) {
			panelCentral = new JPanel();
			panelCentral.setLayout(new BorderLayout(5, 5));
			panelCentral.add(getImagenJuego(), BorderLayout.CENTER);
			panelCentral.add(getBotonJugar(), BorderLayout.SOUTH);
		}
		return panelCentral;
	}

	private JPanel getPanelIzquierda() {
		if (panelIzquierda == null) {
			panelIzquierda = new JPanel();
			// The 120-pixel preferred width sets how wide the list column is. The 600 by 400
			// preferred size of the image label drives most of the packed window size.
			panelIzquierda.setPreferredSize(new Dimension(120, 400));
			panelIzquierda.setLayout(new BorderLayout(0, 0));
			panelIzquierda.add(getListaJuegos());
		}
		return panelIzquierda;
	}

	private JLabel getImagenJuego() {
		if (imagenJuego == null) {
			imagenJuego = new JLabel("");
			imagenJuego.setBorder(new LineBorder(new Color(0, 0, 0)));
			imagenJuego.setPreferredSize(new Dimension(600, 400));
		}
		return imagenJuego;
	}

	private JButton getBotonJugar() {
		if (botonJugar == null) {
			botonJugar = new JButton("Play");
			botonJugar.setActionCommand("play");
			botonJugar.addActionListener(getControlador());
		}
		return botonJugar;
	}

	// Juegos:
	
	private JList getListaJuegos() {
		if (listaJuegos == null) {
			listaJuegos = new JList();
			// With vertical wrap and 30 visible rows, names fill one column from top to bottom,
			// and a 31st name would start a second column.
			listaJuegos.setLayoutOrientation(JList.VERTICAL_WRAP);
			listaJuegos.setVisibleRowCount(30);
			listaJuegos.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
			
			// Los saco del gestor de juegos:
			String[] lista=GestorJuegos.getGestorJuegos().getNombreJuegos();
			
			// The model reads directly from the array returned by the game manager. Its size and
			// order are those of that array, so row i of the list is element i of the array.
			listado=new AbstractListModel() {
				String[] values=lista;
				public int getSize() {
					return values.length;
				}
				public Object getElementAt(int index) {
					return values[index];
				}
			};
			
			listaJuegos.setModel(listado);
			listaJuegos.addListSelectionListener(getControlador());
			// Selecting row 0 at build time fires valueChanged through the listener just added, so
			// the first game's image appears without a click.
			listaJuegos.setSelectedIndex(0);
		}
		return listaJuegos;
	}
	
	private JMenuBar getBarraMenu() {
		if (menuBar == null) {
			menuBar = new JMenuBar();
			menuBar.setAlignmentX(Component.LEFT_ALIGNMENT);
			menuBar.add(getMenuProfile());
			menuBar.add(getMenuSalir());
		}
		return menuBar;
	}

	private JMenu getMenuProfile() {
		if (menuProfile == null) {
			menuProfile = new JMenu("Profile");
			menuProfile.setAlignmentX(Component.LEFT_ALIGNMENT);
			menuProfile.setHorizontalAlignment(SwingConstants.LEFT);
			menuProfile.add(getMenuCambiarCorreo());
			menuProfile.add(getMenuCambiarPassword());
		}
		return menuProfile;
	}

	private JMenuItem getMenuCambiarCorreo() {
		if (menuCambiarCorreo == null) {
			menuCambiarCorreo = new JMenuItem("Change email");
			menuCambiarCorreo.setActionCommand("cambiarCorreo");
			menuCambiarCorreo.addActionListener(getControlador());
		}
		return menuCambiarCorreo;
	}

	private JMenuItem getMenuCambiarPassword() {
		if (menuCambiarPassword == null) {
			menuCambiarPassword = new JMenuItem("Change password");
			menuCambiarPassword.setActionCommand("cambiarPassword");
			menuCambiarPassword.addActionListener(getControlador());
		}
		return menuCambiarPassword;
	}
	
	private JMenuItem getMenuSalir() {
		if (menuSalir == null) {
			menuSalir = new JMenuItem("Log out");
			menuSalir.setAlignmentX(Component.LEFT_ALIGNMENT);
			menuSalir.setActionCommand("salir");
			menuSalir.addActionListener(getControlador());
		}
		return menuSalir;
	}
	
	// Controlador:
	
	private class Controlador implements ActionListener, ListSelectionListener {

		public void actionPerformed(ActionEvent e) {
			String id=e.getActionCommand();

			// Each branch compares against the command strings set on the menu items and the Play
			// button. A command that matches none of them does nothing.
			if (id.contentEquals("cambiarCorreo")) {
				new VentanaCambiarEmail();
			}
			else if (id.contentEquals("cambiarPassword")) {
				new VentanaCambiarPassword();
			}
			else if (id.contentEquals("play") && listaJuegos.getSelectedIndex() >= 0) {
				// Runs whichever game is currently selected in the list, if any.
				String nombreJuego=(String)listado.getElementAt(listaJuegos.getSelectedIndex());
				GestorJuegos gestorJuegos=GestorJuegos.getGestorJuegos();
				gestorJuegos.ejecutarJuego(nombreJuego);
			}
			else if (id.contentEquals("salir")) {
				// This hides and disposes this window first, then shows the start window obtained
				// from its own shared accessor.
				mostrar(false);
				VentanaInicio.getVentanaInicio().mostrar(true);
			}
		}

		public void valueChanged(ListSelectionEvent e) {
			// Cambio la imagen del juego al que apunte la lista; with no row selected it stays.
			if (listaJuegos.getSelectedIndex() < 0) {
				return;
			}
			String nombreJuego=(String)listado.getElementAt(listaJuegos.getSelectedIndex());
			GestorJuegos gestorJuegos=GestorJuegos.getGestorJuegos();
			BufferedImage imagen=gestorJuegos.getImagenJuego(nombreJuego);
			// Each selection change builds a new icon from the image the manager returns for the
			// selected name.
			imagenJuego.setIcon(new ImageIcon(imagen));
		}
	}

}
