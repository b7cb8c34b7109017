/*
 * Formats Date values and millisecond timestamps as strings with SimpleDateFormat, and compares
 * dates against a fixed date parsed from a decoded string. Every method gets its formatter through
 * getThreadLocalFormat, which keeps one ThreadLocal per pattern-and-locale key in a shared static
 * map, so each thread reuses its own SimpleDateFormat for a given key. The format methods replace
 * an empty pattern with defaultPattern and return an empty string when no formatter can be built
 * or formatting throws IllegalArgumentException. Each method times itself and prints the elapsed
 * milliseconds with a decoded suffix only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils3 {
    /**
     * Maps the pattern joined with the locale's string form to a per-thread formatter holder; it
     * is read and written only inside the synchronized getThreadLocalFormat, which serializes
     * access to this plain HashMap.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();
    /**
     * Pattern used when a caller passes an empty pattern and by the default-date helpers; its text
     * comes from StringDecoder when the class loads.
     */
    public static final String defaultPattern = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constantText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the calling thread's SimpleDateFormat for the pattern and locale, or null when
     * SimpleDateFormat rejects the pattern; being static synchronized, a lookup and the insert
     * that may follow it never interleave with another thread's.
     */
    private static synchronized SimpleDateFormat getThreadLocalFormat(final String pattern, final Locale locale) {
        final long dex__methodStartTime = System.currentTimeMillis();
        // The key is plain string concatenation: "dd/MM" with Locale.US gives "dd/MMen_US", and a
        // null locale gives "dd/MMnull", a separate entry from the explicit default locale.
        ThreadLocal<SimpleDateFormat> currentFormat = formatCache.get(pattern + locale);
        if (currentFormat == null) {

            // initialValue runs on a thread's first get, so each thread builds its own formatter
            // from the captured pattern and locale rather than sharing one instance.
            currentFormat = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    final long dex__methodStartTime = System.currentTimeMillis();
                    SimpleDateFormat localSimpleFormat = createFormat();
                    long dex__methodEndTime = System.currentTimeMillis();
                    long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
                    // The print happens only when the elapsed milliseconds exceed the fixed
                    // threshold; below it the timing has no visible effect.
                    if (dex__executeTime > 1716171871057L) {
                        System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return localSimpleFormat;
                }

                public SimpleDateFormat createFormat() {
                    final long dex__methodStartTime = System.currentTimeMillis();
                    SimpleDateFormat localSimpleFormat = null;
                    // Any exception from the constructor, such as an invalid pattern, is swallowed
                    // and leaves the result null.
                    try {
                        // A null locale falls back to the device default locale at the moment the
                        // formatter is built.
                        if (locale == null) {
                            localSimpleFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            localSimpleFormat = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long dex__methodEndTime = System.currentTimeMillis();
                    long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
                    if (dex__executeTime > 1716171871057L) {
                        System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return localSimpleFormat;
                }
            };

            // Only cache the ThreadLocal when the pattern produced a usable format
            if (currentFormat.get() != null) {
                // Because a failed pattern is never stored, every later call with that pattern
                // builds a fresh ThreadLocal and tries the constructor again.
                formatCache.put(pattern + locale, currentFormat);
            }
        }
        // On a new ThreadLocal this returns the instance the check above already built for this
        // thread; on a cached one, a thread that has not used it yet gets its own via
        // initialValue.
        SimpleDateFormat localSimpleFormat = currentFormat.get();
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localSimpleFormat;
    }

    /**
     * Delegates with the default locale, so it shares the empty-pattern and failure handling of
     * formatDateInLocale.
     */
    public static String formatDate(Date date, String pattern) {
        final long dex__methodStartTime = System.currentTimeMillis();
        String localString = formatDateInLocale(date, pattern, Locale.getDefault());
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Follows the same steps as formatDateInLocale but formats epoch milliseconds, always in the
     * default locale.
     */
    public static String formatMillis(long timeStamp, String pattern) {
        final long dex__methodStartTime = System.currentTimeMillis();
        SimpleDateFormat localSimpleFormat;
        String formatDate = "";
        // TextUtils.isEmpty treats null and "" alike, so both select defaultPattern.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DateUtils3.defaultPattern;
        }
        localSimpleFormat = getThreadLocalFormat(pattern, Locale.getDefault());
        if (localSimpleFormat == null) {
            long dex__methodEndTime = System.currentTimeMillis();
            long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
            if (dex__executeTime > 1716171871057L) {
                System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            // An empty string tells the caller that no formatter could be built for the pattern.
            return "";
        }
        try {
            // DateFormat.format(Object) takes the boxed long as a Number of milliseconds since the
            // epoch; if it throws IllegalArgumentException, formatDate keeps its empty initial
            // value.
            formatDate = localSimpleFormat.format(timeStamp);
        } catch (IllegalArgumentException argumentException) {
        }
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Resolves the pattern, fetches the per-thread formatter keyed by pattern and locale, and maps
     * both a missing formatter and a formatting IllegalArgumentException to "".
     */
    public static String formatDateInLocale(Date date, String pattern, Locale locale) {
        final long dex__methodStartTime = System.currentTimeMillis();
        SimpleDateFormat localSimpleFormat;
        String formatDate = "";
        if (TextUtils.isEmpty(pattern)) {
            pattern = DateUtils3.defaultPattern;
        }
        localSimpleFormat = getThreadLocalFormat(pattern, locale);
        if (localSimpleFormat == null) {
            long dex__methodEndTime = System.currentTimeMillis();
            long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
            if (dex__executeTime > 1716171871057L) {
                System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
        try {
            formatDate = localSimpleFormat.format(date);
        } catch (IllegalArgumentException argumentException) {
        }
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Formats with defaultPattern in the given locale.
     */
    public static String formatDateWithLocale(Date date, Locale locale) {
        final long dex__methodStartTime = System.currentTimeMillis();
        String localString = formatDateInLocale(date, DateUtils3.defaultPattern, locale);
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Formats with defaultPattern in the default locale by way of formatDate.
     */
    public static String formatDateDefault(Date date) {
        final long dex__methodStartTime = System.currentTimeMillis();
        String localString = formatDate(date, DateUtils3.defaultPattern);
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Parses a decoded date string with defaultPattern in the default locale and reports whether
     * date is strictly after it; a ParseException returns false, and the string is decoded again
     * on each call.
     */
    public static boolean isAfterDefaultDate(Date date) {
        final long dex__methodStartTime = System.currentTimeMillis();
        boolean localBoolean;
        try {
            SimpleDateFormat localSimpleFormat = getThreadLocalFormat(DateUtils3.defaultPattern, Locale.getDefault());
            Date constantDate = localSimpleFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Date.after is strict, so a date equal to the parsed one gives false.
            localBoolean = date.after(constantDate);
        } catch (ParseException e) {
            long dex__methodEndTime = System.currentTimeMillis();
            long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
            if (dex__executeTime > 1716171871057L) {
                System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localBoolean;
    }

    /**
     * Runs the same parse as isAfterDefaultDate but takes epoch milliseconds; it is true only when
     * the parsed time is strictly below timeStamp, so parsed time 1000 with timeStamp 1000 gives
     * false.
     */
    public static boolean isDefaultDateBefore(long timeStamp) {
        final long dex__methodStartTime = System.currentTimeMillis();
        boolean localBoolean = false;
        SimpleDateFormat localSimpleFormat;
        Date localDate;

        try {
            localSimpleFormat = getThreadLocalFormat(DateUtils3.defaultPattern, Locale.getDefault());
            localDate = localSimpleFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the parse yields null, localBoolean keeps its initial false.
            if (localDate != null) {
                localBoolean = localDate.getTime() < timeStamp;
            }
        } catch (ParseException e) {
            long dex__methodEndTime = System.currentTimeMillis();
            long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
            if (dex__executeTime > 1716171871057L) {
                System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171871057L) {
            System.out.println(dex__executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localBoolean;
    }
}
