/*
 * Shows a download's progress as a system notification and, when the download succeeds, hands off
 * to a loader from the base class's factory. createHandler builds one NotificationHandler per
 * call, and that constructor posts the notification at once. After that the downloader drives the
 * handler: each progress callback updates the bar, and success or failure removes the
 * notification. Each handler keeps its own builder, id and last shown percent, so several
 * downloads can be shown side by side.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

public class DownloadNotifier extends DownloadNotifierBase {
    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Download callback that owns one notification; the builder is kept and rebuilt on every
     * update so title, icon and channel carry over to each repost.
     */
    public class NotificationHandler implements DownloadCallback {
        public NotificationManager manager;
        public int notificationId;
        public Notification.Builder builder;
        public int progress;

        public NotificationHandler(Activity context) {
            manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The small icon depends on DeviceUtils.isRiskyEnvironment; both choices are drawables
            // from the library's resources.
            int i = DeviceUtils.isRiskyEnvironment() ?
                    R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            builder = new Notification.Builder(context)
                    .setDefaults(8)
                    .setContentTitle(AndroidUtils.getAppLabel(context, context.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(i)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);

            // Channels exist only from Android O, where the notification must name one. Creating a
            // channel that already exists does not reset it, so building many handlers is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                manager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Assigning flags directly replaces any flags the builder set; the ongoing flag is
            // added only when getNetworkLevel returns 5.
            if (DeviceUtils.getNetworkLevel() == 5) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random id lets concurrent handlers post separate notifications instead of
            // replacing one another.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId,
                    notification);
        }

        @Override
        public void onSuccess(File file) {
            manager.cancel(notificationId);
            // The notification is removed before loading, and the loader then works on whatever
            // activity is on top at that moment.
            ILoader loader = DownloadNotifier.this.factory.createLoader();
            loader.load(ActivityUtils.getTopActivity());
        }

        @Override
        public void onFailure(Throwable error) {
            manager.cancel(notificationId);
        }

        @Override
        public void refresh() {
            // Reposts the builder's current state under the same id, so the existing notification
            // is updated in place rather than duplicated.
            Notification notification = builder.build();
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId,
                    notification);
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // Percent is computed in float, so 512 of 2048 bytes gives 25, and a total of 0 does
            // not throw.
            int result = (int) ((current * 1.0f / total) * 100);
            // Only a higher percent is posted, which limits reposts to about 100 per download;
            // because progress starts at 0, a 0% update is never shown.
            if (progress < result) {
                progress = result;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                manager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(manager, notificationId,
                        notification);
            }
        }
    }

    /**
     * Wraps the two channel constants in a ChannelInfo; each call returns a new instance.
     */
    public static ChannelInfo createListenerFactory() {
        return new ChannelInfo(CHANNEL_ID, CHANNEL_NAME);
    }

    @Override
    public DownloadCallback createHandler(CacheKey key, Activity context) {
        return new NotificationHandler(context);
    }
}
