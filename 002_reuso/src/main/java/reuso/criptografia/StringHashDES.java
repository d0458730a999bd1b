/*
 * Encrypts strings with DES in ECB mode with PKCS5 padding, and writes each cipher byte as three
 * decimal digits; getDecoded reverses both steps. Both methods share one Cipher, key and
 * three-digit formatter, each created on first use and kept in static fields. Each call
 * re-initialises the shared cipher in its own mode before writing. An exception inside either
 * method is printed, and the method returns what the output stream holds at that point.
 */
package reuso.criptografia;

import au.net.aba.crypto.provider.ABAProvider;
import au.net.aba.crypto.provider.DESKey;

import java.io.ByteArrayOutputStream;
import java.security.Security;
import java.text.NumberFormat;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import reuso.formatacao.NumberFormatter;

/*
 * Usada algoritmo de Criptografia DES.
 */
public class StringHashDES {

	private static NumberFormat formatadorInteiro3CasasCriptografia = null;
	private static Cipher cipher = null;
	private static DESKey key = null;
	
	/**
	 * Built on the first call and reused afterwards; it formats with exactly three integer digits.
	 */
	public static NumberFormat getFormatadorInteiro3Casas()
	{
		if (formatadorInteiro3CasasCriptografia == null)
		{
			formatadorInteiro3CasasCriptografia = NumberFormatter.getIntegerFormatter(3);			
		}
		return formatadorInteiro3CasasCriptografia;
	}
	
	public static String getEncoded(String pString)
	{
		if( pString == null )
		{
			return null;
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			Cipher desCipher = getCipher();

			desCipher.init( Cipher.ENCRYPT_MODE, getKey() );
			CipherOutputStream cos = new CipherOutputStream(bos, desCipher);
			cos.write(pString.getBytes());

			cos.close();
		} catch ( Exception e )  { e.printStackTrace(); }

		byte[] arr = bos.toByteArray();
		String resultado = "";
		for( int i=0; i<arr.length; i++ )
		{
			// Adding 128 moves a signed byte from -128..127 into 0..255, so every byte takes
			// exactly three digits: byte -128 becomes "000", byte 0 becomes "128" and byte 127
			// becomes "255".
			resultado += getFormatadorInteiro3Casas().format( arr[i] + 128 );
		}
		return resultado;
	} 

	public static String getDecoded(String pString) {
		if( pString == null )
		{
			return null;
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// One byte comes from each full group of three digits; for a length that is not a
			// multiple of three, the leftover digits are never parsed. For example, "128000" gives
			// bytes 0 and -128.
			byte[] bytesCifrados = new byte[pString.length()/3];
			String numAtual = "";
			for( int i=0; i<pString.length(); i++ )
			{
				numAtual += pString.charAt(i);
				if( (i+1) % 3 == 0 )
				{
					// Undoes the shift in getEncoded: "123" parses to 123, and 123 minus 128 gives
					// byte -5.
					bytesCifrados[i/3] = (byte) (getFormatadorInteiro3Casas().parse(numAtual).intValue() - 128);
					numAtual = "";
				}
			}

			Cipher desCipher = getCipher();

			desCipher.init( Cipher.DECRYPT_MODE, getKey() );
			CipherOutputStream cos = new CipherOutputStream(bos, desCipher);
			cos.write(bytesCifrados);				
			cos.close();
		} catch ( Exception e ) { e.printStackTrace(); }

		// Turns the bytes into text with the platform default charset, the same charset getBytes()
		// used in getEncoded.
		return bos.toString();
	} 

	private static Cipher getCipher() throws Exception
	{
		if( cipher == null )
		{
			// The provider is registered only once, because the cipher is cached after this branch
			// runs.
			Security.addProvider( new ABAProvider() );
			String algorithm = "DES/ECB/PKCS5Padding";
			cipher = Cipher.getInstance( algorithm );
		}
		return cipher;
	}
	
	private static DESKey getKey() {
		if( key == null )
		{
			// The key is built once from the bytes of a fixed literal and reused for every
			// encryption and decryption.
			key = new DESKey( ("[B@7943a4").getBytes() );	
		}
		return key;
	}	
    
}
