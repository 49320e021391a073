package astro.engine.crypto;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC encryption keyed by SecretKeys, with the text padded by zero bytes to a whole block,
 * as PHP's mcrypt reads it on the server.
 */
public class MCrypt
{
	// constants
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final int BLOCK_SIZE = 16;
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	// members
	private IvParameterSpec mIvSpec = null;
	private SecretKeySpec mKeySpec = null;

	public MCrypt()
	{
		mIvSpec = new IvParameterSpec(SecretKeys.getIV().getBytes(UTF8));
		mKeySpec = new SecretKeySpec(SecretKeys.getSecretKey().getBytes(UTF8), "AES");
	}

	/**
	 * Encrypt the text. A null text is encrypted as an empty one.
	 *
	 * @param text the text to encrypt
	 * @return the encrypted bytes
	 */
	public byte[] encrypt(String text)
	{
		byte[] data = (text == null ? "" : text).getBytes(UTF8);
		// Zero padding to a whole block
		int length = ((data.length + BLOCK_SIZE - 1) / BLOCK_SIZE) * BLOCK_SIZE;
		byte[] padded = new byte[length];
		System.arraycopy(data, 0, padded, 0, data.length);
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, mKeySpec, mIvSpec);
			return cipher.doFinal(padded);
		}
		catch (Exception ex)
		{
			throw new RuntimeException("Encryption failed", ex);
		}
	}

	/**
	 * Turn bytes into lowercase hex text, two characters a byte.
	 *
	 * @param data the bytes
	 * @return the hex text, or null for null bytes
	 */
	public static String bytesToHex(byte[] data)
	{
		if (data == null)
		{
			return null;
		}
		char[] hex = new char[data.length * 2];
		for (int i = 0; i < data.length; i++)
		{
			hex[i * 2] = HEX[(data[i] >> 4) & 0x0F];
			hex[i * 2 + 1] = HEX[data[i] & 0x0F];
		}
		return new String(hex);
	}
}
