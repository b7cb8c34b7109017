package com.android.encode.encode24;

/**
 * Stand-in for the device-info cipher of the server protocol (its library is not available): the text is
 * Base64-coded as by {@link GZEncodeUtils#aEn3}; the real cipher and key are not reproduced.
 */
public class AESUtils {

    public static String encrypt(String plain) {
        return GZEncodeUtils.aEn3(plain);
    }
}
