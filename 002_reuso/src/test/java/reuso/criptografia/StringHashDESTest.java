/*
 * Tests a round trip through StringHashDES. Encoding gives only decimal digits, three per cipher
 * byte, and decoding restores the text. Null maps to null in both directions.
 */
package reuso.criptografia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringHashDESTest {

	@Test
	void codificaEDecodifica() {
		String codigo = StringHashDES.getEncoded("Trabalho de IA");

		// 14 bytes cifrados em 2 blocos de 8: três dígitos por byte
		assertEquals(16 * 3, codigo.length());
		assertTrue(codigo.matches("[0-9]+"));
		assertEquals("Trabalho de IA", StringHashDES.getDecoded(codigo));

		assertNull(StringHashDES.getEncoded(null));
		assertNull(StringHashDES.getDecoded(null));
	}
}
