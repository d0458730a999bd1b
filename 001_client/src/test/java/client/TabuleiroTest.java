/*
 * Tests the static rules and search of Tabuleiro on boards built by ReversiTest.posicao, with no
 * window. They check flipping in all eight directions, that invalid moves leave the board
 * untouched, that a side with no move passes inside the search, and that alfa-beta pruning picks
 * the same move as plain minimax across random games.
 */
package client;

import static client.ReversiTest.posicao;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Random;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class TabuleiroTest {

	@Test
	void viraNasOitoDirecoes() {
		int[][] casas = posicao(
			"X.X.X.",
			".OOO..",
			"XO.OX.",
			".OOO..",
			"X.X.X.",
			"......");
		// The X at (2,2) is ringed by one O in each of the eight directions, and each of those O
		// pieces is backed by an X. That gives one flip per direction, eight in all.
		assertEquals(8, Tabuleiro.vira(casas, 2, 2, Tabuleiro.USUARIO, true));
		assertArrayEquals(posicao(
			"X.X.X.",
			".XXX..",
			"XXXXX.",
			".XXX..",
			"X.X.X.",
			"......"), casas);
	}

	@Test
	void jogadasInvalidasNaoMudamNada() {
		String[] linhas = {
			".OOOOO",
			"O.....",
			"O.....",
			"......",
			"X.....",
			"OX.X.."};
		int[][] casas = posicao(linhas);
		// Linhas do adversário até a borda e interrompida, casa ocupada, só peça própria ao lado
		assertEquals(0, Tabuleiro.vira(casas, 0, 0, Tabuleiro.USUARIO, true));
		// (1,0) is already taken by an O, so the move is rejected before any direction is scanned.
		assertEquals(0, Tabuleiro.vira(casas, 1, 0, Tabuleiro.USUARIO, true));
		// (4,5) touches only the user's own piece at (3,5), so no opposing line exists.
		assertEquals(0, Tabuleiro.vira(casas, 4, 5, Tabuleiro.USUARIO, true));
		assertArrayEquals(posicao(linhas), casas);

		// Na borda: a linha termina na peça do canto oposto
		assertEquals(1, Tabuleiro.vira(casas, 2, 5, Tabuleiro.COMPUTADOR, true));
		// For the computer, (2,5) finds the X at (1,5) followed by the O at (0,5), so exactly one
		// piece flips.
		assertEquals(Tabuleiro.COMPUTADOR, casas[1][5]);
		// The standard opening gives the user four legal moves.
		assertEquals(4, Tabuleiro.jogadasValidas(posicao("......", "......", "..OX..", "..XO..", "......", "......"), Tabuleiro.USUARIO).size());
	}

	@Test
	void naBuscaQuemNaoTemJogadaPassaAVez() {
		// Depois de (1,5) o usuário não tem jogada e o computador joga de novo
		int[][] casas = posicao(
			"XOXXX.",
			"XXXXX.",
			"OXXOXX",
			"OOXXXX",
			"OXXXXX",
			"O.XXXO");
		for (boolean comCorte : new boolean[] {false, true}) {
			// Height 3 is enough to cover the user's pass after (1,5) and the computer's second
			// move.
			Casa c = Tabuleiro.escolheJogada(casas, 3, comCorte);
			assertEquals("1,5", c.x + "," + c.y);
		}
	}

	@Test
	void corteAlfaBetaEscolheAMesmaJogada() {
		// A fixed seed of 7 makes the six random games the same on every run.
		Random sorteio = new Random(7);
		for (int jogo = 0; jogo < 6; jogo++) {
			int[][] casas = posicao("......", "......", "..OX..", "..XO..", "......", "......");
			int vez = Tabuleiro.USUARIO;
			// The game continues while either side can move. At each computer turn, the height-5
			// choices made with and without the cut are compared by coordinates before a random
			// move is played.
			while (Tabuleiro.temJogada(casas, Tabuleiro.USUARIO) || Tabuleiro.temJogada(casas, Tabuleiro.COMPUTADOR)) {
				Vector<Casa> possiveis = Tabuleiro.jogadasValidas(casas, vez);
				if (vez == Tabuleiro.COMPUTADOR && !possiveis.isEmpty()) {
					Casa semCorte = Tabuleiro.escolheJogada(casas, 5, false);
					Casa comCorte = Tabuleiro.escolheJogada(casas, 5, true);
					assertEquals(semCorte.x + "," + semCorte.y, comCorte.x + "," + comCorte.y);
				}
				if (!possiveis.isEmpty()) {
					Casa c = possiveis.get(sorteio.nextInt(possiveis.size()));
					Tabuleiro.vira(casas, c.x, c.y, vez, true);
				}
				// 3 - vez swaps between 1 and 2. The turn passes even when the side to move had no
				// move.
				vez = 3 - vez;
			}
		}
	}
}
