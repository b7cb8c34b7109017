/*
 * Turns text and JSON into AES-CBC cipher text, Base64-encoded without line breaks, and back.
 * There are two fixed key and IV pairs: encode, encodeCompressed and decode use the first, while
 * encrypt, aEn1 and aDe1 use the second, so text must be read back with the method of the same
 * pair. decode detects the gzip header, so it reads both plain and compressed payloads. sign gives
 * a SHA-256 hex digest instead of cipher text, and most methods return null on failure rather than
 * throw.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The app's codec for what it sends to and reads from its server: request bodies and device
 * ids are AES-encrypted and Base64-encoded, replies decoded the same way, headers signed with a digest.
 */
public final class Convert {

    /**
     * Shared by both pairs; PKCS5 padding lets input of any length be encrypted, rounding up to
     * whole 16-byte blocks: 20 bytes become 32 bytes of cipher text, or 44 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * AES needs a 16, 24 or 32-byte key and CBC a 16-byte IV; each of these four literals is 16
     * ASCII characters, so each gives 16 bytes and the cipher is AES-128.
     */
    private static final byte[] KEY = "c0nv3rtK3y.2024!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "c0nv3rt1v.2024!!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] KEY_1 = "c0nv3rtK3y1.24!!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV_1 = "c0nv3rt1v1.24!!!".getBytes(StandardCharsets.UTF_8);

    private Convert() {
    }

    /** Encrypts the text and gives it Base64-encoded. */
    public static String encode(String text) {
        try {
            // A null text throws NullPointerException, since only GeneralSecurityException is
            // caught here.
            return base64(cipher(Cipher.ENCRYPT_MODE, KEY, IV, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static String encode(JSONObject json) {
        return encode(json.toString());
    }

    /** Like {@link #encode(JSONObject)}, the text gzip-compressed first. */
    public static String encodeCompressed(JSONObject json) {
        try {
            // Compresses before encrypting, because cipher text does not compress; the gzip header
            // inside is what lets decode tell the two forms apart.
            return base64(cipher(Cipher.ENCRYPT_MODE, KEY, IV, gzip(json.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException | IOException e) {
            return null;
        }
    }

    /** Encrypts the JSON with the second key. */
    public static String encrypt(JSONObject json) {
        // Uses the second pair, so decode cannot read the result; aDe1 reverses it.
        return aEn1(json.toString());
    }

    /** The text that {@link #encode(String)} or {@link #encodeCompressed(JSONObject)} made; null when it is not such a text. */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, KEY, IV, Base64.decode(encoded, Base64.NO_WRAP));
            // Looks for the gzip magic bytes 0x1f 0x8b after decrypting; masking with 0xff turns a
            // signed byte into 0 to 255, since (byte) 0x8b is -117 until masked to 139. Valid
            // UTF-8 text never starts with this pair, because 0x8b cannot follow the single-byte
            // character 0x1f.
            if (plain.length > 1 && (plain[0] & 0xff) == 0x1f && (plain[1] & 0xff) == 0x8b) {
                plain = gunzip(plain);
            }
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The hex SHA-256 digest of the JSON text. */
    public static String sign(JSONObject json) {
        try {
            // SHA-256 always gives 32 bytes, so the hex text is always 64 characters long.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble and then the low one in lowercase; the & 0xf stops sign
                // extension, so the byte -1 (0xff) gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** Encrypts with the second key, Base64-encoded. */
    public static String aEn1(String text) {
        try {
            return base64(cipher(Cipher.ENCRYPT_MODE, KEY_1, IV_1, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Reverses {@link #aEn1(String)}. */
    public static String aDe1(String encoded) throws GeneralSecurityException {
        // Unlike decode, it throws GeneralSecurityException instead of returning null, and it
        // never unzips; bad Base64 throws IllegalArgumentException.
        return new String(cipher(Cipher.DECRYPT_MODE, KEY_1, IV_1, Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] cipher(int mode, byte[] key, byte[] iv, byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    private static String base64(byte[] bytes) {
        // NO_WRAP leaves out line breaks, so the result is one line that fits in a header or a
        // JSON field.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray, and the close writes the
        // gzip trailer; reading the bytes earlier would give a truncated stream.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(bytes);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            byte[] buffer = new byte[4096];
            int n;
            // Copies in chunks of up to 4096 bytes until read reports the end of the stream with
            // -1.
            while ((n = gz.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
