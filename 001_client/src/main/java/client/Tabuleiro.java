package client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

/*
 * Tabuleiro do Reversi/Othelo e jogador computador (minimax, com ou sem corte alfa-beta).
 */
public class Tabuleiro extends JPanel {
	
	// Conteúdo das casas
	static final int VAZIA = 0;
	static final int USUARIO = 1;
	static final int COMPUTADOR = 2;
	
	// As 8 direções a partir de uma casa
	private static final int[][] DIRECOES = {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};
	
	Reversi reversi;
	int numDivisoes;
	int[][] casas = new int[0][0];
	
	int jogadas;
	int pontosUsuario;
	int pontosComputador;
	
	public Tabuleiro(Reversi pReversi) {
		this.reversi = pReversi;
		
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				clique(e.getX(), e.getY());
			}
		});
	}
	
	void setNumDivisoes(int n) {
		this.numDivisoes = n;
	}
	
	// Novo jogo: as quatro casas do centro ocupadas, o usuário começa
	void initialize() {
		int m = numDivisoes / 2;
		
		casas = new int[numDivisoes][numDivisoes];
		casas[m - 1][m - 1] = COMPUTADOR;
		casas[m][m] = COMPUTADOR;
		casas[m - 1][m] = USUARIO;
		casas[m][m - 1] = USUARIO;
		jogadas = 0;
		
		repaint();
		reversi.mostraStatus(null);
	}
	
	// Termina o jogo em andamento: o tabuleiro fica vazio
	public void finalize() {
		casas = new int[numDivisoes][numDivisoes];
		repaint();
	}
	
	void atualizaPontos() {
		pontosUsuario = pecas(casas, USUARIO);
		pontosComputador = pecas(casas, COMPUTADOR);
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		int n = casas.length;
		if (n == 0) {
			return;
		}
		int largura = getWidth() - 1;
		int altura = getHeight() - 1;
		
		g.setColor(Color.black);
		for (int i = 0; i <= n; i++) {
			g.drawLine(i * largura / n, 0, i * largura / n, altura);
			g.drawLine(0, i * altura / n, largura, i * altura / n);
		}
		
		for (int x = 0; x < n; x++) {
			for (int y = 0; y < n; y++) {
				if (casas[x][y] != VAZIA) {
					int px = x * largura / n + 3;
					int py = y * altura / n + 3;
					int w = largura / n - 6;
					int h = altura / n - 6;
					g.setColor(casas[x][y] == USUARIO ? Color.black : Color.white);
					g.fillOval(px, py, w, h);
					g.setColor(Color.black);
					g.drawOval(px, py, w, h);
				}
			}
		}
	}
	
	// Jogada do usuário na casa sob o ponteiro, seguida da resposta do computador
	void clique(int px, int py) {
		if (reversi.isParado()) {
			return;
		}
		
		int x = px * casas.length / getWidth();
		int y = py * casas.length / getHeight();
		
		if (vira(casas, x, y, USUARIO, true) == 0) {
			reversi.mostraStatus("Jogada inválida");
			return;
		}
		jogadas++;
		reversi.mostraStatus(null);
		
		// O computador joga enquanto o usuário não tiver jogada
		String aviso = null;
		while (temJogada(casas, COMPUTADOR)) {
			Casa c = escolheJogada(casas, reversi.alturaDificuldade(), reversi.comCorte());
			vira(casas, c.x, c.y, COMPUTADOR, true);
			jogadas++;
			
			if (temJogada(casas, USUARIO)) {
				reversi.mostraStatus(aviso);
				return;
			}
			aviso = "Você passou a vez";
			reversi.mostraStatus(aviso);
		}
		
		if (temJogada(casas, USUARIO)) {
			reversi.mostraStatus("Computador passou a vez");
		}
		else {
			reversi.fimDeJogo();
		}
	}
	
	/*
	 * Conta as peças do adversário que a jogada em (x, y) vira: as linhas
	 * ininterruptas do adversário que terminam numa peça do jogador.
	 * Se aplicar e a jogada for válida, coloca a peça e vira as linhas.
	 * Retorna 0 para uma jogada inválida.
	 */
	static int vira(int[][] pCasas, int x, int y, int jogador, boolean aplicar) {
		int n = pCasas.length;
		if (x < 0 || y < 0 || x >= n || y >= n || pCasas[x][y] != VAZIA) {
			return 0;
		}
		
		int total = 0;
		for (int[] d : DIRECOES) {
			int i = x + d[0];
			int j = y + d[1];
			int conta = 0;
			while (i >= 0 && j >= 0 && i < n && j < n && pCasas[i][j] == 3 - jogador) {
				i += d[0];
				j += d[1];
				conta++;
			}
			if (conta > 0 && i >= 0 && j >= 0 && i < n && j < n && pCasas[i][j] == jogador) {
				total += conta;
				if (aplicar) {
					for (int k = 1; k <= conta; k++) {
						pCasas[x + k * d[0]][y + k * d[1]] = jogador;
					}
				}
			}
		}
		if (aplicar && total > 0) {
			pCasas[x][y] = jogador;
		}
		return total;
	}
	
	static Vector<Casa> jogadasValidas(int[][] pCasas, int jogador) {
		Vector<Casa> validas = new Vector<Casa>();
		for (int x = 0; x < pCasas.length; x++) {
			for (int y = 0; y < pCasas.length; y++) {
				if (vira(pCasas, x, y, jogador, false) > 0) {
					validas.add(new Casa(x, y));
				}
			}
		}
		return validas;
	}
	
	static boolean temJogada(int[][] pCasas, int jogador) {
		return !jogadasValidas(pCasas, jogador).isEmpty();
	}
	
	/*
	 * Escolhe a jogada do computador por minimax até a altura dada; com corte
	 * alfa-beta escolhe a mesma jogada, examinando menos posições.
	 */
	static Casa escolheJogada(int[][] pCasas, int altura, boolean comCorte) {
		Casa melhor = null;
		int melhorValor = Integer.MIN_VALUE;
		
		for (Casa c : jogadasValidas(pCasas, COMPUTADOR)) {
			int[][] filho = joga(pCasas, c, COMPUTADOR);
			int valor = minimax(filho, altura - 1, melhorValor, Integer.MAX_VALUE, USUARIO, comCorte);
			if (melhor == null || valor > melhorValor) {
				melhor = c;
				melhorValor = valor;
			}
		}
		return melhor;
	}
	
	/*
	 * Minimax: o computador maximiza e o usuário minimiza; quem não tem jogada
	 * passa a vez. Com corte, deixa de examinar os ramos fora de (alfa, beta).
	 */
	private static int minimax(int[][] pCasas, int altura, int alfa, int beta, int jogador, boolean comCorte) {
		Vector<Casa> possiveis = jogadasValidas(pCasas, jogador);
		
		if (altura <= 0 || (possiveis.isEmpty() && !temJogada(pCasas, 3 - jogador))) {
			return valor(pCasas);
		}
		if (possiveis.isEmpty()) {
			return minimax(pCasas, altura - 1, alfa, beta, 3 - jogador, comCorte);
		}
		
		int melhor = jogador == COMPUTADOR ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		for (Casa c : possiveis) {
			int v = minimax(joga(pCasas, c, jogador), altura - 1, alfa, beta, 3 - jogador, comCorte);
			if (jogador == COMPUTADOR) {
				melhor = Math.max(melhor, v);
				alfa = Math.max(alfa, v);
			}
			else {
				melhor = Math.min(melhor, v);
				beta = Math.min(beta, v);
			}
			if (comCorte && alfa >= beta) {
				break;
			}
		}
		return melhor;
	}
	
	// Cópia da posição com a jogada feita
	private static int[][] joga(int[][] pCasas, Casa c, int jogador) {
		int[][] copia = new int[pCasas.length][];
		for (int i = 0; i < pCasas.length; i++) {
			copia[i] = pCasas[i].clone();
		}
		vira(copia, c.x, c.y, jogador, true);
		return copia;
	}
	
	// Valor da posição: peças do computador menos as do usuário
	private static int valor(int[][] pCasas) {
		return pecas(pCasas, COMPUTADOR) - pecas(pCasas, USUARIO);
	}
	
	private static int pecas(int[][] pCasas, int jogador) {
		int total = 0;
		for (int[] coluna : pCasas) {
			for (int casa : coluna) {
				if (casa == jogador) {
					total++;
				}
			}
		}
		return total;
	}
}
