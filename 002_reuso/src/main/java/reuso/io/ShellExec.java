/*
 * Starts the stored command string as a separate process through Runtime.exec, without waiting for
 * it or reading its output. An IOException is printed rather than thrown.
 */
package reuso.io;

import java.io.IOException;

public class ShellExec
{

	private String os = System.getProperty("os.name");  
	private String filename;
	
	public ShellExec( String filename )
	{	
		this.filename = filename;
	}
	
	public void start()
	{
		try
		{
			Runtime.getRuntime().exec( filename );
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}		
	}
}
