/*
 * Wraps ARouter navigation: routes are built from URI strings, lost routes are reported to Sensors
 * analytics when DebugConfig.isDebug() is false, and exceptions thrown while navigating are caught
 * and turned into a posted toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterUtils {

    /**
     * Builds the route by path and navigates without a context or callback; the cast expects the
     * route to resolve to a Fragment, and a null result stays null.
     */
    public static Fragment navigateToFragment(String uri) {
        return (Fragment) ARouter.getInstance().build(uri).navigation();
    }

    /**
     * 路由跳转
     */
    public static void navigateWithTransition(final String uri, final Activity from, int enterAnim, int exitAnim) {
        DebugConfig.isDebug();
        // A null or empty uri is ignored without any message.
        if (!TextUtils.isEmpty(uri)) {
            try {
                // Building from a parsed Uri makes the Postcard carry that Uri, which
                // trackLostRoute later reports.
                ARouter.getInstance().build(Uri.parse(uri))
                        .withTransition(enterAnim, exitAnim)
                        .navigation(from, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                super.onLost(postcard);
                                // Unresolved routes are forwarded for tracking; arrival needs no
                                // handling.
                                onRouteLost(postcard);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
                // The posted toast uses the application context of from rather than the activity
                // itself.
                final Context context = from.getApplicationContext();
                // Debug builds show the exception's own message and other builds show a fixed
                // decoded text; both toasts are posted through DelayedTaskRunner instead of being
                // shown inside the catch block.
                if (DebugConfig.isDebug()) {
                    DelayedTaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show(context, ex.getMessage());
                        }
                    });
                } else {
                    DelayedTaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
            }
        }
    }

    /**
     * 路由跳转
     */
    public static void navigate(final String uri, final Context context) {
        DebugConfig.isDebug();
        if (!TextUtils.isEmpty(uri)) {
            try {
                // Same flow as navigateWithTransition but without animations; the given context is
                // used both for navigation and for the error toast.
                ARouter.getInstance().build(Uri.parse(uri))
                        .navigation(context, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                super.onLost(postcard);
                                onRouteLost(postcard);
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
                if (DebugConfig.isDebug()) {
                    DelayedTaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show(context, ex.getMessage());
                        }
                    });
                } else {
                    DelayedTaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
            }
        }
    }

    public static void onRouteLost(Postcard postcard) {
        trackLostRoute(postcard);
    }

    /**
     * Reports only when DebugConfig.isDebug() is false and the postcard has a Uri; the event
     * carries the lost URI and a fixed decoded value, and a JSONException drops the event after
     * printing it.
     */
    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (!DebugConfig.isDebug() && uri != null) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Navigates to a fixed decoded route with extra, a true flag and msgId as extras; there is no
     * callback, so onRouteLost is never reached from here.
     */
    public static void openPage(String msgId, String extra) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), extra)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), msgId).navigation();
    }
}
