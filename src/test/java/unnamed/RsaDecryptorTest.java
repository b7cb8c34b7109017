/*
 * Checks that RsaDecryptor.decrypt opens RSA/ECB/PKCS1Padding ciphertext sent as unwrapped Base64,
 * using a Base64 PKCS#8 private key. It returns null instead of throwing when the key cannot be
 * used. A new key pair is generated on every run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RsaDecryptorTest {
    @Test
    public void opensWhatTheServerSealedWithThePublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With PKCS#1 padding, a 1024-bit key takes up to 117 bytes of plaintext, ample for the
        // 9-byte payload.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        String sealed = Base64.encodeToString(cipher.doFinal("{\"vip\":1}".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertEquals("{\"vip\":1}", RsaDecryptor.decrypt(sealed, privateKey));
        // the app's own private key is a hidden string: with it empty nothing opens
        assertNull(RsaDecryptor.decrypt(sealed, ""));
    }
}
