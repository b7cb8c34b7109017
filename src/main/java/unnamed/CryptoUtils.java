/*
 * Passes a string to Convert.aEn1 or Convert.aDe1 and returns that result, but returns "" without
 * calling Convert when the input is null or empty. Each method reads the clock before and after
 * its work and prints a line only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class CryptoUtils {

    public static String encrypt(String input) throws Exception {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so null input never reaches aEn1.
        if (TextUtils.isEmpty(input)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716171871350L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return "";
        }
        // Any exception from aEn1 propagates to the caller, and the timing check below is then
        // skipped.
        String result = Convert.aEn1(input);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171871350L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String decrypt(String input) throws Exception {
        long startTime = System.currentTimeMillis();
        // Same rule as in encrypt: null or "" gives "" and aDe1 is not called.
        if (TextUtils.isEmpty(input)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716171871350L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return "";
        }
        String result = Convert.aDe1(input);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171871350L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }
}
