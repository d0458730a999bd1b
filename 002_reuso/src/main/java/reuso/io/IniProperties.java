/*
 * Binds a java.util.Properties to one file. The constructor loads the file, get and set work on
 * the copy in memory, and store writes the whole set back to the same file under a fixed header
 * comment. A missing or unreadable file leaves an empty set. A console message is printed for that
 * case only when mostraErro is true.
 */
package reuso.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

public class IniProperties
{
	private Properties props;
	private String filename;
	private boolean mostraErro;
	
	public IniProperties( String filename, boolean mostraErro )
	{
		this.mostraErro = mostraErro;
		this.filename = filename;
		props = new Properties();
		try
		{
			FileInputStream in = new FileInputStream(new File(filename));
			props.load( in );
			in.close();
			// This line is printed only after the file loads without error.
			System.out.println( "" + new Date() + " - " + "Usando arquivo de configuração: " + filename );		
		}
		catch( FileNotFoundException e )
		{
			if( mostraErro )
			{
				System.out.println( "Arquivo de " + filename + " não encontrado..." );
			}
		}
		catch( IOException e )
		{
			if( mostraErro )
			{
				System.out.println( "Erro abrindo o arquivo de configuração " + filename );
			}
		}
	}
	
	public String get( String key )
	{
		return props.getProperty( key );
	}
	
	public void set( String key, String value )
	{
		props.setProperty( key, value );		
	}
	
	public void store()
	{
		try
		{
			// Overwrites the file, or creates it if it does not exist. Values changed with set
			// reach the disk only through this call.
			FileOutputStream out = new FileOutputStream(new File(filename));
			props.store( out, "Arquivo gerado automaticamente pelo JSelecionador, não altere." );
			out.close();
		}
		catch( FileNotFoundException e )
		{
			if( mostraErro )
			{
				System.out.println( "Arquivo de " + filename + " não encontrado..." );
			}
		}
		catch( IOException e )
		{
			if( mostraErro )
			{
				System.out.println( "Erro gravando o arquivo de configuração " + filename );
			}
		}		
	}
}
