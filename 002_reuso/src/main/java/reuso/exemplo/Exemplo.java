package reuso.exemplo;

import java.sql.ResultSet;

import reuso.criptografia.StringHashDES;
import reuso.persistencia.ConexaoBancoDados;

/*
 * Exemplo de uso da biblioteca: codifica o texto recebido com DES, grava o
 * código no banco configurado em banco.ini, lê de volta e decodifica.
 */
public class Exemplo {

	public static void main(String[] args) throws Exception {
		// Needs one argument; with none, args[0] throws.
		String codigo = StringHashDES.getEncoded(args[0]);
		System.out.println("Codificado: " + codigo);

		ConexaoBancoDados banco = ConexaoBancoDados.getInstancia();
		banco.executa("DROP TABLE exemplo IF EXISTS");
		// Three digits per ciphered byte: 4000 characters hold up to 1333 bytes, that is 1328
		// after padding to blocks of 8.
		banco.executa("CREATE TABLE exemplo (codigo VARCHAR(4000))");
		banco.executaUpdate("INSERT INTO exemplo VALUES ('" + codigo + "')");
		ResultSet rs = banco.executaConsulta("SELECT codigo FROM exemplo");
		rs.next();
		System.out.println("Decodificado: " + StringHashDES.getDecoded(rs.getString(1)));
		banco.closeConnection();
	}
}
