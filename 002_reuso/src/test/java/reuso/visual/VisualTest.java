/*
 * Builds the reuso Swing helpers and checks their state directly: menu mnemonics and shortcuts,
 * toolbar buttons, the ways DlgOkCancel closes, the splash timing, FlexGridLayout sizes, and the
 * sort arrows in table headers. Windows are shown and then disposed within each test.
 */
package reuso.visual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import reuso.visual.campos.CustomJMenuBar;
import reuso.visual.campos.CustomJToolBar;
import reuso.visual.janelas.DlgOkCancel;
import reuso.visual.janelas.SplashStart;
import reuso.visual.janelas.SplashWindow;
import reuso.visual.layout.FlexGridLayout;
import reuso.visual.renderer.RendererJTableHeaderOrdenado;

class VisualTest {

	private static AbstractAction acao(String nome) {
		AbstractAction a = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};
		// The label goes under the key "nome", not under Action.NAME. The menu and toolbar helpers
		// are expected to read it from there.
		a.putValue("nome", nome);
		return a;
	}

	@Test
	void menuComMnemonicosEAtalho() {
		CustomJMenuBar barra = new CustomJMenuBar(true);
		barra.add("Arquivo", "");
		barra.addItem(acao("Abrir"), KeyStroke.getKeyStroke("control O"));
		barra.addItemSeparator();
		barra.addItem(acao("Arquivar"), null);
		barra.add("Ajuda", "img//ok.gif");

		JMenu arquivo = barra.getMenu(0);
		// Each expected mnemonic is the first letter not already used by a sibling. Arquivo takes
		// A, so Abrir gets B and Arquivar gets R, and Ajuda gets J beside Arquivo.
		assertEquals(KeyEvent.VK_A, arquivo.getMnemonic());
		assertEquals("Abrir", arquivo.getItem(0).getText());
		assertEquals(KeyEvent.VK_B, arquivo.getItem(0).getMnemonic());
		assertEquals(KeyStroke.getKeyStroke("control O"), arquivo.getItem(0).getAccelerator());
		// The separator takes index 1 and appears as a null item.
		assertNull(arquivo.getItem(1));
		assertEquals(KeyEvent.VK_R, arquivo.getItem(2).getMnemonic());
		assertEquals(KeyEvent.VK_J, barra.getMenu(1).getMnemonic());
	}

	@Test
	void barraDeBotoes() {
		CustomJToolBar barra = new CustomJToolBar();
		AbstractAction salvar = acao("Salvar");
		salvar.putValue(AbstractAction.NAME, "Salvar");
		barra.add(salvar, "img//ok.gif");
		barra.add(acao("Sair"));

		// A button with an icon shows no text and takes its tooltip from Action.NAME.
		JButton comIcone = (JButton) barra.getComponentAtIndex(0);
		assertEquals("img//ok.gif", ((ImageIcon) comIcone.getIcon()).getDescription());
		assertEquals("Salvar", comIcone.getToolTipText());
		assertEquals("", comIcone.getText());
		// Without Action.NAME, the tooltip comes from "nome".
		assertEquals("Sair", ((JButton) barra.getComponentAtIndex(1)).getToolTipText());
		assertFalse(barra.isFloatable());
	}

	@Test
	void dialogoFechaComOkCancelarEEsc() {
		JFrame frame = new JFrame();
		for (String fecha : new String[] {"Ok", "Cancelar", "Esc"}) {
			// The test relies on setVisible returning at once for this dialog, so it can go on and
			// close it.
			DlgOkCancel dlg = new DlgOkCancel(frame, "Dados", false);
			JPanel painel = new JPanel();
			dlg.addPainel(painel);
			dlg.setVisible(true);
			assertTrue(dlg.isShowing());

			// The layout is the panel first, then a footer whose first child is the button panel,
			// with Ok before Cancelar.
			assertEquals(painel, dlg.getContentPane().getComponent(0));
			JPanel rodape = (JPanel) dlg.getContentPane().getComponent(1);
			JPanel botoes = (JPanel) rodape.getComponent(0);
			if (fecha.equals("Esc")) {
				// o Esc chega ao botão que tem o foco, não ao diálogo
				JButton ok = (JButton) botoes.getComponent(0);
				// Esc is sent to the Ok button rather than to the dialog.
				ok.dispatchEvent(new KeyEvent(ok, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
			}
			else {
				JButton bt = (JButton) botoes.getComponent(fecha.equals("Ok") ? 0 : 1);
				assertEquals(fecha, bt.getText());
				bt.doClick();
			}
			// Each of the three ways must dispose the dialog.
			assertFalse(dlg.isDisplayable(), fecha);
		}
		frame.dispose();
	}

	@Test
	void splashMostradoDuranteOTempo() {
		JFrame frame = new JFrame();
		AtomicBoolean mostrado = new AtomicBoolean();
		// SplashStart blocks for its whole duration, so a separate thread has to watch for the
		// splash window while it is showing.
		Thread espia = new Thread(() -> {
			while (!mostrado.get()) {
				for (Window w : frame.getOwnedWindows()) {
					// compareAndSet(false, ...) only ever turns the flag on, and only when a
					// showing SplashWindow is found.
					mostrado.compareAndSet(false, w instanceof SplashWindow && w.isShowing());
				}
				LockSupport.parkNanos(5000000);
			}
		});
		espia.setDaemon(true);
		espia.start();

		long inicio = System.currentTimeMillis();
		// The arguments are the image, 600 ms on screen and a 120 x 80 size. The constructor
		// returns only after the time has passed.
		new SplashStart(frame, "img//ok.gif", 600, 120, 80);
		assertTrue(System.currentTimeMillis() - inicio >= 600);
		assertTrue(mostrado.get());

		Window splash = frame.getOwnedWindows()[0];
		assertEquals(new Dimension(120, 80), splash.getSize());
		// The splash is still owned by the frame but has been disposed.
		assertFalse(splash.isDisplayable());
		frame.dispose();
	}

	@Test
	void flexGridMantemFixasEReparteORestante() {
		// Column 0 and row 0 are fixed at the 50 x 20 preferred size. The other column and row
		// take what is left of 300 x 200: 250 wide and 180 high.
		JPanel painel = painelFlexGrid(new FlexGridLayout(2, 2, 0, 0, new int[] {0}, new int[] {0}), 4, new Dimension(50, 20), 300, 200);

		assertEquals(new Rectangle(0, 0, 50, 20), painel.getComponent(0).getBounds());
		assertEquals(new Rectangle(50, 0, 250, 20), painel.getComponent(1).getBounds());
		assertEquals(new Rectangle(0, 20, 50, 180), painel.getComponent(2).getBounds());
		assertEquals(new Rectangle(50, 20, 250, 180), painel.getComponent(3).getBounds());
	}

	@Test
	void flexGridSoComLinhasOuSoComColunas() {
		// 4 argumentos: espaço entre linhas, depois entre colunas
		JPanel umaLinha = painelFlexGrid(new FlexGridLayout(1, 0, 4, 0), 10, new Dimension(10, 10), 100, 18);
		// Ten 10-wide components in 100 pixels leave no horizontal gap, so the last one sits at x
		// 90. The row gap of 4 puts it at y 4.
		assertEquals(new Rectangle(90, 4, 10, 10), umaLinha.getComponent(9).getBounds());
		JPanel umaColuna = painelFlexGrid(new FlexGridLayout(0, 1, 0, 4), 10, new Dimension(10, 10), 18, 100);
		assertEquals(new Rectangle(4, 90, 10, 10), umaColuna.getComponent(9).getBounds());
	}

	private static JPanel painelFlexGrid(FlexGridLayout layout, int componentes, Dimension preferido, int largura, int altura) {
		JPanel painel = new JPanel(layout);
		for (int i = 0; i < componentes; i++) {
			JPanel p = new JPanel();
			p.setPreferredSize(preferido);
			painel.add(p);
		}
		// Sizes are set and doLayout is called directly, so the bounds are computed without
		// showing the panel.
		painel.setSize(largura, altura);
		painel.doLayout();
		return painel;
	}

	@Test
	void cabecalhoOrdenadoMostraSeta() {
		RendererJTableHeaderOrdenado renderer = new RendererJTableHeaderOrdenado();
		JTable tabela = new JTable();
		// A header text ending in a quote followed by ^ or v gets the up or down arrow, and that
		// suffix is removed. Plain text gets no icon.
		String[][] casos = {{"Nome\"^", "img//up.gif"}, {"Nome\"v", "img//down.gif"}, {"Nome", null}};
		for (String[] caso : casos) {
			// Row -1 renders the header cell.
			JLabel celula = (JLabel) renderer.getTableCellRendererComponent(tabela, caso[0], false, false, -1, 0);
			assertEquals("Nome", celula.getText());
			if (caso[1] == null) {
				assertNull(celula.getIcon());
			}
			else {
				assertNotNull(celula.getIcon());
				assertEquals(caso[1], ((ImageIcon) celula.getIcon()).getDescription());
			}
		}
	}
}
