/*
 * Decrypts Base64 RSA cipher text of any length block by block with a Base64 PKCS#8 private key
 * and joins the plain blocks as UTF-8 text; any failure gives null.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA side of the app's codec: opens what the server encrypted with the app's public key.
 */
public final class ConvertR {

    private ConvertR() {
    }

    /**
     * Decrypts Base64 RSA cipher text with the Base64 PKCS#8 private key; null when either is not valid.
     */
    public static String decryptByPrivate(String encrypted, String privateKey) {
        if (encrypted == null || privateKey == null) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // One RSA block is as long as the modulus in bytes: a 2048-bit key gives 256, so 512
            // bytes of data are decrypted as two blocks.
            int blockSize = ((RSAKey) key).getModulus().bitLength() / 8;
            for (int offset = 0; offset < data.length; offset += blockSize) {
                // Each doFinal opens one PKCS#1 block on its own, and the plain chunks are
                // appended in order; Math.min gives the last chunk whatever is left.
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
