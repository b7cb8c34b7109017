/*
 * Static helpers for number formatting, digit counting, abbreviation, null-tolerant comparison,
 * quiet closing, empty checks and range clamping. Each method is independent and keeps no state,
 * so the methods can be called in any order from any thread.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

/**
 * @Description 数字转换工具类
 */
public class NumberUtils {

    public static String formatFloat(float number) {
        // The locale is fixed to Locale.CHINESE, so the digits and separators do not change with
        // the device locale.
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }


    /**
     * 获取某个数字的位数
     * @param number
     * @return
     */
    public static int digitCount(int number) {
        // Zero and every negative number count as 0 digits, because log10 is undefined for them.
        if (number <= 0) {
            return 0;
        }
        // The cast truncates toward zero, so 999 gives log10 ≈ 2.9996, plus 1 is 3.9996, which
        // becomes 3; 1000 gives 3 + 1 = 4.
        return (int) (Math.log10(number) + 1);
    }

    /**
     * 获取某long类型数字的位数
     * @param number
     * @return
     */
    public static int digitCount(long number) {
        if (number <= 0) {
            return 0;
        }
        return (int) (Math.log10(number) + 1);
    }

    /**
     * 数字位数超过允许位数时返回缩写形式，否则返回原数字
     * @param number 数字
     * @param digit  允许的位数
     * @return 缩写形式或原数字
     */
    public static String abbreviate(int number, int digit) {
        // The number is abbreviated only when it has more digits than allowed. For example, 12345
        // with digit 3 has 5 digits, which is more than 3, so the result is three copies of one
        // decoded piece followed by a decoded suffix. A digit of 0 or less makes the loop run zero
        // times.
        if (digitCount(number) > digit) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= digit; i++) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        } else {
            return String.valueOf(number);
        }
    }

    public static String formatDouble(double number) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * 判断两个对象是否相等
     * @param a 对象一
     * @param b 对象二
     * @return 两个对象是否相等
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        // Two identical references, including two nulls, are equal; a null a with a non-null b is
        // unequal; otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            // A null stream is ignored. An IOException is printed and swallowed, but unchecked
            // exceptions from close still propagate.
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断字符串是否为null或长度为0
     * @param str 待校验字符串
     * @return {@code true}: null或长度为0<br> {@code false}: 不为null且长度大于0
     */
    public static boolean isEmpty(@Nullable final CharSequence str) {
        return str == null || str.length() == 0;
    }


    /**
     * 限制浮点数在某个范围内
     * @param value 浮点数
     * @param min   最小值
     * @param max   最大值
     */
    public static float clamp(float value, float min, float max) {
        // Min is tested before max, so a value below min returns min even if min is greater than
        // max.
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public static int clamp(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }
}
