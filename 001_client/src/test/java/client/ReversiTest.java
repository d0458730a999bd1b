/*
 * Tests drive the Reversi window end to end. Each test opens a new game through Reversi.main and
 * works it through its menu items and synthetic mouse presses. Any action that may open a modal
 * dialog runs on a daemon thread. Meanwhile the test thread finds the JOptionPane with responde,
 * answers it, and then joins the action through termina. posicao turns text rows into boards and
 * is also used by TabuleiroTest. After each test every window is disposed, so stale dialogs cannot
 * be mistaken for new ones.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// O jogo aberto por Reversi.main; cada diálogo modal é respondido e fechado pelo próprio teste.
class ReversiTest {

	Reversi reversi;

	@BeforeEach
	void abre() {
		// Disposed frames still appear in Frame.getFrames, so the frames present before main are
		// recorded and only a Reversi frame that was not among them is taken.
		List<Frame> antes = Arrays.asList(Frame.getFrames());
		Reversi.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof Reversi && !antes.contains(f)) {
				reversi = (Reversi) f;
			}
		}
	}

	@AfterEach
	void fecha() {
		// Dialogs left open by a failed test are disposed too, because responde searches all
		// windows and would otherwise answer a dialog from an earlier test.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	// Posição a partir de linhas: X do usuário, O do computador, . vazia
	static int[][] posicao(String... linhas) {
		// The board is square, with its size taken from the number of rows. It is indexed
		// casas[x][y]: the character position gives the column x and the row index gives y.
		int[][] casas = new int[linhas.length][linhas.length];
		for (int y = 0; y < linhas.length; y++) {
			for (int x = 0; x < linhas.length; x++) {
				// The character's index in ".XO" is the square's value: '.' gives 0 (VAZIA), 'X'
				// gives 1 (USUARIO) and 'O' gives 2 (COMPUTADOR).
				casas[x][y] = ".XO".indexOf(linhas[y].charAt(x));
			}
		}
		return casas;
	}

	// Roda a ação numa thread, pois ela pode abrir um diálogo modal
	static Thread emSegundoPlano(Runnable acao) {
		// A daemon thread so that an action stuck in a modal dialog does not keep the JVM alive
		// after the tests.
		Thread t = new Thread(acao);
		t.setDaemon(true);
		t.start();
		return t;
	}

	// Espera a ação; se ficou presa num diálogo que ninguém respondeu, fecha os diálogos e falha
	static void termina(Thread t) throws InterruptedException {
		// Waits at most 20 seconds. Disposing the dialogs releases the stuck modal call, so the
		// thread can end before the failure is raised.
		t.join(20000);
		if (t.isAlive()) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
			throw new AssertionError("diálogo inesperado");
		}
	}

	// Espera o próximo JOptionPane, devolve sua mensagem e o fecha: OK com a resposta, ou Cancelar se ela for null
	static String responde(String resposta) throws Exception {
		// Polls 400 times at 25 ms intervals, about 10 seconds, for a dialog to appear.
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				// Only showing JDialogs that hold a JOptionPane count, so hidden dialogs that are
				// still being closed are skipped.
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? acha(w, JOptionPane.class) : null;
				if (pane != null) {
					SwingUtilities.invokeAndWait(() -> {
						JTextField campo = acha(pane, JTextField.class);
						if (campo != null && resposta != null) {
							campo.setText(resposta);
						}
						// An input dialog has a text field. A null answer to an input dialog
						// clicks the second button (Cancelar, index 1). Every other case clicks
						// the first button (OK), including message dialogs, which have no field.
						acha(pane, JButton.class, resposta == null && campo != null ? 1 : 0).doClick();
					});
					// Uma resposta que chega antes de o diálogo modal começar a esperar se perde: esconde de novo até ele ser descartado
					for (int j = 0; j < 400 && w.isDisplayable(); j++) {
						// The loop ends once the dialog is no longer displayable, or after 400
						// rounds of 10 ms.
						Thread.sleep(10);
						SwingUtilities.invokeAndWait(() -> w.setVisible(false));
					}
					// The message is read after the dialog has closed, and toString is applied to
					// it because a JOptionPane message is an Object.
					return pane.getMessage().toString();
				}
			}
			Thread.sleep(25);
		}
		throw new AssertionError("nenhum diálogo apareceu");
	}

	static <T extends Component> T acha(Component c, Class<T> tipo) {
		return acha(c, tipo, 0);
	}

	// O n-ésimo componente do tipo dentro de c, na ordem da árvore
	static <T extends Component> T acha(Component c, Class<T> tipo, int n) {
		// A one-element array lets every recursive call of percorre count down the same remaining
		// number.
		int[] resta = {n};
		return tipo.cast(percorre(c, tipo, resta));
	}

	private static Component percorre(Component c, Class<?> tipo, int[] resta) {
		// The search is pre-order depth-first: a container is checked before its children. The
		// post-decrement makes n = 0 match the first instance found.
		if (tipo.isInstance(c) && resta[0]-- == 0) {
			return c;
		}
		if (c instanceof Container) {
			for (Component filho : ((Container) c).getComponents()) {
				Component achado = percorre(filho, tipo, resta);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	void configura(int n) throws Exception {
		// The configuration item opens an input dialog, so it runs in the background while
		// responde enters the number of divisions.
		Thread t = emSegundoPlano(reversi.mnuConfig::doClick);
		responde("" + n);
		termina(t);
	}

	// Clique do usuário no centro da casa (x, y)
	Runnable clique(int x, int y) {
		Tabuleiro tab = reversi.tabuleiro;
		int n = tab.casas.length;
		// The press lands at the centre of the cell. For example, with width 410 and n = 6, x = 2
		// gives 2*410/6 + 410/12 = 136 + 34 = 170. Tabuleiro.clique maps that back to 170*6/410 =
		// 2.
		return () -> tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, 0, 0,
			x * tab.getWidth() / n + tab.getWidth() / (2 * n), y * tab.getHeight() / n + tab.getHeight() / (2 * n), 1, false));
	}

	void clica(int x, int y) throws InterruptedException {
		// A click can end the game and open the end-of-game dialog, so it also runs through a
		// background thread.
		termina(emSegundoPlano(clique(x, y)));
	}

	String status() {
		return reversi.lbStatus.getText();
	}

	@Test
	void abreAJanela() {
		assertTrue(reversi.isShowing());
		assertEquals("Trabalho de IA - Reversi/Othelo", reversi.getTitle());
		assertEquals("Jogo", reversi.getJMenuBar().getMenu(0).getText());
		assertEquals("Sobre", reversi.getJMenuBar().getMenu(1).getText());
		assertEquals(" Configure o tabuleiro e inicie.", status());
		assertEquals(410, reversi.tabuleiro.getWidth());
		assertTrue(reversi.isParado());
	}

	@Test
	void configurarTabuleiro() throws Exception {
		Thread t = emSegundoPlano(reversi.mnuConfig::doClick);
		// Each rejected number shows an error message, which is closed with OK, and then the
		// prompt returns. The answers go 5 (odd), then 4 (not greater than 4), then 8 (accepted).
		assertEquals("Entre com o Número de Divisões:", responde("5"));
		assertEquals("O número de divisões deve ser par.", responde(null));
		responde("4");
		assertEquals("O número de divisões deve ser maior que 4.", responde(null));
		responde("8");
		termina(t);

		// With 8 divisions the centre is m = 4. The computer holds (3,3) and (4,4), and the user
		// holds (3,4) and (4,3).
		assertEquals(8, reversi.tabuleiro.casas.length);
		assertEquals(Tabuleiro.COMPUTADOR, reversi.tabuleiro.casas[3][3]);
		assertEquals(Tabuleiro.COMPUTADOR, reversi.tabuleiro.casas[4][4]);
		assertEquals(Tabuleiro.USUARIO, reversi.tabuleiro.casas[3][4]);
		assertEquals(Tabuleiro.USUARIO, reversi.tabuleiro.casas[4][3]);
		assertEquals(" Jogadas: 0  -  Você x Computador: 2 x 2", status());
		// The configuration item stays disabled while a game is running.
		assertFalse(reversi.mnuConfig.isEnabled());

		// Cancelar ou resposta vazia: tudo fica como estava
		reversi.mnuParar.doClick();
		// Stopping the game re-enables configuration. Both Cancelar and a blank answer must keep
		// the 8 divisions and leave the game stopped.
		for (String resposta : new String[] {null, " "}) {
			t = emSegundoPlano(reversi.mnuConfig::doClick);
			responde(resposta);
			termina(t);
			assertEquals(8, reversi.numDivisoes);
			assertTrue(reversi.isParado());
		}
	}

	@Test
	void jogadaDoUsuarioERespostaDoComputador() throws Exception {
		configura(6);
		// (0,0) on the 6x6 opening board flips nothing. The status keeps the move count and the
		// score, and appends the error.
		clica(0, 0);
		assertEquals(" Jogadas: 0  -  Você x Computador: 2 x 2  -  Jogada inválida!", status());

		// On the 6x6 board, (2,1) flips the computer's piece at (2,2) along the column, which
		// makes the score 4 x 1. The computer's reply places one piece and flips one of the
		// user's, which gives 3 x 3 after 2 moves.
		clica(2, 1);
		assertEquals(Tabuleiro.USUARIO, reversi.tabuleiro.casas[2][1]);
		assertEquals(Tabuleiro.USUARIO, reversi.tabuleiro.casas[2][2]);
		assertEquals(" Jogadas: 2  -  Você x Computador: 3 x 3", status());
	}

	@Test
	void nivelDeDificuldadeEscolheAAlturaComOuSemCorte() throws Exception {
		configura(6);
		// Resposta do computador à jogada (1,2) com altura 3, 5 e 7
		JRadioButtonMenuItem[] niveis = {reversi.mnuIniciante, reversi.mnuIntermediario, reversi.mnuAvancado};
		// These are the expected computer squares for Iniciante, Intermediário and Avançado, in
		// that order. Each level must give the same square both without and with the cut.
		int[][] respostas = {{1, 3}, {1, 1}, {2, 1}};
		for (int i = 0; i < niveis.length; i++) {
			niveis[i].doClick();
			for (boolean corte : new boolean[] {false, true}) {
				reversi.mnuCorteAlfaBeta.setState(corte);
				// The board is reset before every click, because each click plays moves on it.
				reversi.tabuleiro.casas = posicao(
					"...O..",
					"...O..",
					"..OOX.",
					"..OO.X",
					".XOX..",
					".O....");
				clica(1, 2);
				assertEquals(Tabuleiro.COMPUTADOR, reversi.tabuleiro.casas[respostas[i][0]][respostas[i][1]]);
			}
		}
	}

	@Test
	void passarAVezEFimDeJogo() throws Exception {
		configura(6);

		// O computador não tem jogada: o usuário joga de novo
		reversi.tabuleiro.casas = posicao(
			"XXXXXO",
			".OXXOO",
			"OOOXXO",
			"OOOXXO",
			"OOOOXX",
			"...OOX");
		// A board is swapped in directly, so the status check only looks at the message suffix.
		clica(0, 1);
		assertTrue(status().endsWith("Computador passou a vez!"));

		// O usuário não tem jogada depois do computador: o computador joga de novo
		reversi.tabuleiro.casas = posicao(
			"XXXXX.",
			"OOO.XX",
			"XOXXXX",
			".OXXXX",
			".OOXXX",
			"XOOXXX");
		int jogadas = reversi.tabuleiro.jogadas;
		clica(0, 4);
		// Three moves count here: the user's click plus two computer moves, because the user had
		// no move after the first one.
		assertEquals(jogadas + 3, reversi.tabuleiro.jogadas);
		assertEquals(Tabuleiro.COMPUTADOR, reversi.tabuleiro.casas[5][0]);
		assertTrue(status().endsWith("Você passou a vez!"));

		// Tabuleiro cheio: fim de jogo e novo jogo do mesmo tamanho
		reversi.tabuleiro.casas = posicao(
			"XXXXXO",
			"XXXXOO",
			"OOXXOO",
			"OOXOXO",
			"OOOXXX",
			".OXXXX");
		// The user's move at (0,5) fills the board. The click runs in the background because the
		// end-of-game dialog blocks it until responde clicks OK.
		Thread t = emSegundoPlano(clique(0, 5));
		assertTrue(responde(null).contains("Você venceu!"));
		termina(t);
		assertEquals(" Jogadas: 0  -  Você x Computador: 2 x 2", status());
		// After the dialog a new game of the same size is running.
		assertFalse(reversi.isParado());
	}

	@Test
	void resultadoDoFimDeJogo() throws Exception {
		configura(6);
		String[][] finais = {
			{"XXXXXX", "Você venceu!"},
			{"XXXOOO", "O jogo terminou empatado!"},
			{"OOOOOO", "O computador venceu!"}};
		for (String[] fim : finais) {
			// Six equal rows give the whole board. For example, "XXXOOO" gives 18 pieces to each
			// side, which is a draw.
			reversi.tabuleiro.casas = posicao(fim[0], fim[0], fim[0], fim[0], fim[0], fim[0]);
			// fimDeJogo is called directly, on its own thread, because it shows a modal result
			// dialog.
			Thread t = emSegundoPlano(reversi::fimDeJogo);
			String resultado = responde(null);
			termina(t);
			assertTrue(resultado.endsWith(fim[1]), resultado);
		}
	}

	@Test
	void pararEIniciar() throws Exception {
		configura(6);
		clica(2, 1);
		// Stopping empties the board and turns Iniciar and Configurar on and Parar off.
		reversi.mnuParar.doClick();
		assertTrue(reversi.mnuIniciar.isEnabled() && reversi.mnuConfig.isEnabled());
		assertFalse(reversi.mnuParar.isEnabled());

		String antes = status();
		// Clicks made while the game is stopped are ignored, so the status stays unchanged.
		clica(2, 1);
		assertEquals(antes, status());
		reversi.tabuleiro.atualizaPontos();
		// The counts are recomputed because the board is empty after stopping.
		assertEquals(0, reversi.tabuleiro.pontosUsuario + reversi.tabuleiro.pontosComputador);

		// Iniciar starts a new game with the size configured before.
		reversi.mnuIniciar.doClick();
		assertEquals(6, reversi.tabuleiro.casas.length);
		assertEquals(" Jogadas: 0  -  Você x Computador: 2 x 2", status());
	}

	@Test
	void sobre() throws Exception {
		// The first item of the second menu ("Sobre") opens a message dialog, which is closed with
		// OK.
		Thread t = emSegundoPlano(reversi.getJMenuBar().getMenu(1).getItem(0)::doClick);
		String mensagem = responde(null);
		termina(t);
		assertTrue(mensagem.startsWith("Trabalho de IA\n\nGrupo:"));
	}
}
