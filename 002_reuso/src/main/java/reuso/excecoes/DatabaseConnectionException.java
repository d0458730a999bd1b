/*
 * A checked exception whose getMessage returns a fixed notice about a failed database connection.
 * The given details follow, with a line break at the first space after every 80 characters.
 */
package reuso.excecoes;

import reuso.formatacao.StringFormatter;

public class DatabaseConnectionException extends Exception
{
	private String mensagem = "";
	private String detalhes = "";
	
    public DatabaseConnectionException( String pDetalhes )
    {
        mensagem += "Ocorreu uma falha na conexão com a base de dados.\n";
        mensagem += "Se o problema persistir, contate o suporte do sistema.";
        detalhes = pDetalhes;
    }
    
    public String getMessage()
    {
        return mensagem + "\n\nDetalhes: \n" + StringFormatter.insereQuebra(detalhes, 80);
    }
    
    
}
