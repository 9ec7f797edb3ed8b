package Modelo;

import java.io.File;
import java.nio.file.Files;

/**
 * Test helper: the exe.jar of a game in GestorJuegosTest. It writes the arguments it was started
 * with into argumentos.txt beside its jar.
 */
public class JuegoFalso {
	public static void main(String[] args) throws Exception {
		File jar = new File(JuegoFalso.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Files.write(new File(jar.getParentFile(), "argumentos.txt").toPath(), String.join("\n", args).getBytes("UTF-8"));
	}
}
