/*
 * Forwards clicks on the Iniciar menu item to the frame's start handler, which starts a new game.
 */
package client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Reversi_mnuIniciar_actionAdapter implements ActionListener{
	Reversi adaptee;

	Reversi_mnuIniciar_actionAdapter(Reversi adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.mnuIniciar_actionPerformed(e);
	}
}
