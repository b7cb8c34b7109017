package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DramaInfo;
import unnamed.DramaItem;

@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {
    @Test
    public void residentNotificationShowsTheCurrentDramaAndItsClickReachesTheNotificationActivity() throws Exception {
        FreshDataCenter.install();
        DramaInfo info = new DramaInfo();
        info.title = "drama 7";
        DramaItem playing = new DramaItem();
        playing.gzdpDrama = info;
        DataCenter.Companion.getInstance().setCurrentDetail(playing);
        Application app = RuntimeEnvironment.getApplication();

        // built and filled as showNotification does; it is not posted here, because the notification setting it
        // checks first is read under a hidden (empty) preference key that other settings share with other types
        DramaNotificationManagement management = DramaNotificationManagement.getInstance();
        // Android 14 refuses an app's receiver registered without saying whether other apps may reach it
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            management.initNotification();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        AtomicBoolean bound = new AtomicBoolean();
        management.getRemoteViews().loadDramaData(bound::set);
        assertTrue(bound.get());
        assertEquals("drama 7", management.getRemoteViews().dramaTitle);

        Intent click = new Intent(DramaNotificationManagement.notifyAction).setClass(app, NotificationPolytechnicActivity.class);
        // Android 12 refuses a PendingIntent that says neither mutable nor immutable
        PendingIntent contentIntent = PendingIntent.getActivity(app, 0, click, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(contentIntent);
        Intent opened = shadowOf(contentIntent).getSavedIntent();
        NotificationPolytechnicActivity activity = Robolectric.buildActivity(NotificationPolytechnicActivity.class, opened).create().get();
        assertTrue(activity.isFinishing());

        // it asks for the newest watched drama (the request fails here), then opens the current drama's play
        // screen through ARouter, whose route path is a hidden (empty) string
        HandlerException playRoute = null;
        for (int i = 0; i < 200 && playRoute == null; i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (HandlerException e) {
                playRoute = e;
            }
        }
        assertNotNull(playRoute);
    }
}
