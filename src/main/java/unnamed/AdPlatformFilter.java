/*
 * Decides whether a configured ad position is blocked by checking a per-platform flag kept in a
 * key-value store obtained from MmkvFactory. isBlocked reads the item's platform name, asks
 * isPlatformDisabled, and on a block writes a run of warning lines that include the platform and
 * ad id before returning.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdPlatformFilter implements AdFilter {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public boolean isBlocked(PositionConfigBean.PositionConfigItem positionConfigItem) {
        // Start time for timing the check; the elapsed value is printed only when it exceeds the
        // fixed threshold below.
        long currentTimeMillis = System.currentTimeMillis();
        String platform = positionConfigItem.getAdPlatform();
        boolean blocked = isPlatformDisabled(platform);
        // Warnings are written only for a blocked item; an allowed item returns silently.
        if (blocked) {
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdId());
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870832L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

    private boolean isPlatformDisabled(String platform) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty platform name is never blocked, and the store is not consulted at all.
        if (TextUtils.isEmpty(platform)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171870832L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A platform counts as enabled unless its stored flag is explicitly false
        boolean enabled = MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(platform.toUpperCase(), true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870832L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Inverts the stored flag: a stored false gives true (blocked), and a missing key gives
        // false.
        return !enabled;
    }
}
