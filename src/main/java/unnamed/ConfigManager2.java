/*
 * Keeps one shared account and configuration state and fills it through three network flows: a
 * full refresh in refreshUserData, a remote-config fetch in fetchRemoteConfig and a user-info
 * fetch in fetchUserInfo. Callers register a ConfigListener through requestUserInfo or an
 * AuthCallback through requestConfig. Results reach them through notifyPendingListeners or
 * pendingCallback, while saveSession copies account id, VIP state, account type and login flag
 * into fields and PreferenceStore2. Fetches wait until ready, permissionGranted and foreground are
 * all set, and waitingForResult marks a request deferred until then. Each flow retries only while
 * its own failure counter is zero and otherwise reports code 500; no network gives -1 and a
 * disabled environment -2. Every method also times itself and prints the elapsed milliseconds only
 * past a fixed threshold, which leaves its result unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance creates the only instance lazily. The public static helpers that take a
 * ConfigManager2 argument wrap private field reads, writes and private calls, and the anonymous
 * listeners below go through them; apart from the timing print, each one only reads, writes or
 * forwards.
 */
public class ConfigManager2 {

  // ========================================================
  // 常量定义
  // ========================================================

  // 成功
  private static final int RESULT_SUCCESS      = 200;
  // 网络异常
  private static final int RESULT_ERROR        = 500;
  // 环境禁用
  private static final int RESULT_DISABLED     = -2;
  // 无网络
  private static final int RESULT_NO_NETWORK   = -1;
  /**
   * 单例实例
   */
  private static volatile ConfigManager2 instance;
  /**
   * 请求对象
   */
  private ApiRequest5 requestHelper;

  // ========================================================
  // 实例变量
  // ========================================================

  // 是否初始化完成
  private boolean initialized;
  // 环境被禁用
  private boolean disabled;
  // 是否已登录
  public  boolean loggedIn;
  // 账户类型
  public int accountType;
  // 是否VIP用户
  private boolean vip;
  // 账户ID
  private String accountId;
  // 是否加载完成
  private boolean configLoaded = false;
  // 待刷新广告配置
  private boolean connected = false;
  // 初始化完成标记
  private boolean ready = false;
  // 权限已授予标记
  private boolean permissionGranted = false;
  // 前台状态标记
  private boolean foreground = false;
  /**
   * Set when a request arrives before the manager is ready or in the foreground. onAppStateChanged
   * and onLoginStateChanged check it to start the deferred fetch, and notifyPendingListeners
   * clears it once a result goes out.
   */
  private boolean waitingForResult;
  /**
   * Single slot for the AuthCallback from requestConfig, so a later call replaces an earlier
   * unanswered one. applyConfig, the refreshUserData error listener and onLoginStateChanged(false)
   * each answer it once and then set it to null.
   */
  private AuthCallback pendingCallback;
  // 最后登录时间
  private long lastLoginTime;
  /**
   * Latest AuthResponse parsed by the refreshUserData success handler. getConfig and requestConfig
   * hand it out, and reportTrigger reads allowedPositions from it; it is null until something sets
   * it.
   */
  private AuthResponse cachedResponse;
  /**
   * When non-null, isVip returns this instead of vip. saveSession overwrites it with whatever it
   * is given, null included, and loadPersistedState restores it only when its key was stored.
   */
  public Boolean vipOverride;

  // 主线程Handler
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Failure counters for the three flows: requestCount for refreshUserData, retryCount for
   * fetchRemoteConfig, errorCount for fetchUserInfo. A flow retries only while its counter is
   * zero. Nothing in this class resets them, so only the first failure of each flow in the
   * instance's life leads to a retry.
   */
  private int requestCount = 0;
  /**
   * Counter for fetchRemoteConfig failures; the error listener reads it through getRetryCount.
   */
  private int retryCount = 0;
  /**
   * Counter for fetchUserInfo failures; the error listener reads it through getErrorCount.
   */
  private int errorCount = 0;
  // 正在获取用户数据
  private boolean fetchingUser;
  /**
   * ConfigListeners from requestUserInfo that wait for the next AppConfig. notifyPendingListeners
   * calls each one and then empties the list. Being copy-on-write, a loop over the list sees a
   * snapshot even if another thread adds to it meanwhile.
   */
  private List<ConfigListener> pendingListeners;
  /**
   * Minute from 0 to 9 after midnight at which scheduleHourlyRefresh fires, taken from the device
   * id hash. Zero also means not yet computed, so a device whose hash gives 0 recomputes it on
   * each call and gets 0 again.
   */
  private int refreshMinute;
  /**
   * True while a delayed resetScheduled is posted, so a second call in the midnight window does
   * not queue another; resetScheduled sets it back to false.
   */
  private boolean hourlyScheduled;
  // 正在获取远程配置
  private boolean fetchingConfig;
  // 正在刷新用户数据
  private boolean refreshing;
  /**
   * 数据存放
   */
  private PreferenceStore2 prefs;

  // ========================================================
  // 构造方法
  // ========================================================

