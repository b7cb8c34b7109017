/*
 * Resolves the Activity behind a Context by passing it to ActivityUtils from the utilcode library,
 * with a timing check around the call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityFinder {

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result may be null, and it is returned as it is; the timing check after it does not
        // change it.
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876745L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return activityByContext;
    }
}
