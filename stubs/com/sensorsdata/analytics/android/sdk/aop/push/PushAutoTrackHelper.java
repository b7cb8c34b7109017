package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Sensors Analytics SDK's push tracking hooks (the SDK is not served). The app calls them
 * beside its own notify / PendingIntent / receiver calls, which do the work; the stand-in only counts the
 * notifications shown, locally.
 */
public class PushAutoTrackHelper {

    private static int notificationsShown;

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static synchronized void onNotify(NotificationManager manager, int id, Notification notification) {
        notificationsShown++;
    }

    public static synchronized void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        notificationsShown++;
    }

    public static synchronized int getNotificationsShown() {
        return notificationsShown;
    }
}
