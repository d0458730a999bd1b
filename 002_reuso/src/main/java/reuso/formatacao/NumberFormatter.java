/*
 * Creates DecimalFormat instances. The currency formatter is cached, uses two decimals, a comma as
 * the decimal separator and a dot for grouping. The integer formatter is built new on every call,
 * with a fixed width.
 */
package reuso.formatacao;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormatter
{

	private static DecimalFormat currencyFormatter = null;
	
	public static DecimalFormat getCurrencyFormatter()
	{
		if (currencyFormatter == null)
		{
			currencyFormatter = new DecimalFormat();
			currencyFormatter.setMaximumFractionDigits(2);
			currencyFormatter.setMinimumFractionDigits(2);	
			// getDecimalFormatSymbols() devolve uma cópia; é preciso reaplicá-la
			DecimalFormatSymbols simbolos = currencyFormatter.getDecimalFormatSymbols();
			simbolos.setDecimalSeparator(',');
			simbolos.setGroupingSeparator('.');
			currencyFormatter.setDecimalFormatSymbols(simbolos);
		}
		return currencyFormatter;
	}

	public static DecimalFormat getIntegerFormatter( int pCasas )
	{
		DecimalFormat integerFormatter = new DecimalFormat();
		// Setting both the maximum and the minimum to pCasas pads short numbers with zeros and
		// keeps only the lowest pCasas digits. With 3, the value 7 prints as "007" and 1234 prints
		// as "234".
		integerFormatter.setMaximumIntegerDigits(pCasas);
		integerFormatter.setMinimumIntegerDigits(pCasas);
		return integerFormatter;
	}
	
	
}
