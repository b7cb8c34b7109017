/*
 * Encrypts and decrypts strings with javax.crypto, where the caller chooses the transformation,
 * key algorithm, key and IV on every call. encrypt turns UTF-8 text into a Base64 string without
 * line breaks, and decrypt reverses that. getInstance hands out one lazily created object, but the
 * class has no fields, so no state is shared and each call builds and initialises a fresh Cipher.
 * Empty input gives an empty string in both directions. A failed decrypt reports its message and
 * input to AppConfig2 when the registry has one, then returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher2 {
    private static AesCipher2 instance;

    private AesCipher2() {
    }

    /**
     * The check and assignment are not synchronised, but any instance returned behaves the same
     * because the class holds no state.
     */
    public static AesCipher2 getInstance() {
        var startTime = System.currentTimeMillis();

        if (instance == null)
            instance = new AesCipher2();
        AesCipher2 result = instance;

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    /**
     * key and iv use the no-argument getBytes, while plainText uses UTF-8. The key byte length
     * must suit keyAlgorithm (for AES, 16, 24 or 32 bytes) and the IV length must suit the
     * transformation's block size, or init throws. All crypto exceptions reach the caller.
     */
    public String encrypt(String plainText, String key, String iv, String cipherTransformation, String keyAlgorithm) throws Exception {

        var startTime = System.currentTimeMillis();

        // TextUtils.isEmpty also treats null as empty, so a null plainText returns "" instead of
        // throwing.
        if (TextUtils.isEmpty(plainText))
        {
            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // An unknown transformation name throws here, before any key handling.
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        byte[] skey = key.getBytes();
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(skey, keyAlgorithm), new IvParameterSpec(iv.getBytes()));
        String utf_8 = StandardCharsets.UTF_8.name();
        byte[] doFinal = cipher.doFinal(plainText.getBytes(utf_8));
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks, and trim drops any
        // surrounding whitespace.
        String trim = new String(Base64.encode(doFinal, 2), utf_8).trim();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return trim;
    }

    /**
     * Mirrors encrypt, but every exception inside the try turns into a null return instead of
     * being thrown. That covers a bad charset name, a wrong key, bad padding and malformed Base64.
     * Callers should treat null as failure and "" as empty or null input.
     */
    public String decrypt(String encrypted, String key, String iv, String cipherTransformation, String keyAlgorithm) throws Exception {

        var startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(encrypted))
        {
            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            try {
                // The key's charset name is decoded at run time, and an unknown name throws here
                // and takes the failure path.
                byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                SecretKeySpec skeySpec = new SecretKeySpec(raw, keyAlgorithm);
                Cipher cipher = Cipher.getInstance(cipherTransformation);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
                // Flag 0 is Base64.DEFAULT, which accepts line breaks. Malformed input throws
                // IllegalArgumentException, which is caught below.
                byte[] original = cipher.doFinal(Base64.decode(encrypted, 0));
                String decrypted = new String(original, StandardCharsets.UTF_8.name());

                var elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871349L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return decrypted;
            } catch (Exception e) {
                // Report the failure message together with the input that could not be decrypted
                AppConfig2 appConfig = ServiceRegistry.get(AppConfig2.class);
                // Reporting is skipped when no AppConfig2 is registered, and a JSONException while
                // building the report is swallowed, so the method still returns null.
                if (appConfig != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
                        appConfig.reportError(jsonObject);
                    } catch (JSONException ignored) {
                    }
                }

                var elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871349L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }
        }
    }
}
