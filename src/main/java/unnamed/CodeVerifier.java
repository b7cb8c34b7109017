/*
 * Maps trailing hex-style characters of a code or device identifier to small integers, and builds
 * or checks two-part codes joined by a decoded separator. buildCode joins lastCharValue, the last
 * character mapped to 1..8 by charToSlot, with parseCodeValue, the last three characters read as a
 * hex number and bucketed into 41-wide ranges plus one. containsCheckDigit compares the slot of
 * the device identifier's last character with each separated part. generateCode runs the other
 * way, searching a bucket for a hex triple whose last character has the requested slot.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 验证码生成或校验
 */
public class CodeVerifier {
    /**
     * Returned by lastCheckDigit when there is no device identifier. It lies outside charToSlot's
     * 1..8 range.
     */
    public static final int INVALID_VALUE = -1;

    public static int lastCheckDigit() {
        String deviceId = DeviceInfo2.getDeviceIdentifier(AppHelper.getApplication());
        // 设备号为空
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 1) {
            return INVALID_VALUE;
        }
        // 获取最后一个字符
        return charToSlot(deviceId.charAt(deviceId.length() - 1));
    }

    public static int parseCodeValue(final String code) {
        try {
            // 校验
            if (TextUtils.isEmpty(code) || code.length() < 3) {
                // A short or empty code falls into bucket 1, the same bucket as real values 0..40.
                return 1;
            }
            // Example: for "x1a7" the digits are 1, 10 and 7, giving 256 + 160 + 7 = 423. Then 423
            // / 41 = 10, plus 1 gives 11. The maximum, 4095, gives 100, so results are 1..100.
            final char first = code.charAt(code.length() - 3);
            final char second = code.charAt(code.length() - 2);
            final char third = code.charAt(code.length() - 1);
            int firstInt = hexDigitValue(first) * 256;
            int secondInt = hexDigitValue(second) * 16;
            int thirdInt = hexDigitValue(third);
            return (firstInt + secondInt + thirdInt) / 41 + 1;
        } catch (Exception ignored) {
            return 1;
        }
    }

    /**
     * 获取最后一个字符的映射值
     *
     * @return 最后一个字符的映射值
     */
    public static int lastCharValue(final String code) {
        // 校验
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            // 777 lies outside charToSlot's 1..8, so it never equals a real slot.
            return 777;
        }
        return charToSlot(code.charAt(code.length() - 1));
    }

    /**
     * 获取字符真实值
     *
     * @return 字符真实值
     */
    public static int hexDigitValue(char c) {
        // Lowercase letters shift by 87, so 'a'..'f' become 10..15. Digits '0'..'9' (48..57) mod
        // 16 give 0..9. Uppercase 'A' (65) is not shifted and yields 1.
        if (c >= 'a') {
            c -= 87;
        }
        int i = 1;
        try {
            i = c % 16;
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * 生成验证码
     *
     * @param code 验证码的来源
     * @return 完整验证码
     */
    public static String buildCode(String code) {
        // Example: for "x1a7", '7' (55) maps to slot 55 % 8 + 1 = 8 and the bucket is 11, giving
        // "8", the separator, then "11".
        return lastCharValue(code) + StringDecoder.decode(new byte[]{}, new byte[]{}) + parseCodeValue(code);
    }

    /**
     * 验证码是否包含设备id最后一个字符匹配的验证码
     */
    public static boolean containsCheckDigit(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // The value is compared as text, so any part in any position that equals it counts as a
        // match, including "-1" when there is no identifier.
        String lastCheckDigit = String.valueOf(lastCheckDigit());
        try {
            String[] split = code.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String numStr : split) {
                if (lastCheckDigit.equals(numStr)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 未知错误
        }
        return false;
    }

    /**
     * 生成与验证码匹配的设备id
     */
    public static String generateCode(String code) {
        String fetchDeviceId = "";
        try {
            String[] split = code.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // split[0] holds the wanted slot and split[1] the bucket. A missing or non-numeric
            // part throws, is caught, and an empty string is returned.
            int lastCharValue = Integer.parseInt(split[0]);
            // 获取编码值最小值
            int s = (Integer.parseInt(split[1]) - 1) * 41;
            // 获取编码值最大值
            int e = s + 41 - 1;
            while (s <= e) {
                // "%03x" zero-pads to at least three lowercase hex digits, so parseCodeValue reads
                // the same value back from the last three characters.
                String hexStr = String.format("%03x", s);
                // 获取十六进制串最后一个字符的映射值
                int codeLastCharValue = charToSlot(hexStr.charAt(hexStr.length() - 1));
                if (codeLastCharValue == lastCharValue) {
                    // Example: bucket 11 with slot 8 tries "19a" (slot 3) through "19e" (slot 7),
                    // then matches at "19f" (15 % 8 + 1 = 8). The timestamp prefix leaves the last
                    // three characters intact, and a slot outside 1..8 never matches, so the
                    // result stays empty.
                    fetchDeviceId = System.currentTimeMillis() + hexStr;
                    break;
                }
                s++;
            }
        } catch (Exception e) {
            // 未知错误
        }
        return fetchDeviceId;
    }

    /**
     * 映射char
     *
     * @return 1 到 8
     */
    public static int charToSlot(char c) {
        // The result is 1..8 for any char. '0'..'7' map to 1..8, '8' and '9' to 1 and 2, and
        // 'a'..'f' to 3..8.
        if (c >= 'a') {
            c -= 87;
        }
        int i = 1;
        try {
            i += c % 8;
        } catch (Exception e) {
        }
        return i;
    }
}
