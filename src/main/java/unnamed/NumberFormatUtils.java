/*
 * Static helpers that turn numbers into display text and run small numeric checks. They cover
 * pattern-based formatting of doubles, size strings scaled by powers of 1024, a digits-only test,
 * an array maximum and rounding to one decimal. None of them keeps state between calls. Every
 * rounding path calls BigDecimal.setScale with mode 4, which is BigDecimal.ROUND_HALF_UP.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static String formatDouble(double d) {
        long m1 = System.currentTimeMillis();
        // String.format without a Locale uses the default format locale, so the decimal separator
        // can differ between devices. The text depends entirely on the decoded pattern.
        String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String formatFileSize(double size, int scale) {
        long m1 = System.currentTimeMillis();
        // The size is divided by 1024 at each step, and the first quotient below 1 picks the
        // branch. The value one step above it is printed. Example: 1536 gives kiloByte 1.5 and
        // megaByte about 0.0015, so 1.5 is printed.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is concatenated with no rounding and scale is ignored, so
            // 512 becomes 512.0 followed by the suffix.
            String res = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long m2 = System.currentTimeMillis();
            if (m2 - m1 > 1716171870939L) {
                System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString starts BigDecimal at the shortest decimal form, so 1.5
            // stays exactly 1.5. Half-up rounding then acts on the digits a reader sees; with
            // scale 2, 1536 bytes gives 1.50.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            String res = result1.setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long m2 = System.currentTimeMillis();
            if (m2 - m1 > 1716171870939L) {
                System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            String res = result2.setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long m2 = System.currentTimeMillis();
            if (m2 - m1 > 1716171870939L) {
                System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            String res = result3.setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long m2 = System.currentTimeMillis();
            if (m2 - m1 > 1716171870939L) {
                System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        // Values of 1024 or more in this unit are not scaled further. This BigDecimal is built
        // from the double itself, so rounding starts from its exact binary value, not its
        // Double.toString form.
        BigDecimal result4 = new BigDecimal(teraBytes);
        String res = result4.setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static boolean isNumeric(String str) {
        long m1 = System.currentTimeMillis();
        // Null is rejected before the loop would dereference it.
        if (str == null) {
            long m2 = System.currentTimeMillis();
            if (m2 - m1 > 1716171870939L) {
                System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // An empty string skips the loop and returns true. Signs, decimal points and spaces return
        // false, so -1 and 1.5 fail. Character.isDigit also accepts Unicode digits outside ASCII.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long m2 = System.currentTimeMillis();
                if (m2 - m1 > 1716171870939L) {
                    System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String formatDoubleFixed(double d) {
        long m1 = System.currentTimeMillis();
        // Same flow as formatDouble, with the default locale. Only the decoded pattern decides the
        // output.
        String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String formatDoubleText(double d) {
        long m1 = System.currentTimeMillis();
        // Same flow as formatDouble, with the default locale. Only the decoded pattern decides the
        // output.
        String s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static int maxValue(int[] list) {
        long m1 = System.currentTimeMillis();
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException
        // and a null array throws NullPointerException. Negative-only arrays work, because no
        // sentinel such as zero is used.
        int max = list[0];
        for (int j : list) {
            if (j > max) {
                max = j;
            }
        }
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static double roundToOneDecimal(double value) {
        long m1 = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds half-up to 0.3. 0.15
        // is stored slightly below 0.15, so it becomes 0.1. NaN or an infinite value throws
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, 4);
        double result = bd.doubleValue();
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870939L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
