/*
 * Forwards clicks on the about menu item to the frame handler that shows the dialog.
 */
package client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Reversi_mnuReversi_actionAdapter implements ActionListener{
	Reversi adaptee;

	Reversi_mnuReversi_actionAdapter(Reversi adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.mnuReversi_actionPerformed(e);
	}
}
