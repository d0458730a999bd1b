package reuso.visual.campos;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Nó de árvore que guarda um ícone, para substituir o DefaultMutableTreeNode
 * quando for necessário mostrar ícones.
 */
public class MutableTreeNodeIcone extends DefaultMutableTreeNode
{

	private Icon iconPicture;
	
    public MutableTreeNodeIcone()
    {
        // No user object, children allowed, no icon.
        this(null, true, null);
    }

    public MutableTreeNodeIcone(Object userObject, boolean allowsChildren, Icon icone)
    {
        super(userObject, allowsChildren);
        this.iconPicture = icone;
    }

	/**
	 * Returns null when no icon was given.
	 */
	public Icon getIcon()
	{
		return iconPicture;
	}

}
