/*
 * Date and time helpers that either format and parse through `SimpleDateFormat` or do plain
 * millisecond arithmetic. Each format-based method builds its own formatter from a decoded
 * pattern, so no formatter is shared between calls or threads. The server-time variants format
 * `TimeProvider`'s current time instead of `new Date()`. The day comparisons differ: `isSameDay`
 * compares formatted strings, `isSameHalfDay` buckets UTC milliseconds, and `daysBetweenDates`
 * truncates to local midnight through `Calendar`.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils2 {
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * 将时间字符串解析为毫秒时间戳
     *
     * @param timeStr 时间字符串
     * @return 毫秒时间戳
     */
    public static long parseDateTime(String timeStr) {
        // `parse` with a `ParsePosition` returns null instead of throwing when the text does not
        // match, so a non-matching string makes `.getTime()` throw `NullPointerException`.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .parse(timeStr, new ParsePosition(0))
                .getTime();
    }

    // 格式化服务器时间
    public static String formatServerTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(TimeProvider.getInstance().getCurrentTime());
    }

    /**
     * 判断时间戳是否为同一天
     *
     * @param timeStamp1 毫秒时间戳1
     * @param timeStamp2 毫秒时间戳2
     * @return 是否为同一天
     */
    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two timestamps count as equal when their formatted strings are equal, so how fine the
        // comparison is depends on the decoded pattern.
        String date1 = sdf.format(timeStamp1);
        String date2 = sdf.format(timeStamp2);
        return date1.equals(date2);
    }

    // 格式化当前时间
    public static String formatNow() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(now);
    }

    /**
     * 将毫秒时间戳格式化为指定格式的时间字符串
     *
     * @param timeStamp 毫秒时间戳
     * @return 时间字符串
     */
    public static String formatTimestamp(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timeStamp));
    }

    // 计算两个日期间隔天数
    public static int daysBetween(Date date1, Date date2) {
        long diffMillis = date2.getTime() - date1.getTime();
        // Raw millisecond difference divided by a day, truncated toward zero. 36 hours gives 1,
        // and a negative result means date2 is earlier.
        return (int) (diffMillis / (1000 * 60 * 60 * 24));
    }

    // 格式化日期对象
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    // 解析时间字符串为日期对象
    public static Date parseDate(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns null when timeStr does not match the pattern from position 0.
        return sdf.parse(timeStr, new ParsePosition(0));
    }

    // 格式化当前日期
    public static String formatToday() {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(today);
    }

    /**
     * 判断两个时间戳是否属于同一天（以 UTC 16 点为日界，即东八区零点）
     *
     * @param timeStamp1 毫秒时间戳1
     * @param timeStamp2 毫秒时间戳2
     * @return 是否属于同一天
     */
    public static boolean isSameHalfDay(long timeStamp1, long timeStamp2) {
        // 计算时间戳对应的 UTC 日期起点（以毫秒为单位）
        long date1 = (timeStamp1 / ONE_DAY_MILLIS) * ONE_DAY_MILLIS;
        long date2 = (timeStamp2 / ONE_DAY_MILLIS) * ONE_DAY_MILLIS;

        long halfDay1 = date1;
        long halfDay2 = date2;
        // The hour of the UTC day decides the bucket. At 15:00 UTC on day D a timestamp stays in
        // D, while 17:00 UTC on D moves to D+1. That means 17:00 UTC on D and 10:00 UTC on D+1
        // compare as the same day.
        if (timeStamp1 % ONE_DAY_MILLIS / ONE_HOUR_MILLIS >= 16) {
            // UTC 16 点及以后归入下一天
            halfDay1 += ONE_DAY_MILLIS;
        }
        if (timeStamp2 % ONE_DAY_MILLIS / ONE_HOUR_MILLIS >= 16) {
            // UTC 16 点及以后归入下一天
            halfDay2 += ONE_DAY_MILLIS;
        }

        // 比较两个时间戳所归属的日期
        return halfDay1 == halfDay2;
    }

    public static String formatServerNow() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(TimeProvider.getInstance().getCurrentTime());
    }

    // 格式化时间
    public static String formatTimestampMillis(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timeMillis));
    }

    // 分钟部分
    public static String minutesPart(long timeMillis) {
        // The value is cut down to whole hours, and the remainder is taken in minutes. 5,400,000
        // ms (1.5 h) gives hourMillis 3,600,000 and returns "30".
        long hourMillis = (timeMillis / (1000 * 60 * 60)) * (1000 * 60 * 60);
        long minuteMillis = (timeMillis - hourMillis) / (1000 * 60);

        return minuteMillis + "";
    }

    // 格式化当前日期
    public static String formatNowDate() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(now);
    }

    /**
     * 计算两个毫秒时间戳之间的天数
     *
     * @param timeMillis1 毫秒时间戳1
     * @param timeMillis2 毫秒时间戳2
     * @return 相差天数
     */
    public static long daysBetweenDates(long timeMillis1, long timeMillis2) {
        // Both calendars use the default time zone, and each is truncated to local midnight before
        // subtracting. Times of day therefore do not count, and `Math.abs` makes the argument
        // order irrelevant.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(timeMillis1));
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(timeMillis2));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long diffMillis = Math.abs(cal2.getTime().getTime() - cal1.getTime().getTime());
        return diffMillis / ONE_DAY_MILLIS;
    }

    // 格式化日期
    public static String formatDateOnly(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

}
