/*
 * Static helpers for TextView text: building spannables that give parts of a string different
 * absolute sizes, colors or a strikethrough, and wrapping text to a width by measuring each
 * character with the view's Paint. Other helpers round doubles to two places and drop a decoded
 * suffix, or shorten counts by dividing by 10000 or 1000000 and applying a decoded format string.
 * setWrappedText cleans its input with cleanText first, and setTextAutoWrap passes width 0 so the
 * width is measured from the view itself.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextStyleUtils2 {
    /**
     * Styling applies only when the text has at least two characters, so empty or one-character
     * input comes back unstyled; the one-argument AbsoluteSizeSpan constructor treats the size as
     * pixels.
     */
    public static SpannableStringBuilder createSizedText(CharSequence str, int sizeSp) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = SpannableString.valueOf(str);
        spannableStringBuilder.append(spannableString);
        if (spannableStringBuilder.length() > 1) {
            AbsoluteSizeSpan baseSizeSpan = new AbsoluteSizeSpan(sizeSp);
            spannableStringBuilder.setSpan(baseSizeSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * The left part is sized on [0, left.length()) and the rest on [left.length(), end); for
     * example left "12" and right "px" get spans on [0,2) and [2,4).
     */
    public static SpannableStringBuilder createTwoSizedText(CharSequence left, int leftSizeSp, CharSequence right, int rightSizeSp) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableLeft = SpannableString.valueOf(left);
        SpannableString spannableRight = SpannableString.valueOf(right);
        spannableStringBuilder.append(spannableLeft).append(spannableRight);
        if (spannableStringBuilder.length() > 1) {
            AbsoluteSizeSpan sizeSpanLeft = new AbsoluteSizeSpan(leftSizeSp);
            AbsoluteSizeSpan sizeSpanRight = new AbsoluteSizeSpan(rightSizeSp);
            spannableStringBuilder.setSpan(sizeSpanLeft, 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(sizeSpanRight, left.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


    /**
     * 判断字符串是否为符合要求的字符串
     */
    public static boolean isValidPattern(String theString) {
        // 相应的regular expression定义
        String regex = StringDecoder.decode(new byte[]{},new byte[]{});
        // 将字符串转化
        Pattern p = Pattern.compile(regex);

        // matches() requires the whole string to fit the pattern rather than a part of it; a null
        // argument throws, and the pattern is compiled anew on each call.
        return p.matcher(theString).matches();
    }


    /**
     * 用WordWrap的方式对文字在TextView中进行排版
     */
    public static void setWrappedText(TextView v, String text, int width) {
        // Wrapping works on the cleaned text, but both early exits below display the original
        // text.
        String info = cleanText(text);
        Paint tp = v.getPaint();
        // Width 0 means measure: the view is measured unconstrained with the raw text, then
        // padding is subtracted to get the room left for content.
        if (width == 0) {
            v.setText(text);
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            v.measure(makeMeasureSpec, makeMeasureSpec);
            width = v.getMeasuredWidth();
            // 注意这里要减去padding
            width -= v.getPaddingLeft() + v.getPaddingRight();
        }
        // 如果宽度小于等于0，直接返回
        if (width <= 0) {
            v.setText(text);
            return;
        }
        // Carriage returns are dropped and each newline-separated paragraph is wrapped on its own.
        String[] lines = info.replaceAll("\r", "").split("\n");
        StringBuilder stringBuilder = new StringBuilder();
        // 对每段文字进行处理
        for (String line : lines) {
            if (tp.measureText(line) <= width) {
                // 如果此段文字宽度小于控件宽度，不需要折行
                stringBuilder.append(line);
            } else {
                // 如果超过控件宽度,对每一个文字进行measureText,看超出的位置n,在此位置插入\n
                float lineWidth = 0;
                int n = 0;
                // Characters are measured one at a time; when the running width passes the limit a
                // newline goes in and n steps back, so the same character starts the next line.
                // Example: width 100 and characters 40 wide: two fit (80), the third reaches 120,
                // so a break is placed before it.
                for (; n != line.length(); ++n) {
                    char ch = line.charAt(n);
                    lineWidth += tp.measureText(String.valueOf(ch));
                    if (lineWidth <= width) {
                        stringBuilder.append(ch);
                    } else {
                        stringBuilder.append("\n");
                        lineWidth = 0;
                        // 退回一个
                        --n;
                    }
                }
            }
            // Every paragraph gets a trailing newline, including the last.
            stringBuilder.append("\n");
        }
        // 去掉多加的\n
        if (!info.endsWith("\n")) {
            // Removes the newline added after the last paragraph unless the cleaned text itself
            // ended with one.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        v.setText(stringBuilder.toString());
    }


    /**
     * 四舍五入保留两位小数后格式化
     */
    public static CharSequence formatTwoDecimals(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below that,
        // rounds half-up to 2.67 rather than 2.68.
        return stripTrailingZeros(new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * 以指定后缀结尾时只显示整数部分
     */
    public static String stripTrailingZeros(double d) {
        // String.valueOf prints whole doubles as, for example, "3.0"; when the text ends with the
        // decoded suffix the cast to int keeps only the integer part, truncating toward zero.
        String ret = String.valueOf(d);
        if (ret.endsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // 只显示整数
            ret = String.valueOf((int) d);
        }
        return ret;
    }

    public static String formatWanCount(String string) {
        try {
            // Counts of 10000 or more are divided by 10000.0 and formatted, so "25000" passes 2.5
            // to the pattern; smaller or negative counts return unchanged, and null or non-integer
            // input prints the stack trace and returns an empty string.
            int scoreNum = Integer.parseInt(string);
            return scoreNum >= 10000
                    ? String.format(StringDecoder.decode(new byte[]{},new byte[]{}), scoreNum / 10000.0)
                    : string;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static CharSequence concatStrikethrough(CharSequence prefix, CharSequence suffix) {
        // Only the suffix is struck through, from prefix.length() to the end; a joined result
        // shorter than two characters is returned as a plain String.
        String all = prefix + "" + suffix;
        if (all.length() > 1) {
            SpannableString spannableString = new SpannableString(all);
            spannableString.setSpan(new StrikethroughSpan(),
                    prefix.length(),
                    all.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return all;
    }

    public static SpannableStringBuilder colorTwoParts(CharSequence str, int colorIndex, int color1, int color2) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(str);
        if (str.length() > 1) {
            ForegroundColorSpan colorSpanLeft = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpanRight = new ForegroundColorSpan(color2);
            // colorIndex must lie in 0..str.length() or setSpan throws; text before it gets color1
            // and the rest gets color2.
            spannableStringBuilder.setSpan(colorSpanLeft, 0, colorIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(colorSpanRight, colorIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static String formatLargeCount(String strNum) {
        try {
            int scoreNum = Integer.parseInt(strNum);
            // Thresholds are checked from largest down, so "2500000" passes 2.5 to the million
            // pattern while "25000" passes 2.5 to the ten-thousand pattern.
            if (scoreNum >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{},new byte[]{}), scoreNum / 1000000.0);
            } else if (scoreNum >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{},new byte[]{}), scoreNum / 10000.0);
            }
            return strNum;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String cleanText(String text) {
        // Four decoded regex replacements run in order, each on the previous result, since
        // replaceAll treats its first argument as a regex; matches of one more pattern are then
        // deleted and the result trimmed. Null text throws.
        text = text
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        // 删除匹配的字符并去掉首尾空白
        String regEx = StringDecoder.decode(new byte[]{},new byte[]{});
        return Pattern.compile(regEx).matcher(text).replaceAll("").trim();
    }

    public static void setTextAutoWrap(TextView v, String str) {
        // Width 0 makes setWrappedText measure the view to find the width.
        setWrappedText(v, str, 0);
    }

    public static CharSequence formatNonNegative(double d) {
        // Negative values and NaN both fail the comparison and become 0 before rounding, which
        // also keeps NaN out of the BigDecimal constructor, where it would throw.
        d = d > 0 ? d : 0;
        return stripTrailingZeros(new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}
