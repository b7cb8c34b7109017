/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped, using lifecycle callbacks registered on the Application. When the count goes from 0 to
 * 1, it restarts the usage timer and may route to a page through ARouter if enough time has passed
 * since the last backgrounding. It then cancels the background tasks and triggers a refresh. When
 * the count drops to 0, it stops the timer, records when the app went to the background, may
 * schedule the idle and tick tasks, and triggers a sync. Creation and destruction also keep
 * ActivityTracker and AdStackManager in step. All of this state lives in one shared instance, and
 * none of it changes until registerLifecycleCallbacks has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppForegroundTracker {


    /**
     * Taken from SingletonHolder, so this field and SingletonHolder.getInstance() hand out the
     * same object.
     */
    private static final AppForegroundTracker instance = AppForegroundTracker.SingletonHolder.getInstance();

    /**
     * 被排除的Activity
     */
    private static final List<String> excludedActivities = new ArrayList<>();

    static {
        // The list is compared by exact equality against Activity.getLocalClassName() in
        // isActivityExcluded, so entries must match that form and not the fully qualified name.
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 活动 计数, 用于判断后台的回调
     */
    private int activeCount;


    /**
     * 进入前台时间
     */
    private long startTime = System.currentTimeMillis();
    /**
     * 进入后台时间
     */
    private long stopTime = -1;

    /**
     * 定时器计数
     */
    private int tickCount = 0;

    // 轮询, 间隔
    private Runnable idleTask = () -> {};
    /**
     * Each run of onTick posts this same Runnable again after 10 seconds, so once posted it keeps
     * repeating until DelayedTaskRunner.removeCallbacks is given this exact instance.
     */
    private Runnable tickTask = () -> onTick();


    /**
     * Zero means refresh has never run; otherwise it holds SystemClock.elapsedRealtime(), which is
     * unaffected by wall-clock changes.
     */
    private long lastRefreshTime = 0;// 记录上次触发刷新的时间
    /**
     * Same scheme as lastRefreshTime, but for triggerSync.
     */
    private long lastSyncTime = 0; //记录上次同步触发时间
    

    private AppForegroundTracker() {
    }

    /**
     * 静态内部类单例
     */
    public static class SingletonHolder {

        private static final AppForegroundTracker instance = new AppForegroundTracker();

        private SingletonHolder() {
        }

        public static AppForegroundTracker getInstance() {
            return instance;
        }
    }

    /**
     * 获取 单例
     */
    public static AppForegroundTracker getInstance() {
        // Returns the same object as SingletonHolder.getInstance().
        return instance;
    }

    /**
     * 初始化, 监听APP 前后台切换
     */
    public void registerLifecycleCallbacks(Application application) {

        // Android delivers these callbacks on the main thread, which is why the counters and
        // timestamps below are plain fields with no locking.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String createdLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                String activityName = activity.getLocalClassName();
                // Only activities whose local name contains one of two substrings are forwarded to
                // ActivityTracker. The name the page provider reports as ignored returns from the
                // whole method, so for that activity the MainActivity handling and record push
                // below are skipped too.
                if(activityName.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{})) ||
                        activityName.contains(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                    if(TextUtils.equals(ComponentManager.Companion.getInstance().getPageProvider().getIgnoredActivityName(),activityName)){
                        return;
                    }
                    ActivityTracker.getInstance().onCreated(activity);
                }

                // Creating MainActivity sets stopTime back to -1, so the next 0-to-1 transition
                // skips the interval check. Bootstrap starts here only while the option is
                // disabled.
                if (activity instanceof MainActivity) {
                    setStopTime(-1);
                    if(!SettingsManager.getInstance().isOptionEnabled()) {
                        AppBootstrap.getInstance().start();
                    }

                }

                // Each creation pushes a record keyed by local class name, and onActivityDestroyed
                // removes a matching record when the option is enabled.
                if (SettingsManager.getInstance().isOptionEnabled()) {
                    ActivityRecord.ActivityRecordBuilder builder = new ActivityRecord.ActivityRecordBuilder();
                    builder.activityName = activity.getLocalClassName();
                    ActivityRecord run = ActivityRecord.from(builder);
                    AdStackManager.getInstance().push(run);
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String startedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Starts increment and stops decrement, so the count equals activities currently
                // started, and only the exact transition to 1 counts as returning to the
                // foreground.
                activeCount++;

                // 当且仅当 活跃计数为1 (app回到前台)
                if (getActiveCount() == 1) {

                    UsageTimer.getInstance().start();
                    startTime = System.currentTimeMillis();

                    // A stopTime of -1 means no backgrounding has been recorded since the last
                    // reset, for example at launch or after MainActivity was created.
                    if (getStopTime() != -1) {

                        String excludedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + isActivityExcluded(activity);

                        if (!isActivityExcluded(activity)) {

                            // 单位毫秒
                            long internalInterstitial = SettingsManager.getInstance().getCachedInt() * 1000L;
                            // The cached value is in seconds, so 30 gives 30000 ms. A negative
                            // result falls back to the default, while zero lets any positive gap
                            // qualify.
                            if (internalInterstitial < 0) {
                                internalInterstitial = SettingsConstants.DEFAULT_SHOW_INTERVAL;
                            }

                            // 时间超过 目标间隔
                            if (getStartTime() - getStopTime() > internalInterstitial) {

                                // Routing needs warm start and the option both enabled, and no
                                // splash already showing, so it never stacks a second splash.
                                if (SettingsManager.getInstance().isWarmStartEnabled()
                                        && SettingsManager.getInstance().isOptionEnabled()
                                        && !SplashScreen.isShowing()) {

                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});

                                    // The navigation call passes 0, 0 to withTransition and uses
                                    // the starting activity as context.
                                    if(!ComponentManager.Companion.getInstance().getAppProvider().isNavigationBlocked()) {
                                        ARouter.getInstance()
                                                .build(StringDecoder.decode(new byte[]{},
                                                        new byte[]{}))
                                                .withTransition(0, 0)
                                                .navigation(activity);
                                    }
                                }
                            }
                        }

                        // 标记
                        setStopTime(-1);
                    }

                    // 取消 闲置任务
                    DelayedTaskRunner.cancel(getIdleTask());
                    // 取消 阶段任务
                    DelayedTaskRunner.removeCallbacks(getTickTask());
                    // The usage timer, timestamps and task cancellation above apply to every
                    // activity. Excluded activities only skip onForeground and the refresh.
                    if (!isActivityExcluded(activity)) {
                        ComponentManager.Companion.getInstance().getAppProvider().onForeground();
                        // 触发刷新
                        triggerRefresh();
                    }
                }
            }


            @Override
            public void onActivityResumed(Activity activity) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String resumedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Resume events go to ActivityTracker with no name filter, unlike creation.
                ActivityTracker.getInstance().onResumed(activity);
            }


            @Override
            public void onActivityPaused(Activity activity) {
            }


            @Override
            public void onActivityStopped(Activity activity) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String stoppedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // If this reaches 0, no started activity remains and the app is treated as
                // backgrounded.
                activeCount--;
                // 没有活动, 说明进入后台
                if (getActiveCount() == 0) {

                    UsageTimer.getInstance().stop();

                    // 记录进入后台时间
                    stopTime = System.currentTimeMillis();

                    // Both values come from the cache preferences, defaulting to false and 0, so
                    // nothing is scheduled unless a positive time has been stored.
                    SharedPrefs prefs = SharedPrefs.getCachePreferences(AppHelper.getApplication());
                    boolean idleTimer = prefs.getBoolean(StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                    int idleTimerTime = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String idleLog = StringDecoder.decode(new byte[]{}, new byte[]{})+idleTimer+idleTimerTime;

                    // 启动 轮询任务
                    if (!idleTimer && !SettingsManager.getInstance().isDisabledByConfig() && idleTimerTime > 0) {
                        // idleTimerTime is in seconds and is multiplied in int arithmetic, so
                        // values above 2,147,483 wrap before being passed on.
                        DelayedTaskRunner.schedule(getIdleTask(), idleTimerTime * 1000);
                        // The first tick fires 10 seconds after backgrounding, and onTick keeps it
                        // going. It is removed on the next foreground transition, but tickCount is
                        // not reset, so it accumulates across background periods.
                        DelayedTaskRunner.postDelayed(getTickTask(), 10000L);
                    }

                    // onBackground is always called on the transition to 0, with no exclusion
                    // check, unlike onForeground.
                    ComponentManager.Companion.getInstance().getAppProvider().onBackground();


                    // 触发同步
                    triggerSync();
                }
            }


            @Override
            public void onActivitySaveInstanceState(Activity outState, Bundle outState1) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String destroyedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Destruction is forwarded to ActivityTracker with no name filter, so it also sees
                // activities whose creation was not forwarded.
                ActivityTracker.getInstance().onDestroyed(activity);

                if (SettingsManager.getInstance().isOptionEnabled()) {
                    ActivityRecord.ActivityRecordBuilder builder = new ActivityRecord.ActivityRecordBuilder();
                    builder.activityName = activity.getLocalClassName();
                    ActivityRecord run = ActivityRecord.from(builder);
                    AdStackManager.getInstance().remove(run);
                }
            }
        });
    }


    /**
     * 获取 进入前台时间
     */
    private long getStartTime() {
        return startTime;
    }

    private long getStopTime() {
        return stopTime;
    }

    private void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }


    private int getActiveCount() {
        return activeCount;
    }

    private void onTick() {
        // Adds 10 to match the 10-second repost interval, so tickCount approximates seconds spent
        // in the background while ticking.
        tickCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String tickLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCount;
        DelayedTaskRunner.postDelayed(tickTask, 10000L);
    }

    /**
     * 应用进入 前台, 触发刷新
     */
    private void triggerRefresh() {
        // 检查上次触发时间, 避免短时间多次触发
        if (lastRefreshTime != 0 && SystemClock.elapsedRealtime() - lastRefreshTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        // The timestamp moves only when a refresh actually runs, so the window is measured from
        // the last accepted call. For calls at 0, 600 and 1100 ms, the first runs, the second is
        // dropped, and the third runs because 1100 - 0 ≥ 1000.
        lastRefreshTime = SystemClock.elapsedRealtime();
        ComponentManager.Companion.getInstance().getAppProvider().refresh();
    }


    /**
     * 触发同步, 1秒内重复触发时忽略
     */
    private void triggerSync() {
        // 检查上次触发时间, 避免短时间多次触发
        if (lastSyncTime != 0 && SystemClock.elapsedRealtime() - lastSyncTime < 1000) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        // Debounced like triggerRefresh. The impression report runs before the provider sync, and
        // both are skipped together inside the 1-second window.
        lastSyncTime = SystemClock.elapsedRealtime();
        AdStackManager.getInstance().reportImpression();
        ComponentManager.Companion.getInstance().getAppProvider().sync();
    }

    /**
     * 判断 Activity 是否被排除
     */
    private boolean isActivityExcluded(Activity activity) {
        // An exact name match wins first. Otherwise only class names containing the configured
        // keyword reach the reflective check.
        if (excludedActivities.contains(activity.getLocalClassName())) {
            return true;
        } else if (activity.getClass().getName().contains(SettingsConstants.PAGE_CLASS_KEYWORD)) {
            try {
                // The lookup is repeated on every call. The method is invoked with a null
                // receiver, so it must be static and take an Activity. Any exception, including
                // unboxing a null Boolean, is caught and treated as not excluded.
                Class localClazz = Class.forName(SettingsConstants.PAGE_CHECKER_CLASS);
                Method isSpecificPage = localClazz.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Activity.class);
                return (Boolean) isSpecificPage.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 闲置任务
     */
    private Runnable getIdleTask() {
        return idleTask;
    }

    /**
     * 内部轮询, 定时计数
     */
    private Runnable getTickTask() {
        return tickTask;
    }

}
