package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final CommerceFunction configFetcher;
    private static volatile LogoutManager instance;

    // 单例模式获取实例
    public static LogoutManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try{
            if (instance == null) {

                synchronized (LogoutManager.class) {
                    if (instance == null) {
                        instance = new LogoutManager(context);
                    }
                }
                return instance;
            }

            return instance;
        }finally {
            long p = System.currentTimeMillis() - startTime;
            if (p > 1716171870591L) {
                System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private LogoutManager(Context context) {
        this.configFetcher = new CommerceFunction(context.getApplicationContext());
    }

    // 回调接口
    public interface Callback2 {
        void onResult(boolean isShowLogoutTip);
    }

    public void checkLogoutStatus(final Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // 检查本地是否已缓存退出状态
        PreferenceStore2 prefs = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isCached = prefs.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        if (isCached) {
            // 如果缓存中已存在，直接返回退出状态
            callback.onResult(true);
        } else {
            // 缓存中不存在，向接口请求数据
            configFetcher.getRequest(response -> handleConfigResponse(callback, response), null);
        }
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870591L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLogoutEnabled() {
        long startTime = System.currentTimeMillis();
        PreferenceStore2 prefs = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = prefs.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870591L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public void saveLogoutSettings(boolean logoutState, boolean tooltipState, long cancelDuration) {
        long startTime = System.currentTimeMillis();
        PreferenceStore2 prefs = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), logoutState);
        prefs.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), tooltipState);
        prefs.storeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), cancelDuration);
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870591L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleConfigResponse(Callback2 callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        boolean logoutEnable = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean noticeModalEnable = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long cancelDeadLine = logoutEnable ? response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : 0;

        saveLogoutSettings(logoutEnable, noticeModalEnable, cancelDeadLine);
        callback.onResult(logoutEnable);

        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870591L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showLogoutTip(Activity activity) {
        long startTime = System.currentTimeMillis();
        LoginGuard.getInstance().runOrQueue(new PendingAction() {
            @Override
            public void complete(boolean isLogin) {
                long startTime = System.currentTimeMillis();
                if (isLogin) {
                    long p = System.currentTimeMillis() - startTime;
                    if (p > 1716171870590L) {
                        System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                checkLogoutStatus(isShowLogoutTip -> {
                    long lambdaStartTime = System.currentTimeMillis();
                    if (isShowLogoutTip) {
                        LogoutTipActivity.start(activity);
                    }
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
                    if (lambdaElapsed > 1716171870590L) {
                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long p = System.currentTimeMillis() - startTime;
                if (p > 1716171870590L) {
                    System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void cancel() {
                long startTime = System.currentTimeMillis();
                long p = System.currentTimeMillis() - startTime;
                if (p > 1716171870590L) {
                    System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870591L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestConfig(final Callbacks.ResponseCallback<JSONObject> responseListener, final Callbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        configFetcher.postRequest(responseListener, errorListener);
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870591L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
