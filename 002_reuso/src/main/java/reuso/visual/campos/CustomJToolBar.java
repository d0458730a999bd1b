/*
 * Makes a non-floating toolbar of action buttons. Given an icon, a button shows only the image and
 * keeps its former text as its tooltip; otherwise the tooltip comes from "nome".
 */
package reuso.visual.campos;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Barra de botoes fixa, criada a partir de acoes.
 */
public class CustomJToolBar extends JToolBar
{
	
	public CustomJToolBar()
	{
		super();
		this.setFloatable(false);
	}
	
    public void add(AbstractAction a, String icon)
	{
		JButton bt = super.add(a);
		bt.setIcon(new ImageIcon(icon));
		bt.setToolTipText(bt.getText());
		bt.setText("");
	}
	
    public void add(AbstractAction a)
	{
		JButton bt = super.add(a);
		bt.setToolTipText(a.getValue("nome").toString());
	}
	
}
