/*
 * Passes both strings to ConvertR.decryptByPrivate and returns its result unchanged, printing the
 * elapsed time only when it exceeds a fixed bound.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class RsaDecryptor {

    public static String decrypt(String str, String str2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String strDecryptByPrivate = ConvertR.decryptByPrivate(str, str2);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171876745L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return strDecryptByPrivate;
    }
}
