package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

/**
 * Stand-in for Umeng's UMShareAPI (the Umeng SDK is not served from Maven Central): third-party sign-in is not
 * available, so asking for a platform's user info answers that the platform app is not installed; dropping an
 * authorisation always succeeds (there is none).
 */
public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
    }
}
