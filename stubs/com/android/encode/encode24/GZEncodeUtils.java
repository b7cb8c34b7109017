package com.android.encode.encode24;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the server protocol's body cipher (its library is not available): bodies are Base64-coded, so
 * what {@link #aEn3} codes {@link #aDe3} reads back. The real server's cipher is not reproduced.
 */
public class GZEncodeUtils {

    public static String aEn3(String plain) {
        if (plain == null) {
            return null;
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String aDe3(String coded) {
        if (coded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(coded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return coded;
        }
    }
}
