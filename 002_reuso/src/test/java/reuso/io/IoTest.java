/*
 * Tests the file helpers inside a JUnit temporary directory. They cover an ini round trip,
 * writing, copying and reading lines, trimming the last path segment, the starting folder of the
 * file chooser, and running a shell command.
 */
package reuso.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoTest {

	@TempDir
	Path dir;

	@Test
	void iniProperties() {
		String nome = dir.resolve("teste.ini").toString();
		IniProperties ini = new IniProperties(nome, true);
		assertNull(ini.get("chave"));

		ini.set("chave", "valor");
		ini.store();
		// A new instance reads the stored value back from the file.
		assertEquals("valor", new IniProperties(nome, false).get("chave"));
	}

	@Test
	void linhasGravadasCopiadasELidas() throws Exception {
		String origem = dir.resolve("origem.txt").toString();
		String copia = dir.resolve("copia.txt").toString();

		OutputFile out = new OutputFile(origem);
		out.putLine("primeira");
		out.putLine("segunda");
		out.cleanup();
		// The copy is made after cleanup. The test relies on both lines already being in the
		// source file by then.
		InputFile.copy(origem, copia);

		InputFile in = new InputFile(copia);
		assertEquals("primeira", in.getLine());
		assertEquals("segunda", in.getLine());
		// Reading past the last line returns null.
		assertNull(in.getLine());
		in.cleanup();

		assertThrows(FileNotFoundException.class, () -> new InputFile(dir.resolve("nada.txt").toString()));
	}

	@Test
	void removeLastPath() {
		assertEquals("/musicas/rock", InputFile.removeLastPath("/musicas/rock/antigas"));
		// The doubled backslash is treated as a single separator, so only "rock" is removed.
		assertEquals("C:\\musicas", InputFile.removeLastPath("C:\\musicas\\\\rock"));
		// A path with only one level above its root, or a bare drive, returns null.
		assertNull(InputFile.removeLastPath("C:\\musicas"));
		assertNull(InputFile.removeLastPath("D:"));
	}

	@Test
	void escolherArquivoAbreNaPastaMaisProximaQueExiste() throws Exception {
		// The chooser blocks in a modal dialog, so it is opened from another thread while this
		// thread looks for it.
		CompletableFuture<File> escolhido = CompletableFuture.supplyAsync(
			() -> InputFile.escolherArquivo(null, dir + "/nao/existe", false));

		JFileChooser fc = null;
		// Polls up to 200 times at 50 ms intervals, about 10 seconds, for the chooser dialog.
		for (int i = 0; i < 200 && fc == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
					fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
		}
		// Neither "nao" nor "existe" exists, so the chooser starts at the temporary directory.
		assertEquals(dir.toFile(), fc.getSelectedFile());
		// Um cancelamento que chega antes de o diálogo modal começar a esperar se perde: repete até ele fechar
		JFileChooser escolha = fc;
		for (int i = 0; i < 200 && !escolhido.isDone(); i++) {
			SwingUtilities.invokeAndWait(escolha::cancelSelection);
			Thread.sleep(50);
		}
		// Cancelling returns null.
		assertNull(escolhido.get(1, TimeUnit.SECONDS));
	}

	@Test
	void shellExecRodaOComando() throws Exception {
		Path criado = dir.resolve("criado");
		// "touch" needs a POSIX shell. start returns before the command finishes, so the file is
		// polled for up to 5 seconds.
		new ShellExec("touch " + criado).start();
		for (int i = 0; i < 100 && !Files.exists(criado); i++) {
			Thread.sleep(50);
		}
		assertTrue(Files.exists(criado));
	}
}
