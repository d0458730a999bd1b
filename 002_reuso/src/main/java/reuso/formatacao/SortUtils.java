/*
 * Sorts objects by their toString text after strToNome normalisation, ignoring case, so accented
 * names sort next to their plain forms. The array overload copies the elements into a new Vector.
 * The Vector overload sorts in place and returns the same Vector.
 */
package reuso.formatacao;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Classe utilitária para Sort
 */
public class SortUtils
{
	
	public static Vector ordena( Object[] objetos )
	{
		if (objetos == null)
		{
			return null;
		}
		Vector v = new Vector();
		for( int i = 0; i < objetos.length; i++ )
		{
			v.add( objetos[i] );
		}
		return ordena(v);
	}	
	
	public static Vector ordena( Vector v )
	{
		Collections.sort( v, new Comparator()
		{
			public int compare( Object o1, Object o2 )
			{
				String nome_1 = StringFormatter.strToNome( o1.toString() );
				String nome_2 = StringFormatter.strToNome( o2.toString() );
				return nome_1.compareToIgnoreCase( nome_2 );
			}
		} );
		return v;
	}
	
}
