/*
 * Performs decimal arithmetic, rounding and number formatting through BigDecimal so that results
 * avoid binary floating-point error. Double overloads turn each argument into text with
 * Double.toString, build a BigDecimal from it and convert the result back to double. String
 * overloads parse the text directly and mostly return the result's toString at a fixed scale.
 * Rounding is HALF_UP throughout, and every method taking a scale rejects a negative one before
 * any arithmetic.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** 为了解决精度问题的公共算法工具类
 * 此类提供了精确操作所需的算法
 * 结果舍入
 * Double和字符串数字之间的转换
 */

public class DecimalMath {

    /**
     * Number of fractional digits kept by divideDouble and the two-argument divideString, so 1 / 3
     * becomes 0.3333333333 and "10" / "4" prints as "2.5000000000".
     */
    private static final int DEFAULT_SCALE = 10;

    public static double divideDouble(double a, double b) {
        return divideScaled(a, b, DEFAULT_SCALE);
    }

    public static double divideScaled(double a, double b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Going through Double.toString makes 0.1 exactly 0.1, whereas new BigDecimal(0.1)
            // would carry the full binary expansion; a zero divisor makes BigDecimal.divide throw
            // ArithmeticException.
            BigDecimal b1 = new BigDecimal(Double.toString(a));
            BigDecimal b2 = new BigDecimal(Double.toString(b));
            return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
        }
    }

    /**
     * Multiplies exactly, converts to double, then rounds through roundDouble, which parses that
     * double again; e.g. 1.15 * 3 = 3.45, which at scale 1 gives 3.5.
     */
    public static double multiplyAndRound(double a, double b, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return roundDouble(b1.multiply(b2).doubleValue(), scale);
    }

    /**
     * Rounds the decimal text of value, so 2.675 at scale 2 becomes 2.68 even though the nearest
     * double to 2.675 lies slightly below it.
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            BigDecimal b = new BigDecimal(Double.toString(value));
            return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
        }
    }

    public static String formatNumber(double d) {
        return formatWithPattern(d);
    }

    /**
     * Only NumberFormatException is caught, so text such as "abc" comes back unchanged instead of
     * formatted.
     */
    public static String formatString(String str) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return df.format(Double.parseDouble(str));
        } catch (NumberFormatException nfe) {
            return str;
        }
    }

    public static String formatWithPattern(double value) {
        DecimalFormat myformat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return myformat.format(value);
    }

     public static  BigDecimal multiplyBigDecimal(String num1, String num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        return bigDecimal1.multiply(bigDecimal2);
    }

    public static  BigDecimal addBigDecimal(String num1, String num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        return bigDecimal1.add(bigDecimal2);
    }
 /**
  * BigDecimal.remainder keeps the sign of num1, so -7 rem 3 is -1, which setScale 2 turns into
  * -1.00; a zero num2 throws ArithmeticException.
  */
 public static  BigDecimal remainderBigDecimal(BigDecimal num1, BigDecimal num2,int scale) {


         if (scale < 0) {
             throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         BigDecimal result = num1.remainder(num2);
         return result.setScale(scale, BigDecimal.ROUND_HALF_UP);
     }


    public static String remainderString(String num1, String num2, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        BigDecimal result = new BigDecimal(num1).remainder(new BigDecimal(num2));

        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }



    /**
     * Values of zero or less map to one decoded constant, values below 10000 print as plain
     * digits, and larger ones are divided by 10000, rounded to one decimal and followed by a
     * decoded suffix.
     */
    public static String formatCompactNumber(long value) {
        if (value <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        // Example: 12345 gives 1.2345, which rounds to 1.2, while 99999 gives 9.9999, which rounds
        // up to 10.0 because the double is concatenated through its own toString.
        return (new BigDecimal((double)value / 10000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Pads or rounds to scale digits, e.g. "2.345" at scale 2 is "2.35" and "7" at scale 2 is
     * "7.00".
     */
    public static String roundString(String num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b2 = new BigDecimal(num);
        return b2.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String divideString(String num1, String num2) {
        return divideString(num1, num2, DEFAULT_SCALE);
    }

    public static String divideString(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            BigDecimal b1 = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            BigDecimal result = b1.divide(b2, scale, RoundingMode.HALF_UP);
            return result.toString();
        }
    }

    /**
     * A negative scale raises the checked IllegalAccessException, so callers must catch or declare
     * it; "5" minus "3.456" at scale 2 gives 1.544, printed as "1.54".
     */
    public static String subtractString(String num1, String num2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            BigDecimal b1 = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            BigDecimal result = b1.subtract(b2);
            result = result.setScale(scale, RoundingMode.HALF_UP);

            return result.toString();

        }
    }

    public static double subtractDouble(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.subtract(b2).doubleValue();
    }

    public static String multiplyString(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            BigDecimal b1 = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            BigDecimal result = b1.multiply(b2);
            result = result.setScale(scale, RoundingMode.HALF_UP);
            return result.toString();

        }
    }

    public static double multiplyDouble(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.multiply(b2).doubleValue();
    }

    public static String addString(String num1, String num2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            BigDecimal b1 = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            BigDecimal result = b1.add(b2);
            result = result.setScale(scale, RoundingMode.HALF_UP);
            return result.toString();
        }
    }

    public static double addDouble(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal subtractBigDecimal(String num1, String num2) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.subtract(b2);
    }

    /**
     * compareTo ignores scale, so "2.0" against "2" counts as equal and yields false.
     */
    public static boolean isGreaterThan(String num1, String num2) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.compareTo(b2) > 0;
    }
    
       public static String addAndFormat(String num1, String num2) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        DecimalFormat df;
        df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(b1.add(b2).doubleValue());
    }

    /**
     * Returns an int from min through max inclusive: with min 1 and max 3, Math.random() * 3 lies
     * in [0, 3), adding 1 gives [1, 4), and the cast truncates to 1, 2 or 3.
     */
    public static int randomInRange(int min, int max) {
        return (max == min) ? max : (int)((min + Math.random() * (max - min + 1)));
    }


    public static int randomUpTo(int max) {
        return randomInRange(0, max);
    }

}
