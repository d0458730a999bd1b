package reuso.visual.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * FlexGridLayout is similar to GridLayout, but it lets you configure
 * rows and/or columns as "fixed", meaning that any extra space is not 
 * uniformly distributed. Instead, extra space goes to the columns or 
 * rows that are not fixed.
 */
public class FlexGridLayout  implements LayoutManager, Serializable 
{
    private int rows;
    private int cols;
    private int colspace;
    private int rowspace;

    private int[] fixrows;
    private int[] fixcols;

    /**
       Creates a grid layout manager using the given 
       number of rows and columns. No space is included
       between rows and between columns. 
     */
    public FlexGridLayout(int r, int c) 
    {
	this(r, c, 0, 0, null, null);
    }
    
    /**
       Creates a grid layout manager using the given 
       number of rows and columns and the given space
       between the cells. 
     */
    public FlexGridLayout(int r, int c, int sr, int sc) 
    {
	this(r, c, sr, sc, null, null);
    }
    
    /**
       Creates a grid layout manager using the given 
       number of rows and columns, the given horizontal and
       vertical space margin between the cells, and, optionally 
       the given row and column numbers that will NOT be resized when 
       the container that is linked with this layout is resized. Note 
       that the row and column indexes start by 0.
     */
    public FlexGridLayout(int r, int c, int sr, int sc, int[] fr, int[] fc) 
    {
	rows = r;
	cols = c;
	colspace = sc;
	rowspace = sr;

	fixrows = fr;
	fixcols = fc;
    }

    public void addLayoutComponent(String s, java.awt.Component c) {}
    public void removeLayoutComponent(java.awt.Component c) {}

    /**
     * With cols 0, the column count comes from the component count, rounded up. For example, 7
     * components over 3 rows gives 3 columns. With both 0, the count equals the component count.
     */
    private int numeroColunas(Container target)
    {
        if (cols != 0)
		return cols;
	else
	{
		int comps = target.getComponentCount();
		if (rows != 0)
			return (comps + rows - 1) / rows;
		else
			return comps;
	}
    }

    /**
     * With rows 0, the row count is rounded up the same way. For example, 7 components in 3
     * columns gives 3 rows.
     */
    private int numeroLinhas(Container target)
    {
 	if (rows != 0)
		return rows;
	else
	{
		int comps = target.getComponentCount();
		if (cols != 0)
			return (comps + cols - 1) / cols;
		else
			return comps;
	}
    }

    /**
         Descobre a dimensao de preferencia para este FlexGrid. Os parametros define 
       se e' a dimensao preferida ou a dimensao minima do FlexGrid.
     */
    public Dimension descobreTamanho(Container target,boolean preferred) 
    {
	// Cells fill row by row: component i goes to column i % colunas and row i / colunas. Each
	// column takes its widest component and each row takes its tallest.
	int colunas = numeroColunas(target);
	int linhas = numeroLinhas(target);

	int comps = target.getComponentCount();
	
	int largura[] = new int[colunas];
	int altura[] = new int[linhas];

	int i;
	for (i = 0; i < colunas; i++)
	{
		largura[i] = 0;
	}

	for (i = 0; i < linhas; i++)
	{
		altura[i] = 0;
	}

	for (i = 0; i < comps; i++) {
		java.awt.Component m = target.getComponent(i);
		Dimension d;
		if (preferred)
			d = m.getPreferredSize();
		else
			d = m.getMinimumSize();
		int c = i % colunas;
		int r = i / colunas;

		largura[c] = Math.max(d.width, largura[c]);
		altura[r] = Math.max(d.height, altura[r]);
	}
	// Starting with one gap and adding one after each cell gives n+1 gaps. For example, widths 50
	// and 80 with colspace 4 give 4+50+4+80+4 = 142, plus insets.
	Dimension size = new Dimension(colspace, rowspace);

	for (i = 0; i < colunas; i++)
		size.width += largura[i] + colspace;

	for (i = 0; i < linhas; i++)
		size.height += altura[i] + rowspace;

	Insets insets = target.getInsets();
	size.width += insets.left + insets.right;
	size.height += insets.top + insets.bottom;

	return size;
    }

