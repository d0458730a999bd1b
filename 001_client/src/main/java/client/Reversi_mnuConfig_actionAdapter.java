/*
 * Forwards every action event it receives to the mnuConfig_actionPerformed method of the Reversi
 * instance given at construction.
 */
package client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Reversi_mnuConfig_actionAdapter implements ActionListener{
	Reversi adaptee;

	Reversi_mnuConfig_actionAdapter(Reversi adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.mnuConfig_actionPerformed(e);
	}
}
