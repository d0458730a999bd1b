/*
 * Static helpers for strings: substring replacement, turning text into a name made of restricted
 * ASCII characters, inserting line breaks into long text, and a check for blank text. Each method
 * reads only its arguments and keeps no state.
 */
package reuso.formatacao;

/**
 * Classe utilitária para String
 */
public class StringFormatter
{

	/**
	 * Troca todas a ocorrência de uma String por outra
	 */
	public static String replaceString( String inputString, String oldString, String newString )
	{
		// A null in any of the three arguments gives a null result instead of an exception.
		if (inputString != null && oldString != null && newString != null)
		{
			String outputString = new String(inputString);
			
			int pos = outputString.indexOf(oldString);
	
			while( pos >= 0 )
			{
				outputString = outputString.substring(0, pos) + newString + outputString.substring(pos + oldString.length());
	
				// The search resumes just past the inserted text, so a newString that contains
				// oldString is not replaced again. For example, replacing "a" with "aa" in "ab"
				// gives "aab" and then stops.
				pos = outputString.indexOf(oldString, pos + newString.length());
			}
			return outputString;
		}
		else
		{
			return null;
		}
	}
	
    /**
     * Corrige uma String, removendo acentos, cedilhas, e outros caracteres especiais.
     * Substitui caracteres especiais e espaços por _ (underscore).
     *  
     * @param original string a ser corrigida
     * @return string modificada
     */
    public static String strToNome( String original )
    {
    	if( original == null )
    	{
    		return null;
    	}
    	
        StringBuffer out = new StringBuffer( original );
        for( int i = 0; i < out.length(); i++ )
        {
        	// Only characters outside a-z, A-Z, 0-9, '_' and '-' reach the switch; allowed
        	// characters stay unchanged.
        	if(( out.charAt(i) < 'a' || out.charAt(i) > 'z' )
        	&& ( out.charAt(i) < 'A' || out.charAt(i) > 'Z' )
        	&& ( out.charAt(i) < '0' || out.charAt(i) > '9' )
        	&& ( out.charAt(i) != '_' && out.charAt(i) != '-' ))
        	
        	{
	            // Each accented letter listed maps to its base letter and keeps its case; any
	            // other character, including a space, becomes '_'. The length never changes: "São
	            // Paulo!" becomes "Sao_Paulo_".
	            switch( out.charAt(i) )
	            {
	               // Lower-case accents
	               case 'à': case 'á': case 'â': case 'ã': case 'ä':
	                  out.setCharAt(i, 'a');
	                  break;
	               case 'è': case 'é': case 'ê': case 'ë':
	                  out.setCharAt(i, 'e');
	                  break;
	               case 'ì': case 'í': case 'î': case 'ï':
	                  out.setCharAt(i, 'i');
	                  break;
	               case 'ò': case 'ó': case 'ô': case 'õ': case 'ö':
	                  out.setCharAt(i, 'o');
	                  break;
	               case 'ù': case 'ú': case 'û': case 'ü':
	                  out.setCharAt(i, 'u');
	                  break;
	               case 'ç':
	                  out.setCharAt(i, 'c');
	                  break;
	               case 'ñ':
	                  out.setCharAt(i, 'n');
	                  break;
	
	               // Upper-case accents
	               case 'À': case 'Á': case 'Â': case 'Ã': case 'Ä':
	                  out.setCharAt(i, 'A');
	                  break;
	               case 'È': case 'É': case 'Ê': case 'Ë':
	                  out.setCharAt(i, 'E');
	                  break;
	               case 'Ì': case 'Í': case 'Î': case 'Ï':
	                  out.setCharAt(i, 'I');
	                  break;
	               case 'Ò': case 'Ó': case 'Ô': case 'Õ': case 'Ö':
	                  out.setCharAt(i, 'O');
	                  break;
	               case 'Ù': case 'Ú': case 'Û': case 'Ü':
	                  out.setCharAt(i, 'U');
	                  break;
	               case 'Ç':
	                  out.setCharAt(i, 'C');
	                  break;
	               case 'Ñ':
	                  out.setCharAt(i, 'N');
	                  break;
	
	               // Special chars
	               default:
	                  out.setCharAt(i, '_');
	                  break;
	            }
        	}
        }

        return out.toString();
    }

    /**
     * j counts the characters since the last break, and the first space after more than minimo
     * characters becomes '\n'. Lines therefore run at least minimo characters, and a word is never
     * split. str must be non-null, because it is wrapped in a StringBuffer.
     */
    public static String insereQuebra( String str, int minimo )
    {
    	int j = 0;
    	StringBuffer buf = new StringBuffer( str );
    	for( int i = 0; i < buf.length(); i++ )
    	{
    		// With minimo 3, "ab cd ef gh" becomes "ab cd\nef gh": the space at j=3 is not more
    		// than 3, so the next space, at j=6, is replaced.
    		if( ++j > minimo && buf.charAt( i ) == ' ' )
    		{
    			j = 0;
    			buf.setCharAt( i, '\n' );
    		}	
    	}
    	return buf.toString();
   	}
    
    /**
     * Null, the empty string, and text made only of spaces and '\n' all count as empty; a tab or
     * '\r' counts as content.
     */
    public static boolean isEmptyString( String original )
    {
    	if (original == null)
    	{
    		return true;
    	}
    	
    	if (original.equals(""))
		{
			return true;
		}
    	
    	StringBuffer out = new StringBuffer( original );
    	
    	for (int i = 0; i < out.length(); i++)
    	{
    		if (out.charAt(i) != ' ' && out.charAt(i) != '\n')
    		{
    			return false;
    		}
    	}
    	return true;
    }
}
