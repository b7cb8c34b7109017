/*
 * Fetches an identifier through the Main SDK and reports it to a ResultCallback, with a 3-second
 * timeout run on the main thread. init arms the timeout and configures Main, then after 200 ms on
 * a background thread requests openId, plus an HMS id into pendingId when
 * DeviceInfo.isManufacturerMatchAlt() is true. Each listener stores its id and calls
 * dispatchResult, which waits for the ids it needs, cancels the timeout and picks pendingId if
 * valid, else openId.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OpenIdHelper {
    // 错误码：未知或-1
    public static final int ERROR_CODE = -1;
    // 错误码：超时
    public static final int TIMEOUT_CODE = 500;
    // 启动延迟时间，200ms
    public static final int SCHEDULE_DELAY_MS = 200;
    // 默认占位值，表示未获取到 id
    private static final String UNSET_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 超时时间，3s
    private static final long TIMEOUT_MS = 3000;

    /**
     * Non-null only between init and the first dispatch that passes its waiting checks.
     */
    private Handler mainHandler;
    private Runnable timeoutRunnable;

    /**
     * Tells dispatchResult whether it must also wait for pendingId.
     */
    private boolean hmsEnabled = false;

    private String openId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String pendingId = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ResultCallback callback;

    public interface ResultCallback {
        void onSuccess(@NonNull String id);

        void onFailure(int code);
    }

    /**
     * The static setters let the anonymous listeners in init write private fields, and each
     * returns the value it stored.
     */
    public static String setPendingId(OpenIdHelper helper, String id) {
        helper.pendingId = id;
        return id;
    }

    public static void requestDispatch(OpenIdHelper helper) {
        helper.dispatchResult();
    }

    public static boolean setHmsEnabled(OpenIdHelper helper, boolean enabled) {
        helper.hmsEnabled = enabled;
        return enabled;
    }

    public static String setOpenId(OpenIdHelper helper, String id) {
        helper.openId = id;
        return id;
    }

    /**
     * TextUtils.isEmpty also covers null, so a null id is invalid rather than throwing.
     */
    private boolean isInvalid(String id) {
        return TextUtils.isEmpty(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id);
    }

    // 等待所需的 id 都返回后再回调；优先使用 HMS 返回的 id，无效时回退到 openId
    private void dispatchResult() {
        // The openId request must answer before anything is reported.
        if (UNSET_VALUE.equals(openId)) {
            return;
        }
        if (hmsEnabled && (UNSET_VALUE.equals(pendingId))) {
            return;
        }
        // For example, if the HMS listener delivers an empty string, isInvalid is true and openId
        // is chosen instead.
        String result = (UNSET_VALUE.equals(pendingId) || isInvalid(pendingId)) ? openId : pendingId;
        if (mainHandler != null) {
            // Removing the same Runnable instance cancels the pending timeout, so a failure is not
            // reported after this result.
            mainHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
            mainHandler = null;
        }
        // The fallback can be invalid too, which is reported as ERROR_CODE (-1).
        if (isInvalid(result)) {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            if (callback != null) {
                callback.onFailure(ERROR_CODE);
            }
        } else {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    private void onTimeout() {
        // Clearing callback after the timeout makes any later dispatchResult report nothing.
        if (callback == null) return;
        callback.onFailure(TIMEOUT_CODE);
        AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback = null;
    }

    public OpenIdHelper(ResultCallback callback) {
        this.callback = callback;
    }

    public void init(final Context context, String appId) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Kept in a field so removeCallbacks can match this exact instance.
        timeoutRunnable = OpenIdHelper.this::onTimeout;
        mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils2.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                OpenIdHelper.setOpenId(OpenIdHelper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                OpenIdHelper.setPendingId(OpenIdHelper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // hmsEnabled is set before either request, so a dispatch triggered by openId alone
                // waits for pendingId.
                if (DeviceInfo.isManufacturerMatchAlt()) {
                    OpenIdHelper.setHmsEnabled(OpenIdHelper.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String id) {
                            OpenIdHelper.setPendingId(OpenIdHelper.this, id);
                            OpenIdHelper.requestDispatch(OpenIdHelper.this);
                        }
                    });
                } else {
                    OpenIdHelper.setHmsEnabled(OpenIdHelper.this, false);
                }
                // Requested in both branches, since openId is the fallback result.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        OpenIdHelper.setOpenId(OpenIdHelper.this, id);
                        OpenIdHelper.requestDispatch(OpenIdHelper.this);
                    }
                });
            }
        }, 200L);
    }
}
