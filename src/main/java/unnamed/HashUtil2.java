/*
 * Hashes files and strings with a digest algorithm named by StringDecoder.decode and renders the
 * result as base-16 text; toHex and toHexPair share the HEX_DIGITS table, and every public method
 * prints failures and returns a fallback instead of throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtil2 {

	private static final String[] HEX_DIGITS = {};

	
	public static String fileHash(File file) {
		String hashStr = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			FileChannel ch = in.getChannel();
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY,
					0, file.length());
			MessageDigest messagedigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			messagedigest.update(byteBuffer);
			// Signum 1 keeps the value non-negative; toString(16) drops leading zeros, so a digest
			// starting with byte 0x0A prints as "a..." rather than "0a...".
			BigInteger bi = new BigInteger(1, messagedigest.digest());
			hashStr = bi.toString(16);
		} catch (Exception e) {
			e.printStackTrace();
			if (null != in) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return hashStr;
	}

	

	public static String shortHash(String orig) {
		String ret = null;
		try {
			MessageDigest alg = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			ret = toHex(alg.digest(orig.getBytes()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Only a 32-character result, meaning 16 digest bytes, is cut to characters 8 through 23;
		// any other length or a failure returns orig unchanged.
		return ret != null && ret.length() == 32 ? ret.substring(8, 24) : orig;
	}

	private static String toHexPair(byte data) {
		int hiVal;
		int loVal;
		int val = data;
		// Maps the signed byte into 0..255, so -1 becomes 255, which splits into hiVal 15 and
		// loVal 15.
		if (val < 0) {
			val += 256;
		}
		hiVal = val / 16;
		loVal = val % 16;
		return HashUtil2.HEX_DIGITS[hiVal] + HashUtil2.HEX_DIGITS[loVal];
	}

	public static String toHex(byte[] data) {
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			ret.append(HashUtil2.toHexPair(data[i]));
		}
		return ret.toString();
	}

	public static String hashHex(String s) {
		String hash = null;
		try {
			hash = new String(s);
			MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			
			hash = HashUtil2.toHex(digest.digest(hash.getBytes()));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return hash;
	}

}
