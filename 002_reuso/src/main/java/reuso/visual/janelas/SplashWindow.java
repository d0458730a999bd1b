package reuso.visual.janelas;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

/*
 * Janela sem bordas que mostra a imagem de abertura, centralizada na tela.
 */
public class SplashWindow extends JWindow {

	public SplashWindow(JFrame owner, Image image, int width, int height) {
		super(owner);
		getContentPane().add(new JLabel(new ImageIcon(image)));
		setSize(width, height);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
