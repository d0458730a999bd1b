/*
 * Builds the main Swing window of a Reversi game: a menu bar, the board component on a fixed-size
 * XY-layout panel, and a status label below it. Menu clicks reach the package-private handlers
 * here through small adapter listeners. Configuring asks for an even board size above 4 and then
 * starts a game at once, handing the size to the board before initializing it. Stopping finalizes
 * the board and re-enables configuration and start. The enabled state of the stop item serves as
 * the running flag, and helper methods expose it, the alpha-beta toggle, a difficulty level of 3,
 * 5 or 7, the score line and end-of-game handling.
 */
package client;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class Reversi extends JFrame {
	
	// Numero de divisoes do Tabuleiro
	int numDivisoes;
	
	// Componente gráfico do Tabuleiro
	Tabuleiro tabuleiro = new Tabuleiro(this);
	/**
	 * jbInit replaces this label with one carrying the opening hint, and mostraStatus later writes
	 * the score line into it.
	 */
	JLabel lbStatus = new JLabel();
	
	// Menus
	JMenuItem mnuConfig = new JMenuItem();
	/**
	 * Stays disabled until a valid board size has been entered through mnuConfig.
	 */
	JMenuItem mnuIniciar = new JMenuItem();
	/**
	 * Its enabled state doubles as the running flag, so isParado is true exactly while this item
	 * is disabled.
	 */
	JMenuItem mnuParar = new JMenuItem();
	
	/**
	 * The three levels are exclusive through a ButtonGroup built in jbInit, and alturaDificuldade
	 * maps them to 3, 5 and 7.
	 */
	JRadioButtonMenuItem mnuIniciante = new JRadioButtonMenuItem();
	JRadioButtonMenuItem mnuIntermediario = new JRadioButtonMenuItem();
	JRadioButtonMenuItem mnuAvancado = new JRadioButtonMenuItem();
	
	JCheckBoxMenuItem mnuCorteAlfaBeta = new JCheckBoxMenuItem();
	
	//Construct the frame
	public Reversi() {
		// Needed so processWindowEvent receives window events even though no WindowListener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// An init failure is only printed, so the frame can still appear with a partly built
			// menu or board.
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		new Reversi().setVisible(true);
	}
	
	//Component initialization
	private void jbInit() throws Exception  {
		
		JPanel painelTabuleiro = new JPanel();
		JMenuItem mnuSair = new JMenuItem();
		JMenuBar menu = new JMenuBar();
		JMenuItem mnuReversi = new JMenuItem();
		JMenu mnuDificuldade = new JMenu();
		ButtonGroup grpMenuDificuldade = new ButtonGroup();
		JMenu mnuJogo = new JMenu();
		JMenu mnuSobre = new JMenu();
		XYLayout xYLayout1 = new XYLayout();
		Border border1 = BorderFactory.createLineBorder(SystemColor.controlText,1);
		TitledBorder titledBorder1 = new TitledBorder(border1,"Tabuleiro");
		
		this.setJMenuBar(menu);
		this.setSize(new Dimension(445, 532));
		this.setTitle("Trabalho de IA - Reversi/Othelo");
		// Image paths are relative to the working directory, so the program must be started from
		// the folder that contains img.
		this.setIconImage(getToolkit().createImage("img//reversi.gif"));
		
		mnuJogo.setText("Jogo");
		mnuJogo.setIcon(new ImageIcon("img//jogo.gif"));
		mnuSobre.setText("Sobre");
		mnuSobre.setIcon(new ImageIcon("img//sobre.gif"));
		
		mnuIniciar.setEnabled(false);
		mnuIniciar.setText("Iniciar");
		mnuIniciar.setIcon(new ImageIcon("img//iniciar.gif"));
		
		mnuIniciar.addActionListener(new Reversi_mnuIniciar_actionAdapter(this));
		
		mnuReversi.setText("Reversi / Othelo");
		mnuReversi.setIcon(new ImageIcon("img//grupo.gif"));
		mnuReversi.addActionListener(new Reversi_mnuReversi_actionAdapter(this));
		
		painelTabuleiro.setLayout(xYLayout1);
		painelTabuleiro.setBorder(titledBorder1);
		this.tabuleiro.setDropTarget(null);
		this.tabuleiro.setEnabled(true);
		this.tabuleiro.setVisible(true);
		// The 400 by 400 layout size is the panel's preferred area; the board is placed at (10,
		// 10) with a 410 by 410 box.
		xYLayout1.setWidth(400);
		xYLayout1.setHeight(400);
		
		mnuParar.addActionListener(new Reversi_mnuParar_actionAdapter(this));
		mnuParar.setIcon(new ImageIcon("img//parar.gif"));
		mnuParar.setEnabled(false);
		mnuParar.setText("Parar");
		
		
		mnuSair.setText("Sair");
		mnuSair.setIcon(new ImageIcon("img//sair.gif"));
		mnuSair.addActionListener(new Reversi_mnuSair_actionAdapter(this));
		
		mnuConfig.setText("Configurar Tabuleiro");
		mnuConfig.addActionListener(new Reversi_mnuConfig_actionAdapter(this));
		mnuConfig.setIcon(new ImageIcon("img//config.gif"));
		
		mnuDificuldade.setIcon(new ImageIcon("img//nivel.gif"));
		mnuDificuldade.setText("Nível de Dificuldade");
		
		grpMenuDificuldade.add(mnuIniciante);
		grpMenuDificuldade.add(mnuIntermediario);
		grpMenuDificuldade.add(mnuAvancado);
		
		mnuIniciante.setText("Iniciante");
		mnuIntermediario.setAlignmentX((float) 0.5);
		mnuIntermediario.setText("Intermediário");
		mnuAvancado.setText("Avançado");
		
		menu.add(mnuJogo);
		menu.add(mnuSobre);
		mnuJogo.add(mnuDificuldade);
		
		mnuCorteAlfaBeta = new JCheckBoxMenuItem();
		mnuCorteAlfaBeta.setText("Corte Alfa-Beta");
		mnuCorteAlfaBeta.setIcon(new ImageIcon("img//corte.gif"));
		
		mnuJogo.add(mnuCorteAlfaBeta);
		
		mnuJogo.add(mnuConfig);
		mnuJogo.addSeparator();
		mnuJogo.add(mnuIniciar);
		mnuJogo.add(mnuParar);
		mnuJogo.addSeparator();
		mnuJogo.add(mnuSair);
		mnuSobre.add(mnuReversi);
		
		painelTabuleiro.add(this.tabuleiro, new XYConstraints(10, 10, 410, 410));
		
		JPanel pnGeral = new JPanel(new BorderLayout());
		
		// The string constraint puts the label in the South region, and the assignment makes this
		// new label the one mostraStatus updates.
		pnGeral.add("South", lbStatus = new JLabel(" Configure o tabuleiro e inicie."));
		pnGeral.add(painelTabuleiro);
		
		this.getContentPane().add(pnGeral);
		
		mnuDificuldade.add(mnuIniciante);
		mnuDificuldade.add(mnuIntermediario);
		mnuDificuldade.add(mnuAvancado);
		
		// Default level, so alturaDificuldade returns 5 until the user changes it.
		mnuIntermediario.setSelected(true);
	}
	
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}
	
	void mnuSair_actionPerformed(ActionEvent e) {
		System.exit(0);
	}

	/**
	 * The size must reach the board before initialize so the fresh game uses it; afterwards only
	 * Parar stays enabled. mnuConfig and fimDeJogo also call this directly.
	 */
	void mnuIniciar_actionPerformed(ActionEvent e) {
		
		this.tabuleiro.setNumDivisoes(this.numDivisoes);		
		this.tabuleiro.initialize();
		
		this.mnuParar.setEnabled(true);
		this.mnuConfig.setEnabled(false);
		this.mnuIniciar.setEnabled(false);
		
	}

	/**
	 * Keeps prompting until the input is even and above 4 or the dialog is cancelled; for example
	 * 7 is rejected as odd, 4 as too small, and 8 is accepted.
	 */
	void mnuConfig_actionPerformed(ActionEvent e) {
		boolean cancelou = false;
		int temp = 1;
		
		do {
			
			String num = 
				 JOptionPane.showInputDialog(this,
				    "Entre com o Número de Divisões:"
			        , "Configuração"
					, JOptionPane.QUESTION_MESSAGE);
			
			// A null result means the dialog was cancelled or closed; blank input is also treated
			// as cancelling.
			if (num == null || num.trim().equals("")) {
				cancelou = true;
			}
			else {
				try {
					// On a parse failure temp keeps its last value, which is always invalid here
					// (1 on the first pass), so a warning appears and the prompt repeats.
					temp = Integer.parseInt(num);	
				}
				catch (NumberFormatException ex) {
					
				}
			}
			
			if (!cancelou) {
				// Parity is tested first, so 3 is reported as odd rather than as too small.
				if (temp % 2 != 0) {
				     JOptionPane.showMessageDialog(this,
							    "O número de divisões deve ser par."
						        , "Aviso"
								, JOptionPane.ERROR_MESSAGE);					
				}
				else if (temp <= 4) {
				     JOptionPane.showMessageDialog(this,
							    "O número de divisões deve ser maior que 4."
						        , "Aviso"
								, JOptionPane.ERROR_MESSAGE);										
				}				
			}
			
		}
		while (!cancelou && (temp % 2 != 0 || temp <= 4));
		
		if (!cancelou) {
			this.numDivisoes = temp;
			this.mnuIniciar.setEnabled(true);
			
			// Starts the game at once, which disables Iniciar again right after it was enabled
			// above.
			mnuIniciar_actionPerformed(e);
		}

	}
	
	void mnuParar_actionPerformed(ActionEvent e) {
		// After this isParado returns true, and Configurar and Iniciar become available again.
		this.tabuleiro.finalize();
		
		this.mnuParar.setEnabled(false);
		this.mnuIniciar.setEnabled(true);
		this.mnuConfig.setEnabled(true);
	}
	
	boolean isParado() {
		return !this.mnuParar.isEnabled();
	}
	
	void mostraStatus(String pStatus) {
		
		// Scores are refreshed before being read below; a call with "Sua vez" would show "
		// Jogadas: N  -  Você x Computador: a x b  -  Sua vez!".
		this.tabuleiro.atualizaPontos();
		
		if (pStatus != null) {
			pStatus = "  -  " + pStatus + "!";
		}
		else {
			pStatus = "";
		}
		
		this.lbStatus.setText(" Jogadas: " + this.tabuleiro.jogadas + "  -  Você x Computador: " + this.tabuleiro.pontosUsuario + " x " + this.tabuleiro.pontosComputador + pStatus);	
		// Paints the whole frame at once through its Graphics, rather than waiting for a repaint
		// from the event queue.
		Graphics g = getGraphics();
		paintAll(g);
		g.dispose();
	}

	void mnuReversi_actionPerformed(ActionEvent e) {
		
		String mensagem = "Trabalho de IA\n\nGrupo:\n   Carlos Mendes\n   Ana Ribeiro";
		
		JOptionPane.showMessageDialog(this, mensagem, "Sobre...", JOptionPane.INFORMATION_MESSAGE);						
	}

	boolean comCorte() {
		// True while the Corte Alfa-Beta item is checked; it starts unchecked.
		return this.mnuCorteAlfaBeta.getState();
	}

	void fimDeJogo() {
		
		// Refreshes the scores first, so the dialog below reads current totals.
		this.mostraStatus("Fim de Jogo");
		
		String resultado = "Resultado:" + "\n   Jogador: " + this.tabuleiro.pontosUsuario + " pontos" + "\n   Computador: " + this.tabuleiro.pontosComputador + " pontos\n\n";
		
		// Equality is checked first, so a draw is never reported as a win for either side.
		if (this.tabuleiro.pontosComputador == this.tabuleiro.pontosUsuario) {
			resultado += "O jogo terminou empatado!";
		}
		else if (this.tabuleiro.pontosComputador > this.tabuleiro.pontosUsuario) {
			resultado += "O computador venceu!";
		}
		else {
			resultado += "Você venceu!";
		}
		
		JOptionPane.showMessageDialog(this, resultado, "Fim do Jogo", JOptionPane.INFORMATION_MESSAGE);						
		
		// Null events are passed because neither handler reads its argument; the game restarts at
		// once with the same numDivisoes.
		mnuParar_actionPerformed(null);
		mnuIniciar_actionPerformed(null);
	}
	
	/**
	 * Returns 7 when Avançado is selected or, should none be, as the fallback.
	 */
	public int alturaDificuldade() {
		if (mnuIniciante.isSelected()) {
			return 3;
		}
		else if (mnuIntermediario.isSelected()) {
			return 5;
		}
		else {
			return 7;
		}
	}
}
