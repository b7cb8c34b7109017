/*
 * Parses, formats, shifts and compares dates given either as Date or as strings whose layout is
 * guessed from the DateStyle patterns. String methods first call detectStyle, which tries each
 * non-display-only style with a full-string, non-lenient parse and lets closestDate choose among
 * the matches; the chosen style then drives parseWithStyle and formatWithStyle. Each
 * SimpleDateFormat use goes through getFormatter, which keeps one formatter per thread and
 * re-applies the requested pattern on every call. Most parse and format failures are printed and
 * returned as null, 0 or -1 rather than thrown.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils4 {
    private static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One formatter per thread, because SimpleDateFormat holds mutable state while it parses or
     * formats; getFormatter fills this slot lazily.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();
    /**
     * Guards formatter creation in getFormatter; it is not held while a formatter is in use.
     */
    private static final Object lock = new Object();

    public static Date addYears(Date date, int years) {
        return addField(date, Calendar.YEAR, years);
    }

    public static String addYearsToString(String dateStr, int years) {
        // Passes 1, the value of Calendar.YEAR, so the string is shifted by whole years and
        // returned in the same style it was detected in; null when no style is detected.
        return shiftDateString(dateStr, 1, years);
    }

    /**
     * Each string is parsed with its own detected style, so the two may use different layouts; an
     * unparseable one makes daysBetweenDates return -1.
     */
    public static int daysBetween(String dateStr1, String dateStr2) {
        return daysBetweenDates(toDate(dateStr1), toDate(dateStr2));
    }

    /**
     * A null date gives null; otherwise Calendar.add adjusts the larger fields as needed, so
     * adding one month to the 31st lands on the last day of a shorter month.
     */
    private static Date addField(Date date, int calendarField, int value) {
        Date result = null;
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(calendarField, value);
            result = c.getTime();
        }
        return result;
    }

    public static String addSeconds(String dateStr, int seconds) {
        return shiftDateString(dateStr, 13, seconds);
    }

    public static long toDays(long time) {
        // Integer division by 86,400,000 ms per day truncates toward zero, so 129,600,000 ms (1.5
        // days) gives 1, and a negative input is also truncated toward zero.
        return time / (1000 * 3600 * 24);
    }

    public static long roundToDay(long time) {
        try {
            // Formatting with the decoded pattern and parsing the result back resets every field
            // the pattern does not print, in the default time zone; any failure returns the input
            // unchanged.
            SimpleDateFormat dayFormatter = getFormatter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dayFormatter.parse(dayFormatter.format(new Date(time))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    public static String formatWithPattern(Date date, String pattern) {
        String result = null;
        if (date != null) {
            try {
                // A null date, a malformed pattern or a format error all give null; the exception
                // is only printed.
                result = getFormatter(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String addDays(String dateStr, int days) {
        // 5 is Calendar.DATE, the same field as the DAY_OF_MONTH used by the Date overload.
        return shiftDateString(dateStr, 5, days);
    }

    public static Date parseDate(String dateStr, String pattern) {
        Date result = null;
        if (dateStr != null) {
            try {
                // Parsing is non-lenient, so out-of-range fields fail; unlike detectStyle, this
                // parse does not require the whole string to be consumed, so text after a match is
                // ignored.
                result = getFormatter(pattern).parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String convertDateFormat(String dateStr, String pattern, DateStyle destStyle) {
        if (destStyle != null) {
            return reformat(dateStr, pattern, destStyle.getValue());
        }
        return null;
    }

    public static String normalizeToTime(String dateStr) {
        return convertToStyle(dateStr, DateStyle.HH_MM_SS);
    }

    public static String normalizeToDate(String dateStr) {
        return convertToStyle(dateStr, DateStyle.YYYY_MM_DD);
    }

    public static String convertStyle(String dateStr, DateStyle sourceStyle, String targetPattern) {
        if (sourceStyle != null) {
            return reformat(dateStr, sourceStyle.getValue(), targetPattern);
        }
        return null;
    }

    public static Date addDays(Date date, int days) {
        return addField(date, Calendar.DAY_OF_MONTH, days);
    }

    public static int getDayOfMonthFromString(String dateStr) {
        return getDayOfMonth(toDate(dateStr));
    }

    public static String formatTime(Date date) {
        return formatWithStyle(date, DateStyle.HH_MM_SS);
    }

    public static Date addSeconds(Date date, int seconds) {
        return addField(date, Calendar.SECOND, seconds);
    }

    public static String formatWithStyle(Date date, DateStyle style) {
        if (style != null) {
            return formatWithPattern(date, style.getValue());
        }
        return null;
    }

    private static int getField(Date date, int field) {
        // A null date gives 0 instead of an exception, so getMonth(null) returns 1 and
        // getYear(null) returns 0.
        int result = 0;
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
            result = c.get(field);
        }
        return result;
    }

    public static DateStyle detectStyle(String dateStr) {
        DateStyle result = null;

        // Keyed by parsed millis: two styles that produce the same instant share one entry, and
        // the style that comes later in DateStyle.values() replaces the earlier one.
        Map<Long, DateStyle> dateInfoMap = new HashMap<Long, DateStyle>();
        List<Long> dateTimeNumList = new ArrayList<Long>();

        for (DateStyle style : DateStyle.values()) {
            if (style.isShowOnly()) {
                continue;
            }
            Date dateTime = null;
            if (dateStr != null) {
                try {
                    // A fresh ParsePosition for each style makes the parse return null on failure
                    // instead of throwing, and it reports how far the parse got.
                    ParsePosition pos = new ParsePosition(0);
                    dateTime = getFormatter(style.getValue()).parse(dateStr, pos);
                    // A partial match is rejected, so a pattern that covers only the leading part
                    // of the text cannot claim the whole string.
                    if (pos.getIndex() != dateStr.length()) {
                        dateTime = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != dateTime) {
                dateInfoMap.put(dateTime.getTime(), style);
                dateTimeNumList.add(dateTime.getTime());
            }
        }
        // closestDate picks one of the collected instants; when exactly two styles match it
        // returns null, and detectStyle then returns null as well.
        Date now = closestDate(dateTimeNumList);
        if (now != null){
            result = dateInfoMap.get(now.getTime());
        }
        return result;
    }

    public static String addMonths(String dateStr, int months) {
        return shiftDateString(dateStr, 2, months);
    }

    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    public static int getDayOfMonth(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    public static Date addMonths(Date date, int months) {
        return addField(date, Calendar.MONTH, months);
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based, so January's 0 becomes 1.
        return getField(date, Calendar.MONTH) + 1;
    }

    public static String addMinutes(String dateStr, int minutes) {
        return shiftDateString(dateStr, 12, minutes);
    }

    public static int getYearFromString(String dateStr) {
        return getYear(toDate(dateStr));
    }

    public static boolean isValidDate(String dateStr) {
        DateStyle style = detectStyle(dateStr);
        // A string counts as valid only when detectStyle settles on a style, so it follows the
        // same closestDate rules.
        return style != null;
    }

    public static long[] splitDuration(long duration) {
        // Each unit is the remainder left by the next larger unit, e.g. 90,061,000 ms splits into
        // {1, 1, 1, 1}.
        long days = duration / (24 * 60 * 60 * 1000);
        long hours = duration % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minutes = duration % (60 * 60 * 1000) / (60 * 1000);
        long seconds = duration % (60 * 1000) / 1000;
        return new long[]{days, hours, minutes, seconds};
    }

    public static String convertFormat(String dateStr, String targetPattern) {
        DateStyle sourceStyle = detectStyle(dateStr);
        return convertStyle(dateStr, sourceStyle, targetPattern);
    }

    public static int getHour(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    public static Week getWeekday(Date date) {
        Week result = null;
        // date must be non-null, since setTime dereferences it.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one maps it onto
        // cases 0 to 6.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        switch (week) {
            case 0:
                result = Week.SUNDAY;
                break;
            case 1:
                result = Week.MONDAY;
                break;
            case 2:
                result = Week.TUESDAY;
                break;
            case 3:
                result = Week.WEDNESDAY;
                break;
            case 4:
                result = Week.THURSDAY;
                break;
            case 5:
                result = Week.FRIDAY;
                break;
            case 6:
                result = Week.SATURDAY;
                break;
        }
        return result;
    }

    public static String addHours(String dateStr, int hours) {
        return shiftDateString(dateStr, 11, hours);
    }

    public static Date addHours(Date date, int hours) {
        return addField(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static int daysBetweenDates(Date date1, Date date2) {
        // Both dates are round-tripped through the YYYY_MM_DD style, so only the fields that
        // pattern prints affect the count.
        String strDate1 = formatDay(date1);
        String strDate2 = formatDay(date2);
        DateStyle style = DateStyle.YYYY_MM_DD;
        date1 = parseWithStyle(strDate1, style);
        date2 = parseWithStyle(strDate2, style);
        long dateMillis1 = 0;
        long dateMillis2 = 0;
        if (date1 != null && date2 != null) {
            dateMillis1 = date1.getTime();
            dateMillis2 = date2.getTime();
            // The absolute gap is truncated to whole days, so 172,800,000 ms gives 2 whichever
            // date comes first.
            return (int) (Math.abs(dateMillis1 - dateMillis2) / (1000 * 3600 * 24));
        } else {
            // -1 signals that either date was null or failed the round trip.
            return -1;
        }
    }

    public static Week getWeekdayFromString(String dateStr) {
        Week result = null;
        DateStyle style = detectStyle(dateStr);
        if (style != null) {
            result = getWeekday(parseWithStyle(dateStr, style));
        }
        return result;
    }

    public static Date parseWithStyle(String dateStr, DateStyle style) {
        if (style != null) {
            return parseDate(dateStr, style.getValue());
        }
        return null;
    }

    public static String formatDay(Date date) {
        return formatWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    public static int daysBetweenMillis(long millis1, long millis2) {
        // Signed and truncated, unlike daysBetweenDates: a millis1 - millis2 of -129,600,000 gives
        // -1, and the time of day is kept.
        return (int) ((millis1 - millis2) / (1000 * 3600 * 24));
    }

    public static int getHourFromString(String dateStr) {
        return getHour(toDate(dateStr));
    }

    /**
     * 从差值最小的一对时间中取绝对值较大的一个；只有一对时间时返回 null
     */
    private static Date closestDate(List<Long> param) {
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> absList = new ArrayList<Long>();
        long outDate = 0l;
        if (param == null || param.size() <= 0) {
            return null;
        }
        // A single value is returned as it is, unless it is 0.
        if (param.size() <= 1) {
            outDate = (param.get(0)).longValue();
        } else {
            // Every unordered pair is compared; pairs with equal differences overwrite each other
            // in map, so the last such pair wins.
            for (int i = 0; i < param.size(); i++) {
                for (int j = i + 1; j < param.size(); j++) {
                    long diff = (param.get(i)).longValue() - (param.get(j)).longValue();
                    long absDiff = Math.abs(diff);
                    absList.add(absDiff);
                    long[] array = {(param.get(i)).longValue(), (param.get(j)).longValue()};
                    map.put(absDiff, array);
                }
            }
            long standard = -1;
            if (!absList.isEmpty()) {
                standard = absList.get(0);
                for (int i = 1; i < absList.size(); i++) {
                    if (standard > absList.get(i)) {
                        standard = absList.get(i);
                    }
                }
            }
            if (standard != -1) {
                long[] reArray = map.get(standard);
                long mill1 = reArray[0];
                long mill2 = reArray[1];
                // absList has more than one entry only when there are at least three values, e.g.
                // 100, 105 and 300 give differences 5, 200 and 195, so the pair (100, 105) yields
                // 105.
                if (absList.size() > 1) {
                    outDate = Math.abs(mill1) <= Math.abs(mill2) ? mill2 : mill1;
                }
            }
        }
        // An outDate of 0 also means "nothing chosen", so an instant of exactly the epoch is
        // reported as null too.
        return (outDate != 0) ? new Date(outDate) : null;
    }

    public static String convertToStyle(String dateStr, DateStyle destStyle) {
        DateStyle sourceStyle = detectStyle(dateStr);
        return convertBetweenStyles(dateStr, sourceStyle, destStyle);
    }

    public static String formatToStyle(String dateStr, DateStyle destStyle) {
        return convertToStyle(dateStr, destStyle);
    }

    public static Date toDate(String dateStr) {
        DateStyle style = detectStyle(dateStr);
        return parseWithStyle(dateStr, style);
    }

    public static String reformat(String dateStr, String sourcePattern, String targetPattern) {
        // Parse and format share this thread's formatter; this works because parsing has produced
        // a Date before formatWithPattern re-applies targetPattern.
        return formatWithPattern(parseDate(dateStr, sourcePattern), targetPattern);
    }

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormatter(String pattern) throws RuntimeException {
        // The cached instance is reused across patterns and switched by applyPattern below, so a
        // caller must finish with one pattern before asking for another on the same thread.
        SimpleDateFormat dateFormat = formatCache.get();
        if (dateFormat == null) {
            synchronized (lock) {
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat(pattern);
                    // Non-lenient parsing rejects values such as a 13th month instead of rolling
                    // them over.
                    dateFormat.setLenient(false);
                    formatCache.set(dateFormat);
                }
            }
        }
        // A malformed pattern throws IllegalArgumentException here, which every caller in this
        // class catches and prints.
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    public static String convertBetweenStyles(String dateStr, DateStyle sourceStyle, DateStyle destStyle) {
        if (sourceStyle != null && destStyle != null) {
            return reformat(dateStr, sourceStyle.getValue(), destStyle.getValue());
        }
        return null;
    }

    private static String shiftDateString(String dateStr, int calendarField, int value) {
        // The result is formatted back in the style the input was detected in, so the output keeps
        // the input's layout; if parsing fails, the null passes through addField and
        // formatWithPattern.
        DateStyle style = detectStyle(dateStr);
        if (style != null) {
            Date date = addField(parseWithStyle(dateStr, style), calendarField, value);
            return formatWithStyle(date, style);
        }
        return null;
    }

    public static Date addMinutes(Date date, int minutes) {
        return addField(date, Calendar.MINUTE, minutes);
    }

    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }

    public static int getMonthFromString(String dateStr) {
        return getMonth(toDate(dateStr));
    }

    public static int getSecondFromString(String dateStr) {
        return getSecond(toDate(dateStr));
    }

    public static int getMinuteFromString(String dateStr) {
        return getMinute(toDate(dateStr));
    }
}
