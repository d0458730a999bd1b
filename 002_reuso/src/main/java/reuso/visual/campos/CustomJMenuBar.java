/*
 * Builds a menu bar where menus are added in order, and each item or separator goes into the most
 * recently added menu. With mnemonics on, each menu takes the first character of its name,
 * lowercased, that passes StringFormatter.strToNome unchanged and is not yet used by another menu.
 * Each item does the same check against the characters already used in its own menu. Two parallel
 * vectors keep each menu at the same index as its table of used characters.
 */
package reuso.visual.campos;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import reuso.formatacao.StringFormatter;

/*
 * Barra de menus com geração opcional de mnemonics: cada menu e cada item
 * recebe a primeira letra ainda não usada no seu nível.
 */
public class CustomJMenuBar extends JMenuBar 
{
    private Vector menus = new Vector();
	private boolean useMnemonics;
	/**
	 * Characters already used as mnemonics by the menus of this bar; lowercase keys make 'A' and
	 * 'a' collide.
	 */
	private Hashtable htMenuBar;

	private Vector itemMnemonics;
		
    public CustomJMenuBar(boolean pUseMnemonics)
	{
		super();
		useMnemonics = pUseMnemonics;
		htMenuBar = new Hashtable();
		itemMnemonics = new Vector();
	}
	    
    public void add(String menuName, String icon)
	{
		Hashtable htMenu = new Hashtable();
		JMenu menu = new JMenu(menuName);
		if(icon != null &&! icon.trim().equals(""))
		{
			menu.setIcon(new ImageIcon(icon));
		}
		
		if(useMnemonics)
		{
			char[] c = menuName.toCharArray();
	
			for (int i = 0; i < c.length; i++)
			{
				String s = "" + c[i];
				s = s.toLowerCase();
				if (StringFormatter.strToNome(s).equals(s) &&! htMenuBar.containsKey(s))
				{
					htMenuBar.put(s, s);
					// The menu's own character is also stored in its item table, so its items
					// avoid it. For example, menus "Arquivo" then "Ajuda" get 'a' and 'j'.
					htMenu.put(s,s);
					menu.setMnemonic(c[i]);
					break;
				}
			}
		}
		menus.add(menu);
		itemMnemonics.add(htMenu);
	        super.add(menu);	
	}

	public void addItemSeparator()
	{
		// Calling this or addItem before any add makes lastElement throw NoSuchElementException.
		JMenu menu = (JMenu) menus.lastElement();
		menu.addSeparator();
	}

	public void addItem(AbstractAction a, KeyStroke key) 
	{ 
		Hashtable htMenu = (Hashtable)itemMnemonics.lastElement();
		JMenu menu = (JMenu) menus.lastElement(); 
		JMenuItem item = menu.add(a);
		// The text comes from the action's "nome" value, which must be present or toString throws.
		item.setText(a.getValue("nome").toString());
		
		if(key != null)
		item.setAccelerator(key);
		
		if(useMnemonics)
		{
			char[] c = item.getText().toCharArray();
			for (int i = 0; i < c.length; i++)
			{
				String s = "" + c[i];
				s = s.toLowerCase();
				if (StringFormatter.strToNome(s).equals(s) &&! htMenu.containsKey(s))
				{
					htMenu.put(s,s);
					item.setMnemonic(c[i]);
					break;
				}
			}
		}
	}
}
