/*
 * An SQLException whose getMessage returns a fixed notice about a failed database query, followed
 * by the details text with line breaks inserted.
 */
package reuso.excecoes;

import java.sql.SQLException;

import reuso.formatacao.StringFormatter;

public class CustomSQLException extends SQLException
{
	
	private String mensagem = "";
	private String detalhes = "";
	
	public CustomSQLException( String pDetalhes )
	{
		mensagem += "Ocorreu uma falha de consulta ao banco de dados.\n";
		mensagem += "Se o problema persistir, contate o suporte do sistema.";
		
		// Details that begin with "Table not found" are replaced by a message telling the user how
		// to create the music table.
		if ( pDetalhes != null && pDetalhes.startsWith("Table not found") )
		{
			detalhes = "A tabela de músicas não foi encontrada.\nExecute a opção 'Base de Dados > Criar Tabela' do menu principal.";
		}
		else
		{
			detalhes = pDetalhes;			
		}
	}
	
	public String getMessage()
	{
		return mensagem + "\n\nDetalhes: \n" + StringFormatter.insereQuebra(detalhes, 80);
	}
 
}
