/*
 * Substituto (stand-in) da chave DES do provedor JCE da ABA
 * (au.net.aba.crypto.provider), que nenhum repositório Maven serve.
 * Uma chave DES tem 8 bytes: usa os 8 primeiros bytes recebidos.
 */
package au.net.aba.crypto.provider;

import java.util.Arrays;

import javax.crypto.SecretKey;

public class DESKey implements SecretKey {

	private final byte[] chave;

	public DESKey(byte[] bytes) {
		chave = Arrays.copyOf(bytes, 8);
	}

	public String getAlgorithm() {
		return "DES";
	}

	public String getFormat() {
		return "RAW";
	}

	public byte[] getEncoded() {
		return chave.clone();
	}
}
