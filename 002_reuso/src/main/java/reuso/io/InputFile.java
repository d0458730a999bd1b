/*
 * Reads a text file line by line through a BufferedReader opened in the constructor: call getLine
 * until it returns null, then call cleanup to close the reader. The static helpers show a Swing
 * file chooser that opens at the nearest existing folder of a given path. Other helpers copy a
 * file and remove the last folder from a path.
 */
package reuso.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

import reuso.formatacao.StringFormatter;

public class InputFile {

    private BufferedReader in;

    public InputFile(String fname) throws Exception {
        try {
            in = new BufferedReader(new FileReader(fname));
        } catch (FileNotFoundException e) {
            System.err.println("Arquivo não encontrado: '" + fname + "'");
            throw e;
        } catch (Exception e) {
            // Any failure other than a missing file is rethrown, after the reader is closed if one
            // was assigned.
            try {
                if (in != null) in.close();
            } catch (IOException e2) {
                System.err.println("in.close() sem sucesso");
            }
            throw e;
        }
    }

    public String getLine() {
        String s;
        try {
            // Returns null both at the end of the file and on a read error, so a caller cannot
            // tell the two apart.
            s = in.readLine();
        } catch (IOException e) {
            System.err.println("readLine() sem sucesso");
            s = null;
        }
        return s;
    }

    public void cleanup() {
        try {
            in.close();
        } catch (IOException e2) {
            System.err.println("in.close() sem sucesso");
        }
    }

    public static String escolherNomeArquivo( JComponent owner, String dirInicial, boolean soDir )
    {
    	File f = escolherArquivo( owner, dirInicial, soDir );
    	if( f != null )
    	{
    		String nome = f.getAbsolutePath();
    		// Backslashes are turned into forward slashes, so C:\dir\f.txt is returned as
    		// C:/dir/f.txt.
    		if( nome.indexOf("\\") != -1 )
    		{
    			nome = StringFormatter.replaceString( nome, "\\", "/" );
    		}
    		return nome;
    	}
    	return null;
    }

    public static File escolherArquivo( JComponent owner, String dirInicial, boolean soDir )
    {
    	JFileChooser fc = new JFileChooser();

    	// Selects the nearest existing folder before the dialog opens; a null or blank dirInicial
    	// leaves the chooser at its default.
    	setFcDir( fc, dirInicial );
    	fc.setDialogType( JFileChooser.OPEN_DIALOG );
    	fc.setDialogTitle( "Escolha:" );
    	
    	if( soDir )
    	{
    		// Se o usuário só pode escolher um diretório
    		fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
    	}

    	fc.rescanCurrentDirectory();
    	// Any result other than approval, such as cancel, returns null.
    	if( fc.showOpenDialog( owner ) == JFileChooser.APPROVE_OPTION )
    	{
    		return fc.getSelectedFile();
    	}
    	return null;
    }    
    
    //  Método para cópia de arquivos
    public static void copy(String from, String to) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(from);
            fos = new FileOutputStream(to);
    
            final int BUFSIZ = 1024;
            byte[] buf = new byte[BUFSIZ];
    
            int len = 0;
            // Copies in 1024-byte chunks until read reports the end of the stream, and the finally
            // block closes both streams even if a read or write throws.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
         } finally {
          if (fis != null) fis.close();
          if (fos != null) fos.close();
        }
      }    

	public static void setFcDir( JFileChooser fc, String dir )
	{
		if( dir == null || dir.trim().equals("") )
		{
			return;
		}
		File fDir = new File( dir );
		// Moves up one folder at a time until a path exists. If "C:/a/b" is missing, it tries
		// "C:/a", and then removeLastPath returns null, so the drive "C:" itself is never tried.
		while( !fDir.exists() )
		{
			dir = removeLastPath( dir );
			
			if( dir == null || dir.trim().equals("") )
			{
				// Chegamos ao nível de C: ou D: nas unidades não achou...
				return;
			}
			else
			{			
				fDir = new File( dir );
			}
		}			
		if( fDir.exists() )
		{
			fc.setSelectedFile( fDir );
			return;
		}
	}
	
	/**
	 * Removes the last path element and the separators before it, accepting both '/' and '\'. For
	 * example, "/x/y" gives "/x", while "/x" gives null because nothing is left. A path ending in
	 * ':' also gives null. dir must be non-empty, since its last character is read first.
	 */
	public static String removeLastPath( String dir )
	{
		if( dir.charAt( dir.length() - 1 ) == ':' )
		{
			// Chegou ao nível de C: ou D: nas unidades não achou...
			return null;
		}
		
		StringBuffer sDir = new StringBuffer( dir );

		// Remove uma pasta de dentro do caminho
		for( int i = sDir.length()-1; i >= 0; i-- )
		{
			if( sDir.charAt(i) == '/' || sDir.charAt(i) == '\\' )
			{
				break;
			}
			sDir.deleteCharAt(i);
		}
	
		// Remove barras seguidas
		for( int i = sDir.length()-1; i >= 0; i-- )
		{
			if( sDir.charAt(i) == '/' || sDir.charAt(i) == '\\' )
			{
				sDir.deleteCharAt(i);
			}
			else
			{
				break;
			}
		}
		
		if( sDir.length() == 0 || sDir.charAt( sDir.length() - 1 ) == ':' )
		{
			// Não sobrou pasta acima ou tentou buscar direto numa unidade...
			return null;
		}
		else
		{
			// Retorna o caminho sem a última pasta e com as barras corretas.
			return sDir.toString();
		}
	}
    
}
