package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Sensors Analytics SDK's TimeUtils (the SDK is not served): the SDK's date format for
 * event properties.
 */
public class TimeUtils {

    private static final String SDK_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String formatDate(Date date, Locale locale) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(SDK_DATE_FORMAT, locale == null ? Locale.getDefault() : locale).format(date);
    }
}
