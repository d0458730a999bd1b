/*
 * Supplies day/month/year date, time and date-time patterns. Each pattern has one shared
 * SimpleDateFormat that is created on first request. getDateZeroHora uses the date formatter to
 * cut the time of day from a Date.
 */
package reuso.formatacao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeFormatter
{
	private static SimpleDateFormat dateTimeFormatter = null;
	private static SimpleDateFormat dateFormatter = null;
	private static SimpleDateFormat timeFormatter = null;
	
	public static String getDateTimeFormatPattern()
	{
		return "dd/MM/yyyy HH:mm:ss";
	}
	
	public static String getDateFormatPattern()
	{
		return "dd/MM/yyyy";
	}
	
	public static String getTimeFormatPattern()
	{
		return "HH:mm:ss";
	}
	
	public static SimpleDateFormat getDateFormatter()
	{
		// The same instance is returned on every later call, so any change made to it by a caller
		// affects all users.
		if (dateFormatter == null)
		{
			dateFormatter = new SimpleDateFormat( getDateFormatPattern() );
		}
		return dateFormatter;
	}
	
	public static SimpleDateFormat getDateTimeFormatter()
	{
		if (dateTimeFormatter == null)
		{
			dateTimeFormatter = new SimpleDateFormat( getDateTimeFormatPattern() );
		}
		return dateTimeFormatter;
	}

	public static SimpleDateFormat getTimeFormatter()
	{
		if (timeFormatter == null)
		{
			timeFormatter = new SimpleDateFormat( getTimeFormatPattern() );
		}
		return timeFormatter;
	}
	
	public static Date getDateZeroHora( Date pDateCompleto )
	{
		if (pDateCompleto == null)
		{
			return null;
		}
		try
		{
			// Formatting with the dd/MM/yyyy pattern drops the time, and parsing the result gives
			// midnight of that day in the default time zone. For example, a Date at 14:30 comes
			// back as 00:00 of the same day.
			return getDateFormatter().parse( getDateFormatter().format( pDateCompleto ) );
		}
		catch (ParseException e)
		{
			System.out.println("Erro ao tentar criar data zero hora.");
			e.printStackTrace();
			return null;
		}
	}
}
