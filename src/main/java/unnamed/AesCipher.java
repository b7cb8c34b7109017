/*
 * Encrypts and decrypts strings as Base64 text with a symmetric cipher. The key and IV are each
 * forced to exactly 16 characters by padKey. The algorithm and transformation names come from
 * decoded strings, and both directions must be given the same key and IV. encrypt turns UTF-8
 * bytes into cipher output, then Base64 without line wraps, then trimmed text. decrypt reverses
 * this with a default Base64 decode and a UTF-8 read.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密算法实现
 *
 */
public class AesCipher {

    public static String decrypt(String encryptedData, String KEY, String IV) throws Exception {
        String cipherIV = padKey(IV);
        // getBytes() uses the platform default charset, so the key and IV are 16 bytes only when
        // all 16 characters encode to one byte each.
        byte[] plaintext = padKey(KEY).getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(plaintext, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String algorithm = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cipher cipher = Cipher.getInstance(algorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(cipherIV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        // The DEFAULT decoder tolerates line breaks, so it accepts encrypt's NO_WRAP output as
        // well as wrapped input.
        byte[] decodedBase64Data = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] decryptedData = cipher.doFinal(decodedBase64Data);
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    public static String encrypt(String jsonString, String KEY, String IV) throws Exception {
        String initializationVector = padKey(IV);
        byte[] key = padKey(KEY).getBytes();
        String algorithm = StringDecoder.decode(new byte[]{}, new byte[]{});
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, algorithm);
        String algorithmType = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cipher cipher = Cipher.getInstance(algorithmType);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initializationVector.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] encryptedBytes = cipher.doFinal(jsonString.getBytes(StandardCharsets.UTF_8));
        byte[] base64Encoded = Base64.encode(encryptedBytes, Base64.NO_WRAP);
        // Base64 output holds no surrounding whitespace to begin with; trim only guards the
        // returned string.
        return new String(base64Encoded, StandardCharsets.UTF_8).trim();
    }

    // 不足16位时在前面补齐，超过16位时截取前16位
    private static String padKey(String key) {
        // A negative difference means padding, a positive one means cutting. For example, "abc"
        // gives -13, so 13 copies of the pad piece are prepended; a 20-character key keeps its
        // first 16; exactly 16 is returned unchanged. A null key throws.
        int length = key.length() - 16;

        if (length < 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            int numberOfSpaces = -length;
            for (int i = 0; i < numberOfSpaces; i++) {
                String none = StringDecoder.decode(new byte[]{}, new byte[]{});
                stringBuilder.append(none);
            }
            return stringBuilder.append(key).toString();
        }
        return length > 0 ? key.substring(0, 16) : key;
    }
}
