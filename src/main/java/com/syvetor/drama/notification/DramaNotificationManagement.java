/*
 * Builds and posts one custom drama notification with a fixed tag and id, and reacts to group-test
 * results by showing, re-posting or cancelling it. The singleton sets up one Notification.Builder,
 * the custom views, the click receiver and both channels in initNotification, which both show
 * paths call first. A show request asks the views to load drama data and, on a true result,
 * changes sound, vibration and time on the shared builder and posts through NotificationHelper2.
 * retryCount is shared by both paths and triggers a rebuild of the views once it exceeds
 * maxRetryCount.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.Callback2;
import unnamed.CancelEventHandler;
import unnamed.ChannelInfo;
import unnamed.DefaultEventHandler;
import unnamed.DelayedTaskRunner;
import unnamed.AppHelper;
import unnamed.NotificationHelper2;
import unnamed.NotificationPermissionUtils;
import unnamed.SensorsTracker;
import unnamed.SettingsConstants;
import unnamed.SettingsManager;
import unnamed.SoundEventHandler;
import unnamed.StringDecoder;
import unnamed.VibrateEventHandler;

/**
 * 短剧通知栏管理
 */
public class DramaNotificationManagement {
    /**
     * Holder for the lazily created singleton; volatile so the double-checked locking in
     * getInstance publishes a fully built instance to other threads.
     */
    private static volatile DramaNotificationManagement notificationManagement;

    /**
     * Shared builder created once in initNotification and changed by both show paths before each
     * post; null until initNotification has run.
     */
    private Notification.Builder builder;

    /**
     * Compared in isNotificationActive: on API 26 and above a notification counts as ours only if
     * its channel is this one or channelIdOther.
     */
    private static final String channelIdDrama = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String channelIdFallback = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String channelIdOther = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Channel config used by the vibrate path; ensured in initNotification with both flags true.
     */
    private final ChannelInfo sceneConfig = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * Channel config used by the sound path in showNotification; ensured with the second flag
     * false.
     */
    private final ChannelInfo sceneConfigAlt = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Action of the click intent, also added to the receiver's filter in initNotification.
     */
    public static final String notifyAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Current custom views, replaced by refreshContent and read by the receiver for click
     * tracking; null before the first initNotification.
     */
    private IDramaNotificationRemoteViews remoteViews;

    /**
     * Counts successful content updates across both show paths; once it exceeds maxRetryCount the
     * next show call rebuilds the views and resets it to 0.
     */
    private int retryCount;

    /**
     * Set by the first initNotification call so the receiver, builder and channels are set up only
     * once for the singleton.
     */
    private boolean receiverRegistered = false;

    /**
     * Forwards to onGroupTestResultActive, which re-posts only when the notification is already
     * showing.
     */
    public Unit onGroupResultActive(Integer groupResult) {
        onGroupTestResultActive(groupResult);
        return null;
    }

    /**
     * Forwards to onGroupTestResult, which posts the notification with sound.
     */
    public Unit onGroupResult(Integer groupResult) {
        onGroupTestResult(groupResult);
        return null;
    }

    /**
     * Forwards to onGroupTestResultFallback, which posts the vibrate variant whether or not it is
     * showing.
     */
    public Unit onGroupResultFallback(Integer groupResult) {
        onGroupTestResultFallback(groupResult);
        return null;
    }

    private DramaNotificationManagement() {}

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static DramaNotificationManagement getInstance() {
        if (notificationManagement == null) {
            synchronized (DramaNotificationManagement.class) {
                if (notificationManagement == null) {
                    notificationManagement = new DramaNotificationManagement();
                }
            }
        }
        return notificationManagement;
    }

    /**
     * Requests the drama source type with a handler bound to this instance; the subscribe methods
     * differ only in the handler they pass.
     */
    public void subscribeSoundEvents() {
        DataCenter.Companion.getInstance().getDramaSourceType(new SoundEventHandler(this));
    }

    /**
     * A group result of 2 does nothing and a null result throws on unboxing; otherwise the
     * notification is posted only when isTokenKMatched returns false.
     */
    private Unit onGroupTestResult(Integer groupResult) {
        if (groupResult == 2) return null;
        UserGroupTestManager tokenManager = UserGroupTestManager.Companion.getInstance();
        boolean tokenValid = tokenManager.isTokenKMatched();
        if (!tokenValid) {
            showNotification();
        }
        return null;
    }

