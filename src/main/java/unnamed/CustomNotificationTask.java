/*
 * A Runnable that loads the image with Glide as a bitmap, puts it into the given RemoteViews slot
 * and then posts the notification. Success and failure both end in the same show step, so the
 * notification always appears and only the picture depends on the load. All inputs are fixed at
 * construction, and run has to execute on the main thread because Glide's into requires it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Shows a custom notification once its picture is loaded: the picture goes into the layout's image view,
 * then the notification is posted (without the picture when it can't be loaded).
 */
public class CustomNotificationTask implements Runnable {
    private final Context context;
    private final String imageUrl;
    private final NotificationManager manager;
    private final int notificationId;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int imageViewId;

    public CustomNotificationTask(NotificationHelper2 helper, Context context, String imageUrl, NotificationManager manager,
                                  int notificationId, Notification notification, RemoteViews remoteViews, int imageViewId) {
        // The application context ties Glide's request to the app's lifetime rather than an
        // activity's, so closing a screen does not cancel the load.
        this.context = context.getApplicationContext();
        this.imageUrl = imageUrl;
        this.manager = manager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.imageViewId = imageViewId;
    }

    @Override
    public void run() {
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is set before show runs, so the posted notification already carries
                // the picture.
                remoteViews.setImageViewBitmap(imageViewId, resource);
                show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void show() {
        // With no manager, nothing is posted and nothing is tracked; the tracking call comes after
        // notify, so it records a notification that has actually been posted.
        if (manager != null) {
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }
    }
}
