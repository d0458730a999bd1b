package reuso.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

// Servidor SMTP na porta de mail.ini (3025), só no loopback.
class MailSrvTest {

	@Test
	void enviaComOsPadroesDeMailIni() throws Exception {
		GreenMail servidor = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		servidor.start();
		try {
			MailSrv mail = MailSrv.getInstance();
			// The content type is null here, and the call must report success.
			assertTrue(mail.sendEmail(mail.getDefaultToEmail(), mail.getDefaultFromEmail(), "Assunto", null, "Corpo", mail.getDefaultReplyToEmail(), 0));
			mail.backgroundSend("outro@localhost", "eu@localhost", "Em segundo plano", "text/plain", "Corpo 2");
			// Waits up to 10 seconds for both messages, since the second is sent in the
			// background.
			assertTrue(servidor.waitForIncomingEmail(10000, 2));

			MimeMessage[] recebidas = servidor.getReceivedMessages();
			assertEquals("Assunto", recebidas[0].getSubject());
			assertEquals("usuario@localhost", recebidas[0].getAllRecipients()[0].toString());
			assertEquals("reuso@localhost", recebidas[0].getFrom()[0].toString());
			assertEquals("resposta@localhost", recebidas[0].getReplyTo()[0].toString());

			assertEquals("Em segundo plano", recebidas[1].getSubject());
			assertEquals("outro@localhost", recebidas[1].getAllRecipients()[0].toString());
			assertEquals("eu@localhost", recebidas[1].getFrom()[0].toString());
			// The background send takes no reply-to argument, yet the default reply-to address is
			// still set.
			assertEquals("resposta@localhost", recebidas[1].getReplyTo()[0].toString());
		}
		finally {
			servidor.stop();
		}
	}
}
