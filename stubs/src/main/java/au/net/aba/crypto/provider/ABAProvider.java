/*
 * Substituto (stand-in) do provedor JCE da ABA (au.net.aba.crypto.provider),
 * que nenhum repositório Maven serve. Não registra nenhum algoritmo: o
 * Cipher "DES/ECB/PKCS5Padding" é servido pelo provedor do próprio JDK.
 */
package au.net.aba.crypto.provider;

import java.security.Provider;

public class ABAProvider extends Provider {

	public ABAProvider() {
		super("ABA", "1.0", "Substituto do provedor ABA; o DES vem do provedor do JDK");
	}
}
