/*
 * Forwards clicks on the Parar menu item to the frame's stop handler, which ends the current game.
 */
package client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Reversi_mnuParar_actionAdapter implements ActionListener{
	Reversi adaptee;

	Reversi_mnuParar_actionAdapter(Reversi adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.mnuParar_actionPerformed(e);
	}
}