    public Dimension preferredLayoutSize(Container target)
    {
    	return descobreTamanho(target, true);
    }

    public Dimension minimumLayoutSize(Container target)
    {
   	return descobreTamanho(target, false);
    }

    /**
     * A null array means every row stretches. Indexes are zero-based.
     */
    private boolean linhaFlexivel(int row)
    {
	if (fixrows == null)
	  return true;

	for (int i = 0; i < fixrows.length; i++)
	{
		if (fixrows[i] == row)
	  		return false;
	}
	return true;
    }

    private boolean colunaFlexivel(int col)
    {
	if (fixcols == null)
	  return true;
	for (int i = 0; i < fixcols.length; i++)
	{
		if (fixcols[i] == col)
	  		return false;
	}
	return true;
    }

    public void layoutContainer(Container target)
    {
	int colunas = numeroColunas(target);
	int linhas = numeroLinhas(target);

	Insets insets = target.getInsets();

	// This is the space left for cells once the insets and the n+1 gaps are taken out.
	int winheight = target.getBounds().height - insets.top - insets.bottom;
	int winwidth = target.getBounds().width - insets.left - insets.right;
	
	winheight -= (linhas + 1) * rowspace;
	winwidth -= (colunas + 1) * colspace;
	int comps = target.getComponentCount();

	int largura[] = new int[colunas];
	int altura[] = new int[linhas];

	int i;
	for (i = 0; i < colunas; i++)
	{
		largura[i] = 0;
	}

	for (i = 0; i < linhas; i++)
	{
		altura[i] = 0;
	}

	for (i = 0; i < comps; i++) {
		java.awt.Component m = target.getComponent(i);
		Dimension d = m.getPreferredSize();
		int c = i % colunas;
		int r = i / colunas;

		largura[c] = Math.max(d.width, largura[c]);
		altura[r] = Math.max(d.height, altura[r]);
	}

	int prefwidth = 0;
	int prefheight = 0;

	// Fixed columns keep their widest preferred width, and that width is taken from the free
	// space. Only flexible columns are summed for scaling.
	for (i = 0; i < colunas; i++)
	{
		if (colunaFlexivel(i))
			prefwidth += largura[i];
		else
			winwidth -= largura[i];
	}

	for (i = 0; i < linhas; i++)
	{
		if (linhaFlexivel(i))
			prefheight += altura[i];
		else
			winheight -= altura[i];
	}

	// proporcao do espaco disponivel para as colunas e linhas flexiveis
	double propw = (double)winwidth / prefwidth; 
	// Example: 300 px free for flexible columns that prefer 200 gives a ratio of 1.5, so a 40 px
	// column gets 60. If no column is flexible, the ratio is infinite or NaN but is never used.
	double proph = (double)winheight / prefheight; 

	
	int xpos = insets.left + colspace;
	int ypos = insets.top + rowspace;
	int sizex;
	int sizey;

	for (i = 0; i < comps; i++) {
		java.awt.Component m = target.getComponent(i);
		int c = i % colunas;
		int r = i / colunas;

		// Hidden components get no bounds but still hold their cell, so later cells do not shift.
		if (m.isVisible())
		{
		   Dimension d = m.getPreferredSize();
		   if (colunaFlexivel(c))
			sizex = (int)(largura[c] * propw);
		   else
			sizex = largura[c];
		   // Flexible rows scale the component's own preferred height, not the row's tallest
		   // height.
		   if (linhaFlexivel(r))
			sizey = (int)(d.height * proph);
		   else
			sizey = altura[r];	
		   
		   m.setBounds(xpos, ypos, sizex, sizey);
		}
		// The compound assignment truncates the scaled double to int at each step.
		if (c == colunas - 1)
		{
			if (linhaFlexivel(r))
				ypos += altura[r] * proph + rowspace;
			else
				ypos += altura[r] + rowspace;
			xpos = insets.left + colspace;
		}
		else 
		{
			if (colunaFlexivel(c))
				xpos += largura[c] * propw + colspace;
			else
				xpos += largura[c] + colspace;
		}
	}
    }
}
