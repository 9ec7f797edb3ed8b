/*
 * Builds a fake distribution in a temporary folder: a Games directory with two game folders, each
 * holding a 6x4 image.png and an exe.jar whose main class is JuegoFalso, plus a plain file that
 * must not be listed as a game. java.class.path is pointed at a plataforma.jar inside it, and the
 * test then checks the listed names, an image's width and the argument file written by the
 * launched game.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The game list is the folder Games beside the launcher's jar; Play starts the chosen game's
 * exe.jar with the logged-in user's id and name.
 */
class GestorJuegosTest {

	@TempDir
	Path dist;

	private void crearJuego(String nombre) throws Exception {
		File carpeta = dist.resolve("Games").resolve(nombre).toFile();
		carpeta.mkdirs();
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", new File(carpeta, "image.png"));
		Manifest manifiesto = new Manifest();
		manifiesto.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifiesto.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "Modelo.JuegoFalso");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(carpeta, "exe.jar")), manifiesto)) {
			jar.putNextEntry(new JarEntry("Modelo/JuegoFalso.class"));
			// The jar holds only JuegoFalso's class bytes, copied from the test classpath.
			jar.write(JuegoFalso.class.getResourceAsStream("JuegoFalso.class").readAllBytes());
		}
	}

	@Test
	void listaJuegosYJugarConElUsuarioActual() throws Exception {
		crearJuego("Pong");
		crearJuego("Space Defense");
		Files.createFile(dist.resolve("Games/LEEME.txt"));
		System.setProperty("java.class.path", dist.resolve("plataforma.jar").toString());

		GestorUsuarios gestorUsuarios = GestorUsuarios.getGestorUsuarios();
		String nombre = GestorUsuariosTest.registrar(gestorUsuarios, "clave");
		gestorUsuarios.identificarse(nombre, "clave");

		GestorJuegos gestor = GestorJuegos.getGestorJuegos();
		String[] nombres = gestor.getNombreJuegos();
		// Sorted so the comparison does not depend on listing order.
		Arrays.sort(nombres);
		assertArrayEquals(new String[] {"Pong", "Space Defense"}, nombres);
		assertEquals(6, gestor.getImagenJuego("Space Defense").getWidth());

		gestor.ejecutarJuego("Space Defense");
		File argumentos = dist.resolve("Games/Space Defense/argumentos.txt").toFile();
		// The game runs in another process. Up to 10 seconds are allowed for the file to appear,
		// then 200 ms more so its contents are complete.
		for (int i = 0; i < 100 && !argumentos.exists(); i++)
			Thread.sleep(100);
		Thread.sleep(200);
		assertEquals(gestorUsuarios.getUsuarioActual().getId() + "\n" + nombre, Files.readString(argumentos.toPath()));
	}
}
