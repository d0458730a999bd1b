/*
 * Forwards clicks on the Sair menu item to the frame handler that exits the program.
 */
package client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Reversi_mnuSair_actionAdapter implements ActionListener{
	Reversi adaptee;

	Reversi_mnuSair_actionAdapter(Reversi adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.mnuSair_actionPerformed(e);
	}
}
