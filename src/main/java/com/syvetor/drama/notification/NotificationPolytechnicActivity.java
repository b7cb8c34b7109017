/*
 * Handles a tap on the drama notification, then closes at once without showing a screen. If the
 * intent action matches the expected decoded action, it records a push-click event and opens the
 * play page. It opens the page right away when the drama component is unbound, or otherwise after
 * that component reports false to a one-shot listener. jumpToDramaPagePlay picks the drama through
 * DataCenter, falling back step by step to a plain app launch. For every action the status bar is
 * collapsed and the activity finishes.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AndroidUtils;
import unnamed.AppHelper;
import unnamed.Callback2;
import unnamed.DelayedTaskRunner;
import unnamed.DramaItem;
import unnamed.NotificationPermissionUtils;
import unnamed.OrientationFixer;
import unnamed.SensorsTracker;
import unnamed.StringDecoder;

public class NotificationPolytechnicActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();

        // Calling equals on the decoded constant rather than on the action keeps an intent with a
        // null action from throwing; such intents go straight to collapsing and finishing.
        if (StringDecoder.dramaHidden0(new byte[]{},
                new byte[]{})
                .equals(action)) {
            final IDramaNotificationRemoteViews remoteViews =
                    DramaNotificationManagement.getInstance().getRemoteViews();
            // Without remote views the click is not tracked, but navigation below still runs.
            if (remoteViews != null) {
                SensorsTracker.trackPushElementEvent(
                        remoteViews.dramaTitle,
                        remoteViews.subTitle,
                        StringDecoder.dramaHidden0(
                                new byte[]{},
                                new byte[]{}),
                        remoteViews.localTag
                );
            }

            if (!ComponentManager.componentProvider.getComponent().getDramaComponent().isBound()) {
                jumpToDramaPagePlay();
            } else {
                // The listener removes itself after its first result, so it acts once; true leads
                // to no navigation, and false schedules it 100 ms later.
                ComponentManager.componentProvider.getComponent().getDramaComponent().addListener(new Callback2<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (!result) {
                            DelayedTaskRunner.postDelayed(() -> {
                                jumpToPlay();
                            }, 100L);
                        }
                        ComponentManager.componentProvider.getComponent().getDramaComponent().removeListener(this);
                    }

                    private void jumpToPlay() {
                        jumpToDramaPagePlay();
                    }
                });
            }

        }

        // Both run synchronously in onCreate, so the activity finishes while navigation requested
        // above may still be pending in callbacks.
        NotificationPermissionUtils.collapseStatusBar(AppHelper.getApplication());
        finish();
    }

    /**
     * Tries three sources in order: the id from requestDramaListHistoryOnlyID, then
     * getCurrentDrama, then getCurrentDrama2. It opens the play route for the first one found, or
     * launches the app by its own package name if none exists; all of this happens inside the
     * DataCenter callback.
     */
    private void jumpToDramaPagePlay() {
        DataCenter.Companion.getInstance().requestDramaListHistoryOnlyID(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                if (dramaId != null) {
                    Postcard postcard = ARouter.getInstance().build(
                            StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), dramaId)
                            .withInt(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
                    // The two extra values are added only when no DramaPlayActivity is on the back
                    // stack; otherwise the route carries just the id, the int 1 and the fixed
                    // string.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), 1);
                    }
                    // ARouter's argument-free navigation() does not need this activity, which may
                    // already be finished by now.
                    DelayedTaskRunner.runOnUiThread(postcard::navigation);
                } else {
                    DramaItem dramaItem = DataCenter.Companion.getInstance().getCurrentDrama();
                    if (dramaItem == null) {
                        dramaItem = DataCenter.Companion.getInstance().getCurrentDrama2();
                    }

                    if (dramaItem != null) {
                        // Same route as the id branch, but the id is the drama code turned into a
                        // string with String.valueOf, so the extra keeps the same type.
                        Postcard postcard = ARouter.getInstance().build(
                                StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaCode()))
                                .withInt(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), 1)
                                .withString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), 1);
                        }
                        DelayedTaskRunner.runOnUiThread(postcard::navigation);
                    } else {
                        AndroidUtils.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }
}