    public void subscribeDefaultEvents() {
        DataCenter.Companion.getInstance().getDramaSourceType(DefaultEventHandler.INSTANCE);
    }

    public void subscribeVibrateEvents() {
        DataCenter.Companion.getInstance().getDramaSourceType(new VibrateEventHandler(this));
    }

    /**
     * Static so it works without the instance; with the same result and token checks as the show
     * handlers, it cancels by the fixed tag and id.
     */
    public static Unit onGroupTestCancel(Integer i) {
        if (i == 2) return null;
        UserGroupTestManager tokenManager = UserGroupTestManager.Companion.getInstance();
        boolean tokenValid = tokenManager.isTokenKMatched();
        if (!tokenValid) {
            // 取消对应Tag和ID的通知
            NotificationHelper2 helper = NotificationHelper2.getInstance(AppHelper.getApplication());
            helper.cancelNotification(notificationTag, notificationId);
        }
        return null;
    }

    public void subscribeCancelEvents() {
        DataCenter.Companion.getInstance().getDramaSourceType(new CancelEventHandler(this));
    }

    /**
     * Must run before refreshContent, which dereferences builder; repeated calls return at once,
     * so the receiver is registered only once.
     */
    public void initNotification() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;

        // 注册一个广播接收器
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(notifyAction);
        // Second action in the filter; RouterBroadcastReceiver acts only on the action it compares
        // in onReceive.
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flag argument keeps the receiver unexported, so only broadcasts from
            // this app reach it.
            AppHelper.getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppHelper.getApplication().registerReceiver(receiver, filter);
        }

        Intent intent = new Intent(notifyAction);
        // Explicit component, so the click opens NotificationPolytechnicActivity with notifyAction
        // as its action.
        intent.setClass(AppHelper.getApplication(), NotificationPolytechnicActivity.class);
        // 创建点击通知时触发的PendingIntent
        Application application = AppHelper.getApplication();
        // The analytics hooks get the same arguments as the real getActivity call; FLAG_IMMUTABLE
        // is required for PendingIntents on recent Android versions, and FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing one with request code 0.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int smallIconId = R.drawable.business_app_icon_small;
        // setDefaults replaces the previous value rather than adding to it, so only the later
        // call's value is kept; the time set here is overwritten by each show path before posting.
        builder = new Notification.Builder(AppHelper.getApplication())
                .setDefaults(8)
                .setSmallIcon(smallIconId) // 设置小图标
                .setWhen(System.currentTimeMillis()) // 设置显示时间
                .setShowWhen(false) // 设置显示时间
                .setPriority(Notification.PRIORITY_HIGH) // 设置优先级
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) // 设置类别
                .setOngoing(false) // 设置是否可以被清除
                .setDefaults(16)
                .setContentIntent(contentIntent);

        // At this point builder is non-null, which refreshContent relies on; the views are
        // attached before the channels are ensured.
        refreshContent();
        NotificationHelper2.getInstance(AppHelper.getApplication()).ensureChannel(sceneConfig, true, true);
        NotificationHelper2.getInstance(AppHelper.getApplication()).ensureChannel(sceneConfigAlt, true, false);
    }

    /**
     * Swaps in a fresh views instance and sets it as the builder's content; lock-screen visibility
     * is private from API 21.
     */
    private void refreshContent() {
        remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        builder.setContent(remoteViews);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * 更新 remote views
     */
    private void requestRemoteViewsUpdate(final Callback2<Boolean> callback) {
        // With no views the callback never fires, so nothing is posted.
        if (remoteViews != null) {
            remoteViews.loadDramaData(callback);
        }
    }

    /**
     * Scans active notifications for our tag and id; below API 26 there are no channels, so
     * channelMatch stays true and tag and id alone decide.
     */
    private static boolean isNotificationActive() {
        NotificationManager notificationManager = (NotificationManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : activeNotifications) {
            boolean tagMatch = TextUtils.equals(notification.getTag(), notificationTag);
            boolean idMatch = notification.getId() == notificationId;
            boolean channelMatch = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(notification.getNotification().getChannelId(), channelIdDrama);
                if (!channelMatch) {
                    channelMatch = TextUtils.equals(notification.getNotification().getChannelId(), channelIdOther);
                }
            }

            if (tagMatch && idMatch && channelMatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-posts the vibrate variant only if ours is still shown, so a notification the user
     * dismissed is not brought back.
     */
    private Unit onGroupTestResultActive(Integer i) {
        if (i == 2) return null;
        UserGroupTestManager tokenManager = UserGroupTestManager.Companion.getInstance();
        boolean tokenValid = tokenManager.isTokenKMatched();
        if (!tokenValid) {
            // 判断当前是否已有对应Tag和ID的通知
            boolean isNotificationActive = isNotificationActive();
            if (isNotificationActive) {
                showVibrateNotification();
            }
        }
        return null;
    }

    private Unit onGroupTestResultFallback(Integer i) {
        if (i == 2) return null;
        UserGroupTestManager tokenManager = UserGroupTestManager.Companion.getInstance();
        boolean tokenValid = tokenManager.isTokenKMatched();
        if (!tokenValid) {
            showVibrateNotification();
        }
        return null;
    }

    /**
     * After 11 successful posts retryCount is 11 > 10, so this call drops the old views, resets
     * the count to 0 and attaches new views before loading data.
     */
    private void showNotification() {
        if (!SettingsManager.getInstance().shouldEnable()) {
            return;
        }

        initNotification();
        if (retryCount > maxRetryCount) {
            remoteViews = null;
            retryCount = 0;
            refreshContent();
        }

        // 更新 remote views
        requestRemoteViewsUpdate(new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean isUpdated) {
                // The task is handed to DelayedTaskRunner before the result is checked, so a false
                // result still schedules a task that then does nothing.
                DelayedTaskRunner.post(() -> {
                    if (!isUpdated) return;

                    retryCount++;
                    // Sound, vibration and time are set again on every post because the shared
                    // builder may still hold the vibrate path's values.
                    builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    builder.setVibrate(new long[]{}); // 设置震动
                    builder.setWhen(System.currentTimeMillis());
                    builder.setShowWhen(true);

                    // 显示通知
                    NotificationHelper2 helper = NotificationHelper2.getInstance(AppHelper.getApplication());
                    // Uses the fixed tag and id that isNotificationActive and onGroupTestCancel
                    // look up.
                    helper.notifyWithChannelTag(notificationTag, notificationId, sceneConfigAlt, builder, true, false);
                });
            }
        });
    }

    /**
     * Same guards and rebuild rule as showNotification, but it posts on sceneConfig with no sound,
     * and the callback body runs on whatever thread calls it instead of going through
     * DelayedTaskRunner.
     */
    private void showVibrateNotification() {
        if (!SettingsManager.getInstance().shouldEnable()) {
            return;
        }

        initNotification();

        if (retryCount > maxRetryCount) {
            remoteViews = null;
            retryCount = 0;
            refreshContent();
        }

        // 更新 remote views
        requestRemoteViewsUpdate(new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean isUpdated) {
                if (!isUpdated) return;
                retryCount++;
                builder.setVibrate(new long[] { }); // 设置震动
                // Clears any sound the other path left on the shared builder.
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);

                // 显示通知
                NotificationHelper2 helper = NotificationHelper2.getInstance(AppHelper.getApplication());
                helper.notifyWithChannelTag(notificationTag, notificationId, sceneConfig, builder, false, true);
            }
        });
    }

    public static int getNotificationId() {
        return notificationId;
    }

    public static String getNotificationTag() {
        return notificationTag;
    }
    /**
     * The tag must be a numeric string, or parseInt throws during class initialization.
     */
    private static final String notificationTag = SettingsConstants.NOTIFICATION_TAG;
    /**
     * For example, a tag of "42" gives id 100042.
     */
    private static final int notificationId = Integer.parseInt(notificationTag) + 100000;
    /**
     * Compared with >, so the rebuild happens only once retryCount has reached 11.
     */
    private static final int maxRetryCount = 10;

    /**
     * Static receiver registered in initNotification; it reaches the manager through getInstance.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics helper sees every broadcast, even before the null check.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }

            // 获取Action
            String action = intent.getAction();
            // Only the action compared here is handled; any other received action returns with no
            // effect.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                if (remoteViews != null) {
                    // Tracks with the fields set at the last bind; skipped when no views exist
                    // yet.
                    SensorsTracker.trackPushElementEvent(remoteViews.dramaTitle, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.localTag);
                }

                DramaNotificationManagement.getInstance().subscribeDefaultEvents();

                // 关闭状态栏
                NotificationPermissionUtils.collapseStatusBar(AppHelper.getApplication());
            }
        }
    }
}
