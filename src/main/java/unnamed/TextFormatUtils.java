/*
 * Display text helpers. formatRelativeTime turns a timestamp string into an elapsed-time label,
 * and formatCount shortens large counts into units of ten thousand. isDownloadAd checks whether a
 * Baidu native ad is a download ad with all of its app disclosure fields filled. The constants
 * give minutes through years in seconds, taking a month as 30 days and a year as 365 days.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextFormatUtils {

    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    private static final long SECONDS_PER_DAY = SECONDS_PER_HOUR * 24;
    private static final long SECONDS_PER_MONTH = SECONDS_PER_DAY * 30;
    private static final long SECONDS_PER_YEAR = SECONDS_PER_DAY * 365;

    /**
     * Returns the input string unchanged when parsing throws, when parsing yields null, or when
     * the parsed time lies in the future. Any Throwable is caught, so this method itself never
     * throws.
     */
    public static String formatRelativeTime(String originalTime) {
        String relativeTime = originalTime;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), Locale.US);
            Date commentTime = formatter.parse(originalTime);
            if (commentTime != null) {
                long commentTimestamp = commentTime.getTime();
                long nowTimestamp = System.currentTimeMillis();
                if (nowTimestamp >= commentTimestamp) {
                    // Each bucket below uses integer division, which truncates. For example, a gap
                    // of 7,199 seconds falls in the hour bucket and shows 1, because 7199 / 3600
                    // is 1.
                    long gapSeconds = (nowTimestamp - commentTimestamp) / 1000;
                    if (gapSeconds < SECONDS_PER_MINUTE) {
                        return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    } else if (gapSeconds < SECONDS_PER_HOUR) {  // 60分钟内
                        long minutes = gapSeconds / SECONDS_PER_MINUTE;
                        return (int) minutes + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    } else if (gapSeconds < SECONDS_PER_DAY) {  // 24小时内
                        long hours = gapSeconds / SECONDS_PER_HOUR;
                        return (int) hours + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    } else if (gapSeconds < SECONDS_PER_MONTH) {  // 30天内
                        long days = gapSeconds / SECONDS_PER_DAY;
                        return (int) days + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    } else if (gapSeconds < SECONDS_PER_YEAR) {  // 365天内
                        // Months are 30-day blocks, so a 45-day gap shows 1. A gap of 360 to 364
                        // days shows 12, because the year bucket starts only at 365 days.
                        long months = gapSeconds / SECONDS_PER_MONTH;
                        return (int) months + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    } else {  // 365天及以上
                        // Example: a 400-day gap gives 34,560,000 / 31,536,000, which truncates to
                        // 1.
                        long years = gapSeconds / SECONDS_PER_YEAR;
                        return (int) years + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    }
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
        return relativeTime;
    }

    public static boolean isDownloadAd(NativeResponse nativeResponse) {
        // Action type 2 alone is not enough. The version, publisher, permission link and privacy
        // link must all be non-empty as well.
        return nativeResponse.getAdActionType() == 2
                && !TextUtils.isEmpty(nativeResponse.getAppVersion())
                && !TextUtils.isEmpty(nativeResponse.getPublisher())
                && !TextUtils.isEmpty(nativeResponse.getAppPermissionLink())
                && !TextUtils.isEmpty(nativeResponse.getAppPrivacyLink()
                );
    }

    /**
     * Negative counts show 0 after the prefix, and counts below 10,000 show as they are. Larger
     * counts show whole ten-thousands plus at most one digit of thousands. For 123,456 that is 12,
     * the separator, 3, then the suffix. For 10,500 it is 1, the separator, 0, then the suffix,
     * because the remainder is positive but under 1,000. For 20,000 it is 2 and the suffix, with
     * no separator.
     */
    public static String formatCount(int count) {
        StringBuilder builder = new StringBuilder(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        if (count < 0) {
            builder.append(0);
        } else if (count < 10000) {
            builder.append(count);
        } else {
            builder.append(count / 10000);
            int remain = count % 10000;
            if (remain > 0) {
                builder.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                builder.append(remain / 1000);
            }
            builder.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return builder.toString();
    }
}