  private ConfigManager2() {
    // Android 10 及以上视为已授权
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(
            AppBootstrap2.getApp(),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        ) == PackageManager.PERMISSION_GRANTED
    ) {
      // If this stays false, refreshUserData remains blocked until onAppStateChanged receives
      // reason 1 or 2.
      permissionGranted = true;
    }
    // 初始化数据存储
    prefs = new PreferenceStore2(
        AppBootstrap2.getApp(),
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
    );
    // The list exists before loadPersistedState or any caller runs. addListener builds an
    // ArrayList only if this field is null.
    pendingListeners = new CopyOnWriteArrayList<>();
    // 加载持久化数据
    loadPersistedState();
  }

  /**
   * Static wrapper for reportStat. All three error listeners use it to report a failure name with
   * the VolleyError message, which may be null; reportStat then puts a fixed string in its place.
   */
  public static void reportEventTimed(ConfigManager2 manager, String key, String value) {
    long s_timer = System.currentTimeMillis(); manager.reportStat(key, value); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * Serializes the response with fastjson on a ThreadUtils2 worker and stores it as a string
   * preference. The caller returns before the write happens. loadCachedConfig parses a stored
   * string back into an AuthResponse when requestConfig runs offline.
   */
  private void saveConfigAsync(AuthResponse newS) {
    long s_timer = System.currentTimeMillis(); ThreadUtils2.execute(new Runnable() {
      @Override
      public void run() {
        // The worker reaches the preferences through getPrefs. The serialized copy includes every
        // field set on the response before this runnable runs.
        long ss_timer = System.currentTimeMillis(); getPrefs(ConfigManager2.this).storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(newS)); long ee_timer = System.currentTimeMillis(); if (ee_timer - ss_timer > 1716171870956L) { System.out.println((ee_timer - ss_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } } }); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * Returns the value it stored. The fetchUserInfo error listener clears the flag with it before
   * retrying, so the guard at the top of fetchUserInfo lets the retry through.
   */
  public static boolean setFetchingUser(ConfigManager2 manager, boolean value) {
    long s_timer = System.currentTimeMillis(); manager.fetchingUser = value; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return value; }

  /**
   * The fetchRemoteConfig error listener reads this to choose between one retry (value 0) and
   * final failure.
   */
  public static int getRetryCount(ConfigManager2 manager) {
    long s_timer = System.currentTimeMillis(); int retval = manager.retryCount; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  // ========================================================
  // 用户信息获取
  // ========================================================

  /**
   * 获取用户信息
   */
  private void fetchUserInfo() {
    // Starts a DeviceReporter upload. ResponseHandler, bound to this manager, receives the success
    // and the listener below handles failure. fetchingUser stays true until a result path clears
    // it: applyCachedConfig or the error listener here.
    long s_timer = System.currentTimeMillis();
    // 防止重复获取
    if (fetchingUser) {
      long ee_timer = System.currentTimeMillis(); if (ee_timer - s_timer > 1716171870960L) { System.out.println((ee_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // Set before the request goes out, so any call made during the round trip returns at the guard
    // above.
    fetchingUser = true;
    // 使用DeviceReporter获取用户信息
    new DeviceReporter(AppBootstrap2.getApp().getApplicationContext())
        .uploadDeviceInfo(new ResponseHandler(this), new Callbacks.ErrorListener() {
          @Override
          public void onError(VolleyError errors) {
            // Logs and reports the failure. It then either retries once or gives up and sends code
            // 500 to the waiting listeners.
            long s_timer = System.currentTimeMillis();
            AppLogger.error(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + errors.getMessage()
            );
            // 上报错误
            reportEventTimed(
                ConfigManager2.this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), errors.getMessage()
            );
            // errorCount is read as 0 and then raised to 1, so only this first failure retries.
            // fetchingUser must be cleared before triggerFetchUser, or fetchUserInfo would return
            // at its guard and the retry would never be sent.
            if (getErrorCount(ConfigManager2.this) == 0) {
              incrementErrorCount(ConfigManager2.this);
              AppLogger.error(
                  StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}
                  ),
                  StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}
                  )
              );
              setFetchingUser(ConfigManager2.this, false);
              triggerFetchUser(ConfigManager2.this);
            } else {
              // 最终失败，返回错误
              AppConfig s = new AppConfig();
              s.code = RESULT_ERROR;
              notifyPending(ConfigManager2.this, s);
              setFetchingUser(ConfigManager2.this, false);
            }
            long ee_timer = System.currentTimeMillis(); if (ee_timer - s_timer > 1716171870959L) { System.out.println((ee_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }
        });
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 传递结果
   */
  private void deliverResult(AppConfig s) {
    // With an interceptor configured, the config goes to it together with a ToggleCallback holding
    // this manager and the config, and that callback decides the next step. Without one,
    // handleFetchedResult runs at once with a null VIP override.
    long s_timer = System.currentTimeMillis();
    if (AppBootstrap2.getAppConfig().getInterceptor() != null) {
      AppBootstrap2.getAppConfig().getInterceptor().intercept(s, new ToggleCallback(this, s));
    } else {
      handleFetchedResult(s, null);
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 请求次数加一
   */
  public static int incrementRequestCount(ConfigManager2 manager) {
    // Post-increment returns the old value: from 0 it returns 0 and leaves the field at 1. The
    // error listener ignores the return and relies on the field change.
    long s_timer = System.currentTimeMillis(); int retval = manager.requestCount++; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  // ========================================================
  // 工具方法
  // ========================================================

  /**
   * 按同一格式比较两个时间
   */
  private boolean isSameDay(long time1, long time2) {
    // Both timestamps are formatted with one pattern and compared as strings, so the answer is
    // true exactly when they fall in the same period that the pattern resolves to. A new formatter
    // is built on each call because SimpleDateFormat is not thread-safe and must not be shared.
    long s_timer = System.currentTimeMillis();
    SimpleDateFormat fmt = new SimpleDateFormat(
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
    );
    boolean retval = fmt.format(time1).equals(fmt.format(time2));
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * 触发获取用户数据
   */
  public static void triggerFetchUser(ConfigManager2 manager) {
    // Static entry that the fetchUserInfo error listener uses to start its single retry.
    long s_timer = System.currentTimeMillis(); manager.fetchUserInfo(); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * 重置定时任务
   */
  private void resetScheduled() {
    // Runs from the mainHandler post in scheduleHourlyRefresh. Clearing hourlyScheduled first lets
    // a later midnight window schedule again. refreshUserData then runs, still subject to its own
    // guards.
    long s_timer = System.currentTimeMillis();
    hourlyScheduled = false;
    refreshUserData();
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 通知监听器
   */
  private void notifyPendingListeners(AppConfig s) {
    // Cleared first, so a state change during notification does not start another deferred fetch
    // for requests that are already being answered.
    long s_timer = System.currentTimeMillis();
    waitingForResult = false;
    // 隐私策略模式下，成功返回但开关关闭时，关闭隐私策略
    if (PrivacyPolicyManager.getInstance().isPolicyRequired() &&
        s.code == RESULT_SUCCESS && !s.isSwitchOn()) {
      // The call is setEnabled(false, true). Only a successful response with its switch off
      // reaches it, so codes 500, -1 and -2 leave policy mode unchanged.
      PrivacyPolicyManager.getInstance().setEnabled(false, true);
    }
    if (pendingListeners != null) {
      // Each listener is called once, in registration order, on the caller's thread. The list is
      // then emptied, so the next request starts with no listeners.
      for (ConfigListener listener : pendingListeners) {
        listener.onResult(s);
      }
      pendingListeners.clear();
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 通知监听器
   */
  public static void notifyPending(ConfigManager2 manager, AppConfig s) {
    // Static wrapper the fetch error listeners use to send their code-500 AppConfig to all waiting
    // listeners.
    long s_timer = System.currentTimeMillis(); manager.notifyPendingListeners(s); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  // ========================================================
  // 单例获取
  // ========================================================

  public static ConfigManager2 getInstance() {
    // Double-checked locking. The volatile field lets the unlocked first read see a fully built
    // instance. The second check inside the lock stops two threads that both saw null from each
    // building one. The first call also pays for the constructor's preference reads.
    long s_timer = System.currentTimeMillis();
    if (instance == null) {
      synchronized (ConfigManager2.class) {
        if (instance == null) {
          instance = new ConfigManager2();
        }
      }
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return instance; }

  /**
   * 非VIP时加载广告源
   */
  private void refreshCacheIfNeeded() {
    // isVip honours vipOverride, so an interceptor answer of true skips loading ad sources even
    // when the server's vip flag is false.
    long s_timer = System.currentTimeMillis();
    // VIP用户直接返回
    if (isVip()) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // Ad sources load only when the app config exists; otherwise nothing is loaded and no error is
    // raised.
    if (AppBootstrap2.getAppConfig() != null) {
      AdSourceManager2.getInstance(AppBootstrap2.getAppConfig()).loadAll();
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 变更配置
   */
  private void applyConfig(AuthResponse s, Boolean vipOverride) {
    // Final step of refreshUserData. markLoginStart sets initialized and lastLoginTime first, so
    // for the rest of the current period refreshUserData returns early and requestConfig answers
    // from cachedResponse.
    long s_timer = System.currentTimeMillis();
    getInstance().markLoginStart();
    LoginGuard.getInstance().handleResponse(s);
    // persist is always true here. handleFetchedResult and applyCachedConfig, by contrast, store
    // only results that are not VIP.
    saveSession(s.accountId, s.vip,
        s.accountType, s.loggedIn, true, vipOverride
    );
    persistLoginState();
    UserService userService =
        ServiceRegistry.get(UserService.class);
    // The user id is passed on only when the service is registered and the response carries an
    // adConfig.
    if (userService != null && s.adConfig != null) {
      userService.setUserId(s.adConfig.userId);
    }
    // pendingCallback gets the full response once and is then dropped, so a later success does not
    // call it again.
    if (pendingCallback != null) {
      pendingCallback.onResult(s);
      pendingCallback = null;
    }
    // Clearing refreshing lets the next refreshUserData pass its re-entry guard. On the
    // interceptor path this runs on the main thread, after the post.
    refreshing = false;
    refreshCacheIfNeeded();
    // Runs last, so the stored copy includes vip as set from ad content and the interceptor's
    // enabledOverride.
    saveConfigAsync(s);
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Builds a six-entry JSONObject: event name, one fixed value, account id, vip, account type and
   * login flag. It logs the object and sends it through EventTracker4. A JSONException only prints
   * its stack trace, and the partly filled object is still sent.
   */
  private void sendLoginStats(
      String eventName,
      String accountId,
      boolean vip,
      int accountType,
      boolean loggedIn
  ) {
    long s_timer = System.currentTimeMillis();
    JSONObject stats = new JSONObject();
    try {
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vip);
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountType);
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedIn);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    AppLogger.info(
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ),
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + stats.toString()
    );
    // 发送行为数据
    EventTracker4.getInstance(AppBootstrap2.getApp())
        .dispatchEvent(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            stats
        );
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 添加监听器
   */
  private void addListener(ConfigListener listener) {
    long s_timer = System.currentTimeMillis();
    if (listener == null) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    if (pendingListeners == null) {
      pendingListeners = new ArrayList<>();
    }
    pendingListeners.add(listener);
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Returns the value it stored. The fetchRemoteConfig error listener clears the flag with it
   * before retrying, so the retry passes the guard.
   */
  public static boolean setFetchingConfig(ConfigManager2 manager, boolean value) {
    long s_timer = System.currentTimeMillis(); manager.fetchingConfig = value; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return value; }

  /**
   * Used when the privacy policy is enabled. fetchingConfig blocks other calls until
   * handleFetchedResult or the error listener clears it.
   */
  private void fetchRemoteConfig() {
    long s_timer = System.currentTimeMillis();
    // 防止重复获取
    if (fetchingConfig) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    fetchingConfig = true;
    // 请求远程配置
    new ReportRequest(AppBootstrap2.getApp().getApplicationContext())
        .postCommonParams(new Callbacks.SuccessListener() {
          private void handleSuccess(JSONObject response) {
            long s_timer = System.currentTimeMillis();
            AppLogger.debugChunked(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + response
            );
            // parseBaseConfig builds the AppConfig. The code is forced to 200 because reaching
            // this listener means the request succeeded.
            AppConfig s = ConfigParser.parseBaseConfig(response);
            s.code = RESULT_SUCCESS;
            String id = s.accountId;
            boolean isVip = s.vip;
            reportLoginStats(
                ConfigManager2.this,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), id,
                isVip, s.accountType, s.loggedIn
            );
            // When checkEnvAllowed returns true, the config goes straight on. Otherwise content
            // loads first, and finishLoad may mark the user VIP before delivering.
            if (ValidationUtil.TimingCheck.checkEnvAllowed()) {
              deliverResultTo(ConfigManager2.this, s);
            } else {
              ContentManager2.getInstance().loadContent(
                  AppBootstrap2.getApp().getApplicationContext(),
                  adItems -> finishLoad(s, adItems)
              );
            }
            long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870957L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }

          @Override
          public void onSuccess(Object o) {
            // The response object is cast to JSONObject; another type would throw
            // ClassCastException here.
            long s_timer = System.currentTimeMillis(); handleSuccess((JSONObject) o); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870957L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

          private void finishLoad(AppConfig s, String adItems) {
            long s_timer = System.currentTimeMillis();
            // Any non-empty content string sets vip to true, while an empty or null string keeps
            // the parsed value. In both cases the config is delivered exactly once.
            if (!TextUtils.isEmpty(adItems)) {
              s.vip = true;
            }
            deliverResultTo(ConfigManager2.this, s);
            long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870957L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }
        }, new Callbacks.ErrorListener() {
          @Override
          public void onError(VolleyError errors) {
            long s_timer = System.currentTimeMillis();
            AppLogger.error(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + errors.getMessage()
            );
            //上报错误
            reportEventTimed(
                ConfigManager2.this, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), errors.getMessage()
            );
            // Same rule as the user-info flow, but counted with retryCount: 0 leads to one retry,
            // and anything higher ends with code 500 for the waiting listeners.
            if (getRetryCount(ConfigManager2.this) == 0) {
              incrementRetryCount(ConfigManager2.this);
              AppLogger.error(
                  StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}
                  ),
                  StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}
                  )
              );
              // Cleared before triggerRemoteFetch, so the retry passes the fetchingConfig guard
              // instead of returning at once.
              setFetchingConfig(ConfigManager2.this, false);
              triggerRemoteFetch(ConfigManager2.this);
            } else {
              // 最终失败，返回错误
              AppConfig s = new AppConfig();
              // Final failure: the listeners get code 500 first, and only then is fetchingConfig
              // released.
              s.code = RESULT_ERROR;
              ConfigManager2.notifyPending(ConfigManager2.this, s);
              setFetchingConfig(ConfigManager2.this, false);
            }
            long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870957L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }
        });
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Used by the refreshUserData error listener to release the re-entry guard before it retries or
   * gives up.
   */
  public static boolean setRefreshing(ConfigManager2 manager, boolean value) {
    long s_timer = System.currentTimeMillis(); manager.refreshing = value; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return value; }

  /**
   * Replaces cachedResponse with newly parsed settings. Every later getter in the same success
   * handler reads this object.
   */
  public static AuthResponse setCachedResponse(ConfigManager2 manager, AuthResponse value) {
    long s_timer = System.currentTimeMillis(); manager.cachedResponse = value; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return value; }

  /**
   * Static entry into handleFetchedResult with an explicit vipOverride; deliverResult passes null
   * when no interceptor is set.
   */
  public static void handleResult(ConfigManager2 manager, AppConfig s, Boolean vipOverride) {
    long s_timer = System.currentTimeMillis(); manager.handleFetchedResult(s, vipOverride); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * Runs applyConfig synchronously on the calling thread. The interceptor path of refreshUserData
   * calls it inside a main-thread post.
   */
  public static void applyConfigAsync(ConfigManager2 manager, AuthResponse s, Boolean vipOverride) {
    long s_timer = System.currentTimeMillis(); manager.applyConfig(s, vipOverride); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * Stores true under a fixed boolean key. applyConfig and applyCachedConfig call it after
   * LoginGuard has handled the response.
   */
  private void persistLoginState() {
    long s_timer = System.currentTimeMillis(); prefs.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * Static entry that the fetchRemoteConfig error listener uses for its single retry.
   */
  public static void triggerRemoteFetch(ConfigManager2 manager) {
    long s_timer = System.currentTimeMillis(); manager.fetchRemoteConfig(); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * Ends fetchRemoteConfig. It saves the session, persisting only non-VIP results, records
   * lastUpdateTime with BlackBoxManager, wakes the listeners and then clears fetchingConfig.
   * Listeners run before the flag clears, so one that calls fetchRemoteConfig again returns at the
   * guard.
   */
  private void handleFetchedResult(AppConfig s, Boolean vipOverride) {
    long s_timer = System.currentTimeMillis();
    String id = s.accountId;
    boolean isVip = s.vip;
    saveSession(
        id, isVip, s.accountType,
        s.loggedIn, !isVip, vipOverride
    );
    BlackBoxManager.recordTimestamp(s.lastUpdateTime);
    notifyPendingListeners(s);
    fetchingConfig = false;
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Applies an AuthResponse, used here as an AppConfig, much like applyConfig but without
   * markLoginStart, pendingCallback or ad-source loading. It stores only non-VIP results, notifies
   * the ConfigListeners and clears fetchingUser so fetchUserInfo can run again.
   */
  private void applyCachedConfig(AuthResponse s, Boolean vipOverride) {
    long s_timer = System.currentTimeMillis();
    // 登录
    LoginGuard.getInstance().handleResponse(s);
    persistLoginState();
    String id = s.accountId;
    boolean isVip = s.vip;
    saveSession(
        id, isVip, s.accountType,
        s.loggedIn, !isVip, vipOverride
    );
    UserService userService =
        ServiceRegistry.get(UserService.class);
    if (userService != null && s.adConfig != null) {
      userService.setUserId(s.adConfig.userId);
    }
    notifyPendingListeners(s);
    fetchingUser = false;
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 重试次数加一
   */
  public static int incrementRetryCount(ConfigManager2 manager) {
    // Post-increment: returns 0 and leaves 1 the first time. The error listener calls it after
    // reading 0, so the next failure goes to the final branch.
    long s_timer = System.currentTimeMillis(); int retval = manager.retryCount++; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * 获取数据存放
   */
  public static PreferenceStore2 getPrefs(ConfigManager2 manager) {
    // The saveConfigAsync worker uses this to reach the preference store.
    long s_timer = System.currentTimeMillis(); PreferenceStore2 retval = manager.prefs; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * Static entry the fetchRemoteConfig success handler uses to pass its AppConfig on to
   * deliverResult.
   */
  public static void deliverResultTo(ConfigManager2 manager, AppConfig s) {
    long s_timer = System.currentTimeMillis(); manager.deliverResult(s); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * 错误次数加一
   */
  public static int incrementErrorCount(ConfigManager2 manager) {
    // Post-increment used by the fetchUserInfo error listener. After the first call the field is 1
    // and retries stop.
    long s_timer = System.currentTimeMillis(); int retval = manager.errorCount++; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * 请求次数
   */
  public static int getRequestCount(ConfigManager2 manager) {
    // Read by the refreshUserData error listener: 0 means one retry is still allowed.
    long s_timer = System.currentTimeMillis(); int retval = manager.requestCount; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * Static wrapper that both success handlers use to log and send the parsed account values.
   */
  public static void reportLoginStats(
      ConfigManager2 manager,
      String eventName,
      String accountId,
      boolean vip,
      int accountType,
      boolean loggedIn
  ) {
    long s_timer = System.currentTimeMillis(); manager.sendLoginStats(eventName, accountId, vip, accountType, loggedIn); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * 保存会话信息
   */
  private void saveSession(String accountId, boolean vip, int accountType, boolean loggedIn, boolean persist, Boolean vipOverride) {
    // Fields are updated first, so in-memory state is current even when persist is false and
    // nothing is written.
    long s_timer = System.currentTimeMillis();
    this.accountId = accountId;
    this.vip = vip;
    this.accountType = accountType;
    // 新登录或有待刷新时，按需刷新广告配置
    if (loggedIn && (!this.loggedIn || connected)) {
      // The condition is checked before this.loggedIn is overwritten below. A change from logged
      // out to logged in, or a refresh left pending in connected, triggers it. If ads are not
      // ready, connected stays true and the next logged-in save tries again. Example: a
      // false-to-true change with ads not ready sets connected, and a later save with ads ready
      // refreshes and clears it.
      if (AppBootstrap2.isAdReady()) {
        AdConfigManager.getInstance().refreshConfigFromServer();
        connected = false;
      } else {
        connected = true;
      }
    }
    this.loggedIn = loggedIn;
    // Assigned even when null. A result with no interceptor decision therefore removes an earlier
    // override from memory, while a stored one stays because null is not written below.
    this.vipOverride = vipOverride;
    // 保存账户Id
    if (!TextUtils.isEmpty(accountId) && AppBootstrap2.getAppConfig() != null) {
      // Runs whether or not persist is set. An empty id leaves the app config's account untouched.
      AppBootstrap2.getAppConfig().setUserAccount(accountId);
    }
    // 保存数据
    if (persist) {
      // An empty id is not written, so an earlier stored id survives. vip, account type and login
      // flag are always written when persist is true.
      if (!TextUtils.isEmpty(accountId)) {
        prefs.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
      }
      prefs.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), vip);
      prefs.storeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), accountType);
      prefs.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedIn);
      if (vipOverride != null) {
        prefs.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), vipOverride);
      }
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Read by the fetchUserInfo error listener: 0 means one retry is still allowed.
   */
  public static int getErrorCount(ConfigManager2 manager) {
    long s_timer = System.currentTimeMillis(); int retval = manager.errorCount; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * 获取缓存响应
   */
  public static AuthResponse getCachedResponse(ConfigManager2 manager) {
    // May return null before any refresh has set it. The refreshUserData handlers call it only
    // after setCachedResponse.
    long s_timer = System.currentTimeMillis(); AuthResponse retval = manager.cachedResponse; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * Builds a two-entry JSON object with the event name and a status, then logs it and sends it
   * through EventTracker4. A null eventCode is replaced by a fixed string, so the status key is
   * still filled in. A JSONException only prints its trace.
   */
  private void reportStat(String eventName, String eventCode) {
    long s_timer = System.currentTimeMillis();
    JSONObject stats = new JSONObject();
    try {
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
      String eventStatus = eventCode == null
          ? StringDecoder.decode(
          new byte[]{},
          new byte[]{}
      ) : eventCode;
      stats.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventStatus);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    AppLogger.info(
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ),
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + stats.toString()
    );
    // 发送行为数据
    EventTracker4.getInstance(AppBootstrap2.getApp())
        .dispatchEvent(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ),
            stats
        );
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Reason codes arrive from requestConfig through postRequest: 1 and 2 grant permission, 3 and 4
   * mark foreground, and other values do nothing. Each flag only goes from false to true here, so
   * only the first matching call acts.
   */
  private void onAppStateChanged(int reason) {
    long s_timer = System.currentTimeMillis();
    if (reason == 1 || reason == 2) {
      if (!permissionGranted) {
        permissionGranted = true;
        refreshUserData();
      }
    } else if (reason == 3 || reason == 4) {
      if (!foreground) {
        foreground = true;
        // 有等待中的请求时，触发获取
        if (waitingForResult) {
          // A request deferred by requestUserInfo resumes here. With the privacy policy enabled it
          // uses fetchRemoteConfig; otherwise it uses fetchUserInfo, but only once ready, and if
          // not yet ready onLoginStateChanged picks it up later.
          if (PrivacyPolicyManager.getInstance().isEnabled()) {
            fetchRemoteConfig();
          } else if (ready) {
            fetchUserInfo();
          }
        }
        // Runs after any deferred fetch and still needs ready and permissionGranted to do
        // anything.
        refreshUserData();
      }
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Read by the refreshUserData error listener before it sends code 500. A null value means nobody
   * is waiting.
   */
  public static AuthCallback getPendingCallback(ConfigManager2 manager) {
    long s_timer = System.currentTimeMillis(); AuthCallback retval = manager.pendingCallback; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * Returns the stored AuthResponse, or null when nothing is stored or parsing throws.
   * requestConfig then falls back to a response with code -1.
   */
  private AuthResponse loadCachedConfig() {
    long s_timer = System.currentTimeMillis();
    try {
      String cachedStr = prefs.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (!TextUtils.isEmpty(cachedStr)) {
        AuthResponse retval = JSON.parseObject(cachedStr, AuthResponse.class);
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }
    } catch (Exception e) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return null;
    }
    long o_timer = System.currentTimeMillis(); if (o_timer - s_timer > 1716171870960L) { System.out.println((o_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return null; }

  /**
   * Static entry into applyCachedConfig, which applies a response without marking the login start.
   */
  public static void applyCached(ConfigManager2 manager, AuthResponse s, Boolean vipOverride) {
    long s_timer = System.currentTimeMillis(); manager.applyCachedConfig(s, vipOverride); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

  /**
   * The refreshUserData error listener uses this to drop the callback after answering it, so it is
   * not answered twice.
   */
  public static AuthCallback setPendingCallback(ConfigManager2 manager, AuthCallback value) {
    long s_timer = System.currentTimeMillis(); manager.pendingCallback = value; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return value; }

  /**
   * 请求配置
   */
  public void requestConfig(final int requestCode, AuthCallback listener) {
    // Checks run in a fixed order. initialized comes first, so a refresh done in this period
    // answers even offline; then the network; then disabled. Only when all three pass is the
    // callback stored and the reason code posted.
    long s_timer = System.currentTimeMillis();
    // 已初始化，直接返回
    if (initialized) {
      // The callback receives the cachedResponse reference itself, unchanged, and no new request
      // is made.
      listener.onResult(cachedResponse);
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // 检查网络
    if (!DeviceInfo.isNetworkConnected(AppBootstrap2.getApp().getApplicationContext())) {
      // Offline, a stored response is preferred, so the caller may get an older success. Only when
      // none is stored does it get code -1.
      AuthResponse s = loadCachedConfig();
      if (s == null) {
        s = new AuthResponse();
        s.code = RESULT_NO_NETWORK;
      }
      listener.onResult(s);
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // 禁用状态
    if (disabled) {
      AuthResponse s = new AuthResponse();
      s.code = RESULT_DISABLED;
      listener.onResult(s);
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // Overwrites any earlier unanswered callback. applyConfig or the refresh error listener
    // answers it later.
    pendingCallback = listener;
    // The request code doubles as the reason code for onAppStateChanged, so only values 1 to 4
    // change any state.
    postRequest(requestCode);
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  public void postRequest(int reason) {
    long s_timer = System.currentTimeMillis();
    // The state change always runs later on the main thread, so this method returns before any
    // flag is set.
    ThreadUtils2.postToMainThread(() -> onAppStateChanged(reason));
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 提交请求并回调结果
   */
  public void fetchWithCallback(final String key, final BaseAdLoader.ResultCallback callback) {
    // Posts to the given key with ApiRequest5 and reports the outcome through EventReporter3. It
    // then calls the callback with true and an empty message, or with false and the error message.
    // With no Application it returns without calling the callback.
    long s_timer = System.currentTimeMillis();
    Application app = AppBootstrap2.getApp();
    if (app == null) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // Created on first use and reused by later calls.
    if (requestHelper == null) requestHelper = new ApiRequest5(app);
    requestHelper.postJson(key, new Callbacks.SuccessListener() {
      @Override
      public void onSuccess(Object o) {
        long s_timer = System.currentTimeMillis(); handleSuccess((JSONObject) o); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870955L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

      private void handleSuccess(JSONObject response) {
        long s_timer = System.currentTimeMillis();
        // 上报结果
        EventReporter3.reportResult(key, true);
        if (callback != null) callback.onResult(true, "");
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870955L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
      }
    }, new Callbacks.ErrorListener() {
      @Override
      public void onError(VolleyError e) {
        long s_timer = System.currentTimeMillis();
        // 上报结果
        EventReporter3.reportResult(key, false);
        if (callback != null) callback.onResult(false, e.getMessage());
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870955L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
      }
    });
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  // ========================================================
  // 对外API
  // ========================================================

  /**
   * 返回缓存配置
   */
  public AuthResponse getConfig() {
    // May return null before any refresh has set cachedResponse.
    long s_timer = System.currentTimeMillis();
    AuthResponse retval = cachedResponse;
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * Returns without sending when no Application exists. The position filter applies only when the
   * cached response has a non-empty allowedPositions list; a null response or an empty list lets
   * every position through.
   */
  public void reportTrigger(final int position, final String eventCode) {
    long s_timer = System.currentTimeMillis();
    Application app = AppBootstrap2.getApp();
    if (app == null) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // 检查允许位置
    if (cachedResponse != null && cachedResponse.allowedPositions != null
        && !cachedResponse.allowedPositions.isEmpty()) {
      // Positions are compared as decimal strings. With allowedPositions ["1", "3"], position 3 is
      // sent, while position 2 is logged, reported through reportError and dropped.
      String posKey = String.valueOf(position);
      if (!cachedResponse.allowedPositions.contains(posKey)) {
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 记录被拒绝的位置
        EventReporter3.reportError(position, eventCode, true, false);
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
      }
    }
    new ReportRequest(app).postRecord(position, eventCode);
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 0点10分内按设备错开延迟刷新，否则立即刷新
   */
  public void scheduleHourlyRefresh() {
    long s_timer = System.currentTimeMillis();
    // Skips when a refresh already completed in the current period. Outside 00:00 to 00:10 it
    // refreshes at once; inside that window it waits until this device's minute.
    if (initialized && isSameDay(System.currentTimeMillis(), lastLoginTime)) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    Calendar calendar = Calendar.getInstance();
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);
    // 不在0点到0点10分之间，直接刷新用户数据
    if (hour != 0 || minute > 10) {
      refreshUserData();
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // Only one delayed refresh is queued at a time. Later calls in the window log and return until
    // resetScheduled runs.
    if (hourlyScheduled) {
      AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}));
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    if (refreshMinute == 0) {
      // Math.abs after % keeps the value between 0 and 9 even for negative hash codes: -37 % 10 is
      // -7, which gives 7.
      refreshMinute = Math.abs(DeviceInfo.getDeviceId(AppBootstrap2.getApp()).hashCode() % 10);
    }
    int second = Calendar.getInstance().get(Calendar.SECOND);
    // The delay counts whole minutes from the current one and ignores seconds. At 00:03:25 with
    // refreshMinute 7 it is 4 × 60 000 = 240 000 ms, firing around 00:07:25. When refreshMinute is
    // at or below the current minute, the delay is 0.
    long delay = this.refreshMinute < minute ? 0
        : (this.refreshMinute - minute) * 60 * 1000L;
    if (delay < 0) delay = 0;
    AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + second);
    AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
    // The post goes to the main-thread handler. hourlyScheduled is set right after posting and
    // cleared by resetScheduled when the delay ends.
    mainHandler.postDelayed(() -> resetScheduled(), delay);
    hourlyScheduled = true;
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Does nothing without an Application; otherwise it hands the score to ReportRequest.postStatus.
   */
  public void reportUsage(int score) {
    long s_timer = System.currentTimeMillis();
    Application app = AppBootstrap2.getApp();
    if (app == null) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    new ReportRequest(app).postStatus(score);
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 读取已保存的标记
   */
  public boolean isStoredFlagEnabled() {
    long s_timer = System.currentTimeMillis();
    // Returns false when the key has never been stored.
    boolean retval = prefs.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * 标记已初始化并记录时间
   */
  public void markLoginStart() {
    // Sets the pair that refreshUserData and scheduleHourlyRefresh compare with the current time.
    // applyConfig calls it at the start of each successful refresh.
    long s_timer = System.currentTimeMillis();
    initialized = true;
    lastLoginTime = System.currentTimeMillis();
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * Reads the stored session only once per instance, guarded by configLoaded. Later calls only
   * repeat the account-id push, so calling it again once the app config exists still passes the
   * stored id on.
   */
  public void loadPersistedState() {
    long s_timer = System.currentTimeMillis();
    if (!configLoaded) {
      String accountId = prefs.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // VIP defaults to true when nothing is stored, so a first run counts as VIP and
      // refreshCacheIfNeeded skips ad sources until a result says otherwise.
      boolean vip = prefs.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      this.accountId = accountId;
      this.vip = vip;
      this.accountType = prefs.loadInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.loggedIn = prefs.loadBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // 有保存时读取VIP覆盖值
      if (prefs.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        // Without the stored key, vipOverride stays null and isVip falls back to vip.
        this.vipOverride = prefs.loadBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      configLoaded = true;
    }
    // 保存账户Id
    if (!TextUtils.isEmpty(accountId) && AppBootstrap2.getAppConfig() != null) {
      AppBootstrap2.getAppConfig().setUserAccount(accountId);
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  /**
   * 刷新用户数据
   */
  public void refreshUserData() {
    // Full refresh: uploads device info, parses settings into cachedResponse, loads content,
    // optionally asks the interceptor, and ends in applyConfig.
    long s_timer = System.currentTimeMillis();
    AppLogger.error(
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ),
        StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
    );
    // 防重入
    if (refreshing) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // 同一周期内不重复请求
    if (initialized) {
      // With initialized set, a refresh already done in the current period ends here. In a new
      // period initialized is reset, so requestConfig stops answering from cache and the refresh
      // goes ahead.
      if (isSameDay(System.currentTimeMillis(), lastLoginTime)) {
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
      } else {
        initialized = false;
      }
    }
    // All three gates must be open. Each of their setters calls refreshUserData again, so a
    // refresh blocked here runs once the last gate opens.
    if (!ready || !permissionGranted || !foreground) {
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // Set before the request goes out. applyConfig or the error listener clears it, and calls made
    // in between return at the guard.
    refreshing = true;
    new DeviceReporter(AppBootstrap2.getApp().getApplicationContext()).uploadDeviceInfo(
        new Callbacks.SuccessListener() {
          private void handleSuccess(String adItems) {
            long s_timer = System.currentTimeMillis();
            if (!TextUtils.isEmpty(adItems)) {
              // Non-empty content marks the cached response as VIP before the interceptor sees it.
              getCachedResponse(ConfigManager2.this).vip = true;
            }
            // The interceptor's answer is stored as enabledOverride and then passed as vipOverride
            // to applyConfig on the main thread. Without an interceptor, applyConfig runs at once
            // with no override.
            if (AppBootstrap2.getAppConfig().getInterceptor() != null) {
              AppBootstrap2.getAppConfig().getInterceptor().intercept(getCachedResponse(ConfigManager2.this),
                  new Interceptor2.Callback2() {
                    @Override
                    public void onResult(boolean vip) {
                      long s_timer = System.currentTimeMillis();
                      getCachedResponse(ConfigManager2.this).enabledOverride = vip;
                      ThreadUtils2.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                          long s_timer = System.currentTimeMillis();
                          ConfigManager2 manager = ConfigManager2.this;
                          applyConfigAsync(manager, getCachedResponse(manager), vip);
                          long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870954L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                        }
                      });
                      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870954L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    }
                  });
            } else {
              ConfigManager2 manager = ConfigManager2.this;
              applyConfigAsync(manager, getCachedResponse(manager), null);
            }
            // On the interceptor path this report can run before applyConfig, which waits for the
            // interceptor and then for a main-thread post.
            EventReporter3.reportDetails(
                getCachedResponse(ConfigManager2.this), adItems);
            long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870955L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }

          @Override
          public void onSuccess(Object o) {
            // The response object is cast to JSONObject; any other type would throw here.
            long s_timer = System.currentTimeMillis(); handleResponse((JSONObject) o); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870955L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

          public void handleResponse(JSONObject response) {
            long s_timer = System.currentTimeMillis();
            AppLogger.debugChunked(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + response
            );
            // The parsed settings replace cachedResponse before stats are sent, so the getters
            // below read the new values.
            setCachedResponse(ConfigManager2.this, ConfigParser.parseSettings(response));
            getCachedResponse(ConfigManager2.this).code = RESULT_SUCCESS;
            reportLoginStats(
                ConfigManager2.this,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                getCachedResponse(ConfigManager2.this).accountId,
                getCachedResponse(ConfigManager2.this).vip,
                getCachedResponse(ConfigManager2.this).accountType,
                getCachedResponse(ConfigManager2.this).loggedIn
            );
            // Content loading finishes asynchronously, and handleSuccess carries the flow on with
            // the returned string.
            ContentManager2.getInstance().loadContent(
                AppBootstrap2.getApp().getApplicationContext(),
                adItems -> handleSuccess(adItems)
            );
            long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870955L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }

        }, new Callbacks.ErrorListener() {
          @Override
          public void onError(VolleyError errors) {
            long s_timer = System.currentTimeMillis();
            AppLogger.error(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + errors.getMessage()
            );
            reportEventTimed(ConfigManager2.this,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), errors.getMessage()
            );
            // refreshing is released before the retry decision, so the retry call below is not
            // stopped by the guard.
            setRefreshing(ConfigManager2.this, false);
            // requestCount goes from 0 to 1 on the first failure and triggers one retry. Later
            // failures answer pendingCallback with code 500 and drop it, and ConfigListeners are
            // not notified on this path.
            if (getRequestCount(ConfigManager2.this) == 0) {
              incrementRequestCount(ConfigManager2.this);
              AppLogger.error(
                  StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}
                  ),
                  StringDecoder.decode(
                      new byte[]{},
                      new byte[]{}
                  )
              );
              refreshUserData();
            } else {
              if (getPendingCallback(ConfigManager2.this) != null) {
                AuthResponse s = new AuthResponse();
                s.code = RESULT_ERROR;
                getPendingCallback(ConfigManager2.this)
                    .onResult(s);
                setPendingCallback(ConfigManager2.this, null);
              }
            }
            long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870956L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
          }
        });
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  public String getAccountId() {
    // May be null or empty when nothing has been stored or received.
    long s_timer = System.currentTimeMillis(); String retval = accountId; long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  // ========================================================
  // 公开Getter方法
  // ========================================================

  public boolean isVip() {
    long s_timer = System.currentTimeMillis();
    // A non-null override wins: with vip false and vipOverride true, the result is true.
    if (vipOverride != null) {
      boolean retval = vipOverride;
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }
    boolean retval = vip;
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return retval; }

  /**
   * Answers a ConfigListener from memory or with an error code, or queues it for a fetch. The
   * branch depends on the cache, the network, the privacy policy, the disabled state and
   * readiness, tested in that order.
   */
  public void requestUserInfo(ConfigListener listener, boolean forceRefresh) {
    long s_timer = System.currentTimeMillis();
    // 有缓存直接返回
    if (!forceRefresh && !TextUtils.isEmpty(accountId)) {
      // The cached answer uses the raw vip field, not isVip, so vipOverride is not reflected in
      // it.
      AppConfig s = new AppConfig();
      s.code = RESULT_SUCCESS;
      s.accountId = accountId;
      s.vip = vip;
      s.accountType = accountType;
      s.loggedIn = loggedIn;
      listener.onResult(s);
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    if (!DeviceInfo.isNetworkConnected(AppBootstrap2.getApp().getApplicationContext())) {
      AppConfig s = new AppConfig();
      s.code = RESULT_NO_NETWORK;
      listener.onResult(s);
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // In privacy-policy mode the listener is queued first. If the app config's refreshUserData
    // returns true, nothing more happens here and the listener waits for a later notification.
    // Otherwise the fetch waits for foreground, unless checkTimingOnly returns true.
    if (PrivacyPolicyManager.getInstance().isEnabled()) {
      addListener(listener);
      if (AppBootstrap2.getAppConfig().refreshUserData()) {
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
      }
      if (!foreground && !ValidationUtil.TimingCheck.checkTimingOnly()) {
        waitingForResult = true;
        long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
      }
      fetchRemoteConfig();
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    // disabled is checked only outside privacy-policy mode.
    if (disabled) {
      AppConfig s = new AppConfig();
      s.code = RESULT_DISABLED;
      listener.onResult(s);
      long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }
    addListener(listener);
    // fetchUserInfo needs both ready and foreground. Otherwise waitingForResult lets
    // onLoginStateChanged or onAppStateChanged start it later.
    if (ready && foreground) {
      fetchUserInfo();
    } else {
      // 等待就绪后再请求
      waitingForResult = true;
      if (!ready) {
        // When not yet ready, UserService.loadUserInfo is called, but its success and error
        // handlers do nothing beyond timing, so readiness still comes only from
        // onLoginStateChanged.
        ServiceRegistry.get(UserService.class)
            .loadUserInfo(new Callbacks.SuccessListener() {
              public void handleSuccess(UserInfo info) {
                long s_timer = System.currentTimeMillis(); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870956L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

              @Override
              public void onSuccess(Object o) {
                long s_timer = System.currentTimeMillis(); handleSuccess((UserInfo) o); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870956L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
            }::onSuccess, new Callbacks.ErrorListener() {

              @Override
              public void onError(VolleyError errors) {
                long s_timer = System.currentTimeMillis(); long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870956L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
            }::onError);
      }
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870960L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }

  // ========================================================
  // 事件处理
  // ========================================================

  public void onLoginStateChanged(boolean initialized) {
    long s_timer = System.currentTimeMillis();
    // true opens the ready gate, resumes a deferred fetchUserInfo when already in the foreground,
    // then tries a refresh. false sets disabled, which nothing here resets, and answers the
    // waiting listeners and the pending callback with -2.
    if (initialized) {
      ready = true;
      if (waitingForResult && foreground) {
        fetchUserInfo();
      }
      // 初始化成功时验证
      refreshUserData();
    } else {
      // 设置禁用
      disabled = true;
      // 初始化失败，返回禁用状态
      AppConfig s = new AppConfig();
      // Both waiting channels get -2: the ConfigListeners through notifyPendingListeners and the
      // AuthCallback directly. Later requestConfig calls that pass the network check, and
      // requestUserInfo calls outside privacy mode without a cached id, then return -2 at once.
      s.code = RESULT_DISABLED;
      notifyPendingListeners(s);
      AuthResponse r = new AuthResponse();
      r.code = RESULT_DISABLED;
      if (pendingCallback != null) {
        pendingCallback.onResult(r);
        pendingCallback = null;
      }
    }
    long e_timer = System.currentTimeMillis(); if (e_timer - s_timer > 1716171870959L) { System.out.println((e_timer - s_timer) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
  }
}
