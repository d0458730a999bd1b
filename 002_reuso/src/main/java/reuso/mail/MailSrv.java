/*
 * Sends e-mail through javax.mail using one shared instance, whose Session is built from
 * properties loaded from mail.ini in the working directory. sendEmail builds a single-part
 * multipart SMTP message from plain strings. It returns false instead of throwing when anything
 * fails. backgroundSend passes the same arguments to a low-priority thread that calls sendEmail up
 * to three times, stopping at the first success. The default addresses are read from the same
 * loaded properties.
 */
package reuso.mail;

import com.sun.mail.smtp.SMTPMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A mail service built on top of javax.mail, configured from the file mail.ini
 */
public class MailSrv 
{

	/**
	 * Shared by every message built or sent here; stays null if creating the Session throws.
	 */
	private Session      sessionMail;
	/**
	 * Also holds the default addresses under the keys mail.to, mail.replyTo and mail.from.
	 */
	private Properties   propsMail;

	/**
	 * Thread que tenta enviar um e-mail em segundo plano, em até 3 tentativas.
	 */
	public static class BackgroundSendMail extends Thread
	{
		private String toEmail, fromEmail, replyTo, subject, contentType, bodyText;
		private int notifyOptions = -2;

		private final MailSrv mailSrv;

		public BackgroundSendMail(
			MailSrv pMailSrv,
			String pToEmail, 
			String pFromEmail,
			String pSubject,
			String pContentType, 
			String pBodyText,
			String pReplyTo,
			int pNotifyOptions)
		{
			super("send mail");
			mailSrv = pMailSrv;

			// Minimum priority, so background sends compete less with other threads for CPU time.
			setPriority(Thread.MIN_PRIORITY);

			toEmail     = pToEmail;
			fromEmail   = pFromEmail;
			subject     = pSubject;
			contentType = pContentType;
			bodyText    = pBodyText;
			replyTo     = pReplyTo;

			notifyOptions = pNotifyOptions;
		}

		public void run() 
		{
			int tentativas = 0;

			boolean enviou = false;
			// Stops at the first success or after three calls, with no pause between them. For
			// example, fail, fail, succeed makes three calls. The caller is never told the
			// outcome; failures show only as sendEmail's console output.
			while ((tentativas < 3) && (!enviou))
			{
				enviou = mailSrv.sendEmail(toEmail, fromEmail, subject, contentType, bodyText, replyTo, notifyOptions);
				tentativas++;
			}

		}
	}

	/**
	 * Created eagerly when the class loads, so mail.ini is read only once and later edits to it
	 * are not seen.
	 */
	private static MailSrv instance = new MailSrv();

	public static MailSrv getInstance()
	{
		return instance;
	}


	/**
	* Construtor privativo.
	*/
	private MailSrv()
	{
		try
		{
		    FileInputStream mail     = null;
			File            arquivo  = new File("mail.ini");
		  
			try
			{
				// The Properties object is created before the file is opened. A missing or
				// unreadable file therefore still leaves an empty, non-null Properties for the
				// Session below.
				propsMail = new Properties();
				mail = new FileInputStream(arquivo);
				propsMail.load(mail);
				mail.close();
			}
			catch (FileNotFoundException e)          {System.out.println("<PORTAL SERVER>Não achou o arquivo de configuração");e.printStackTrace();}
			catch (SecurityException e)              {e.printStackTrace();}
			catch (IOException e)                    {e.printStackTrace();}
	  
			sessionMail = Session.getInstance(propsMail, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Bound to the shared session, for callers who build their own message and then pass it to
	 * sendEmail(Message).
	 */
	public MimeMessage newMimeMessage()
	{
		return new MimeMessage(sessionMail);
	}

	public boolean sendEmail(Message message)
	{
		try
		{
			Transport.send(message);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("Exception [" + e + "] caught when trying to send e-mail.");
			return false;
		}
	}

	public boolean sendEmail(
		String toEmail, 
		String fromEmail, 
		String subject, 
		String contentType, 
		String bodyText,
		String replyTo,
		int notifyOptions)
	{
		try 
		{
			MimeMultipart mp      = new MimeMultipart();
			MimeBodyPart  bpTexto = new MimeBodyPart();

			// Conteúdo
			if(contentType == null)  contentType = "text/plain";
			// A null contentType has already been replaced by text/plain at this point.
			bpTexto.setContent(bodyText, contentType);
			mp.addBodyPart(bpTexto);

			// SMTPMessage is used rather than MimeMessage so that setNotifyOptions is available
			// below.
			SMTPMessage smtpMessage = new SMTPMessage(sessionMail);

			// Null arguments are simply left out of the message; with no recipient at all,
			// Transport.send throws and the method returns false.
			if (toEmail != null) 
				smtpMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));

			if (fromEmail != null) 
				smtpMessage.setFrom(new InternetAddress(fromEmail));

			if (replyTo != null) 
			{
				InternetAddress aRT[] = { new InternetAddress(replyTo) };
				smtpMessage.setReplyTo(aRT);
			}

			if (subject != null) 
				smtpMessage.setSubject(subject, "ISO8859-1");

			smtpMessage.setContent(mp);
			smtpMessage.setSentDate(new Date());
			// backgroundSend always passes NOTIFY_NEVER here.
			smtpMessage.setNotifyOptions(notifyOptions);
			Transport.send(smtpMessage);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("Exception [" + e + "] caught when trying to send e-mail.");
			e.printStackTrace();
			return false;
		}
	}

	public void backgroundSend(String toEmail, String fromEmail, String subject, String contentType, String bodyText)
	{
		// The reply-to address comes from mail.replyTo. The thread is not joined, so this returns
		// at once.
		Thread sendMailThread = new BackgroundSendMail(this, toEmail, fromEmail, subject, contentType, bodyText, getDefaultReplyToEmail(), SMTPMessage.NOTIFY_NEVER);
		sendMailThread.start();
	}

	public String getDefaultToEmail()
	{
		// Properties.get returns null when the key is absent from mail.ini.
		return (String) propsMail.get("mail.to");
	}
	
	public String getDefaultReplyToEmail()
	{
		return (String) propsMail.get("mail.replyTo");
	}

	public String getDefaultFromEmail()
	{
		return (String) propsMail.get("mail.from");
	}
}
