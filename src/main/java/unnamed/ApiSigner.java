/*
 * Signs a JSON request body in place. addSignature takes a cached key and an HMAC computed over a
 * string built from selected fields, then writes both into the object under two fixed names. The
 * key comes from the AppConfig2 service's key source, is passed through CryptoUtils.encrypt and is
 * cached under a class lock. The MAC secret is fetched from the same service on every call. If the
 * key or the signature comes out empty or null, the object is left unchanged, and failures in
 * encryption, decryption, hashing or JSON writes are printed rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiSigner {

    /**
     * Null means either not yet computed or that the key source was empty, so calls keep retrying
     * until a non-empty source yields a key; volatile lets readers outside the lock see the stored
     * value.
     */
    private static volatile String cachedKey;

    private static final String KEY_PARAM =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

    private static final String SIGN_KEY =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

    /**
     * The same name feeds both SecretKeySpec and Mac.getInstance, so the key spec and the MAC
     * algorithm match.
     */
    private static final String MAC_ALGORITHM =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

    /**
     * Charset used to turn both the secret and the signed text into bytes.
     */
    private static final String CHARSET =
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );

    private static String computeSignature(JSONObject object) {
        long startTime = System.currentTimeMillis();
        String secret = loadSecret();
        // Without a secret the MAC cannot be keyed, so the result is null and addSignature writes
        // neither field.
        if (TextUtils.isEmpty(secret)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871325L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return null;
        }

        String signBase = buildSignBase(object);

        String signature = null;
        try {
            // A hashing failure leaves signature null, which addSignature treats the same way as a
            // missing secret.
            signature = hmacHex(secret, signBase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871326L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));}
        return signature;
    }

    public static void addSignature(JSONObject object) {
        long startTime = System.currentTimeMillis();String key = getKey();
        String signature = computeSignature(object);
        // Both fields are written only when both are non-empty; if the second put throws, the key
        // field alone remains in the object.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(signature)) {
            try {
                object.put(KEY_PARAM, key);
                object.put(SIGN_KEY, signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871325L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    /**
     * Concatenates three fixed decoded pieces, interleaved with a string field, a chosen value and
     * a long field read with optLong, which gives 0 when that field is absent. The value is read
     * from one field; if that is empty and a second field exists, the second field is decrypted
     * instead, and if decryption fails its raw text is used.
     */
    private static String buildSignBase(JSONObject object) {long startTime = System.currentTimeMillis();
        String value = object.optString(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        if (TextUtils.isEmpty(value) && object.has(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))) {
            value = object.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            try {
                value = CryptoUtils.decrypt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String signBase = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
                + object.optString(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))
                + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
                + value
                + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
                + object.optLong(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871326L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));}
        return signBase;
    }

    private static String readKeySource() {
        long startTime = System.currentTimeMillis();String keySource = ServiceRegistry.get(AppConfig2.class).getKeySource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871326L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));}
        return keySource;
    }

    private static String getKey() {
        long startTime = System.currentTimeMillis();
        // The key is computed lazily on first use, and the lock keeps two threads from writing
        // cachedKey at the same moment.
        if (cachedKey == null) {
            synchronized (ApiSigner.class) {
                try {
                    String source = readKeySource();
                    try {
                        // An empty source stores null, so the next call reads the source again
                        // instead of caching an empty key.
                        cachedKey = !TextUtils.isEmpty(source) ? CryptoUtils.encrypt(source) : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871325L) {
                        System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ));
                    }
                    // Anything thrown while reading the source is rethrown to the caller after the
                    // timing check, and cachedKey keeps its previous value.
                    throw th;
                }
            }
        }
        String key = cachedKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871325L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return key;
    }

    private static String hmacHex(String keyStr, String content) throws Exception {
        long startTime = System.currentTimeMillis();
        byte[] keyBytes = keyStr.getBytes(CHARSET);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, MAC_ALGORITHM);
        Mac mac = Mac.getInstance(MAC_ALGORITHM);
        mac.init(keySpec);
        byte[] result = mac.doFinal(content.getBytes(CHARSET));
        StringBuilder sb = new StringBuilder();
        // Worked example: for b = -1, b & 0xFF is 255, OR 0x100 gives 511, hex "1ff", and
        // substring(1, 3) yields "ff"; for b = 10 the value 266 gives "10a", which becomes "0a",
        // so small bytes keep a leading zero.
        for (byte b : result) {
            // each byte is appended as two hex digits
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        // Upper-casing makes the hex letters capital, giving a string twice as long as the MAC
        // output.
        String upperCase = sb.toString().toUpperCase();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871326L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));}
        return upperCase;
    }

    private static String loadSecret() {
        long startTime = System.currentTimeMillis();
        // Unlike the key, the secret is not cached here and is fetched from the service on each
        // signature.
        String secret = ServiceRegistry.get(AppConfig2.class).getSecret();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871326L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));}
        return secret;
    }
}
