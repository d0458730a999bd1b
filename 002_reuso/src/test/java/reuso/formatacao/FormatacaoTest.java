/*
 * Tests the string, number, date and sorting helpers by the outputs they produce.
 */
package reuso.formatacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class FormatacaoTest {

	@Test
	void stringFormatter() {
		assertEquals("a-b-c", StringFormatter.replaceString("a.b.c", ".", "-"));
		// The replacement text is not scanned again: each "a" becomes "aa" once, which gives
		// "aaaa" rather than an endless loop.
		assertEquals("aaaa", StringFormatter.replaceString("aa", "a", "aa"));
		assertNull(StringFormatter.replaceString(null, "a", "b"));

		assertEquals("Sao_Joao_do_Acucar", StringFormatter.strToNome("São João do Açúcar"));
		assertEquals("um dois\ntres\nquatro", StringFormatter.insereQuebra("um dois tres quatro", 3));

		assertTrue(StringFormatter.isEmptyString(null));
		assertTrue(StringFormatter.isEmptyString(" \n "));
		assertFalse(StringFormatter.isEmptyString(" a "));
	}

	@Test
	void numberFormatter() {
		// The currency format groups with a dot, uses a decimal comma and always shows two
		// decimals.
		assertEquals("1.234,50", NumberFormatter.getCurrencyFormatter().format(1234.5));
		assertEquals("007", NumberFormatter.getIntegerFormatter(3).format(7));
		// With three integer digits, leading zeros are added and the high digits are dropped: 1234
		// prints as "234".
		assertEquals("234", NumberFormatter.getIntegerFormatter(3).format(1234));
	}

	@Test
	void dataZeroHora() {
		// GregorianCalendar months start at 0, so 5 is June. The time of day is cleared to
		// midnight.
		assertEquals(new GregorianCalendar(2004, 5, 15).getTime(),
			DateTimeFormatter.getDateZeroHora(new GregorianCalendar(2004, 5, 15, 13, 45, 10).getTime()));
		assertNull(DateTimeFormatter.getDateZeroHora(null));
	}

	@Test
	void ordenaSemAcentoNemCaixa() {
		// The order ignores both accents and case, so "Ábaco" sorts before "abelha".
		assertEquals(List.of("Ábaco", "abelha", "banana", "Cereja"),
			SortUtils.ordena(new Object[] {"banana", "Cereja", "abelha", "Ábaco"}));
	}
}
