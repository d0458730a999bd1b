/*
 * The connection object is a singleton, so test order matters. Test 1 points it at an ini file
 * with a bad driver before any instance exists. Test 2 wraps the real connection in proxies to
 * record Statement calls. Test 3 works with the database from banco.ini and closes the connection
 * at the end.
 */
package reuso.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import reuso.excecoes.CustomSQLException;
import reuso.excecoes.DatabaseConnectionException;

// A conexão é única (singleton): o driver errado é tentado antes da conexão que funciona.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConexaoBancoDadosTest {

	@Test
	@Order(1)
	void driverErrado(@TempDir Path dir) throws Exception {
		Path ini = dir.resolve("errado.ini");
		Files.writeString(ini, "dbDriver=org.inexistente.Driver\n");
		// The file name has to be set before the first getInstancia. It is restored in finally so
		// tests 2 and 3 load banco.ini.
		ConexaoBancoDados.setIniName(ini.toString());
		try {
			// With the driver missing, no instance is created, so the later tests still get a
			// fresh connection.
			DatabaseConnectionException e = assertThrows(DatabaseConnectionException.class, ConexaoBancoDados::getInstancia);
			assertTrue(e.getMessage().startsWith("Ocorreu uma falha na conexão com a base de dados."));
			assertTrue(e.getMessage().contains("org.inexistente.Driver"));
		}
		finally {
			ConexaoBancoDados.setIniName("banco.ini");
		}
	}

	@Test
	@Order(2)
	void executaEExecutaUpdateFechamOStatement() throws Exception {
		ConexaoBancoDados banco = ConexaoBancoDados.getInstancia();
		Connection real = banco.getConnection();
		// Reflection swaps the private connection field for a proxy and puts the real connection
		// back in finally.
		Field campo = ConexaoBancoDados.class.getDeclaredField("connection");
		campo.setAccessible(true);
		List<String> chamadas = new ArrayList<String>();
		ClassLoader cl = getClass().getClassLoader();
		// Each call on the connection goes to the real connection, and its result is wrapped in a
		// recording Statement proxy. That only holds while the calls made inside the try create
		// statements.
		campo.set(banco, Proxy.newProxyInstance(cl, new Class<?>[] {Connection.class}, (c, criar, a) -> {
			Statement statement = (Statement) criar.invoke(real, a);
			return Proxy.newProxyInstance(cl, new Class<?>[] {Statement.class}, (s, m, args) -> {
				// Method names are recorded in the order they are called.
				chamadas.add(m.getName());
				return m.invoke(statement, args);
			});
		}));
		try {
			banco.executa("CREATE TABLE album (id INTEGER)");
			banco.executaUpdate("INSERT INTO album VALUES (1)");
			banco.executaUpdate("DROP TABLE album");
		}
		finally {
			campo.set(banco, real);
		}
		// Each execute or executeUpdate must be followed by close.
		assertEquals(List.of("execute", "close", "executeUpdate", "close", "executeUpdate", "close"), chamadas);
	}

	@Test
	@Order(3)
	void operacoesComBancoIni() throws Exception {
		ConexaoBancoDados banco = ConexaoBancoDados.getInstancia();
		banco.executa("CREATE TABLE musica (id INTEGER, nome VARCHAR(40))");
		banco.executaUpdate("INSERT INTO musica VALUES (1, 'Asa Branca')");

		ResultSet rs = banco.executaConsulta("SELECT nome FROM musica WHERE id = 1");
		assertTrue(rs.next());
		assertEquals("Asa Branca", rs.getString(1));

		// Table and column names were created without quotes, and they come back in upper case
		// from the metadata.
		assertEquals(List.of("MUSICA"), coluna(banco.getTables(), "TABLE_NAME"));
		assertEquals(List.of("ID", "NOME"), coluna(banco.getFields("MUSICA"), "COLUMN_NAME"));

		// A query on a missing table is wrapped in CustomSQLException, with a readable message.
		CustomSQLException e = assertThrows(CustomSQLException.class, () -> banco.executaConsulta("SELECT * FROM disco"));
		assertTrue(e.getMessage().contains("A tabela de músicas não foi encontrada."));

		banco.closeConnection();
		// After closeConnection the instance keeps the same connection object, now closed.
		assertTrue(banco.getConnection().isClosed());
	}

	private static List<String> coluna(ResultSet rs, String nome) throws Exception {
		List<String> valores = new ArrayList<String>();
		while (rs.next()) {
			valores.add(rs.getString(nome));
		}
		return valores;
	}
}
