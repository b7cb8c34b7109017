/*
 * Builds and posts system notifications, either as a standard title and text or through a custom
 * RemoteViews layout, and manages notification channels on Android O and later. showNotification
 * is the main entry: it picks a bundled sound from the audio key and fills app-name and version
 * placeholders in the short texts. When both short texts are present and the type is 1 or 2, it
 * routes to showCustomNotification; every other case goes through createBuilder and createChannel
 * to a standard notification. The custom path reads the system's default title colour to decide
 * whether to recolour its text, and passes image loading to a CustomNotificationTask when an image
 * slot and a URL exist. notifyWithChannelTag, ensureChannel and the cancel methods use the
 * NotificationManager cached by the singleton, while the showNotification paths get a fresh one
 * from the given Context.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * Utility class for creating and managing notifications.
 * 此类是一个通知帮助类，主要用于创建不同类型的通知，处理通知的声音，渠道，以及自定义通知布局。
 * 可以通过单例模式获取 NotificationHelper 实例，并调用其方法来显示不同类型的通知。
 */
public class NotificationHelper2 {

    // 单例实例
    private static volatile NotificationHelper2 instance;
    // 系统通知管理器
    private final NotificationManager notificationManager;
    // 默认提示音对应的标识。
    private final String channelIdDefault;
    // 金币提示音对应的标识。
    private final String channelIdGold;
    // 应用名称占位符。这是一个常量，表示通知内容中的应用名称占位符。
    private final String placeholderAppName;
    // 版本号占位符。这是一个常量，表示通知内容中的版本号占位符。
    private final String placeholderVersion;
    // 通知类型：重要或更高。这是一个常量，表示通知的类型。
    private final int TYPE_IMPORTANT_OR_HIGHER = 1;
    // 通知类型：警告。这是一个常量，表示通知的类型。
    private final int TYPE_ALERT = 2;
    // 通知类型：自定义或更高。这是一个常量，表示通知的类型。
    private final int TYPE_CUSTOM = 3;


    // 私有构造函数，防止外部实例化。
    private NotificationHelper2(Context context) {
        // 默认提示音标识, 使用 StringDecoder 解码
        channelIdDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 金币提示音标识, 使用 StringDecoder 解码
        channelIdGold = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 应用名称占位符, 使用 StringDecoder 解码
        placeholderAppName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 版本号占位符, 使用 StringDecoder 解码
        placeholderVersion = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 获取系统通知管理器, 使用 StringDecoder 解码
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 单例模式，获取 NotificationHelper2 实例。使用双重检查锁定（Double-Checked Locking）确保线程安全。
    public static NotificationHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper2.class) {
                if (instance == null) {
                    // Only the first caller's Context reaches the constructor, which uses it just
                    // to look up the system service; later calls ignore their argument and return
                    // this instance.
                    instance = new NotificationHelper2(context);
                }
            }
        }
        return instance;
    }


    // 获取声音 URI。根据传入的声音标识返回对应的提示音 Uri，无匹配时返回 null
    private Uri getSoundUri(Context context, String channelId) {
        // channelId must be non-null because equals is called on it; a key matching neither stored
        // identifier gives null, which later means no channel sound is applied.
        Uri uri = null;
        if (channelId.equals(channelIdDefault)) {
            // The URI joins a decoded prefix, the package name, a decoded separator and the
            // integer id of a raw resource, so it points at a sound bundled with the app.
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (channelId.equals(channelIdGold)) {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return uri;
    }

    // 应用通知声音。如果 URI 不为空，则为通知渠道设置相应的声音属性。
    private void applyChannelSound(Uri uri, NotificationChannel channel) {
        // A null uri leaves whatever sound the channel already has instead of clearing it.
        if (uri == null) {
            return;
        }
        // NotificationChannel exists only from API 26; older devices get their sound from the
        // builder's setSound in createBuilder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    // 显示自定义通知。根据传入的参数创建自定义通知布局，并设置相应的属性，最后通过 NotificationManager 显示通知。
    private void showCustomNotification(
            Context context,
            ChannelInfo channelInfo,
            int notificationId,
            PendingIntent pendingIntent,
            String title,
            String content,
            int type,
            String imageUrl,
            Uri uri
    ) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        // Title and content are parsed as HTML, so markup in the text is shown as styled text.
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // rightId records which image view will later receive the picture; it stays 0 for any type
        // other than 1 or 2, and that 0 later sends the notification out without an image.
        int rightId = 0;
        // Type 1 shows the right image slot and hides the left one, type 2 does the reverse, and
        // any other value hides both.
        switch (type) {
            case TYPE_IMPORTANT_OR_HIGHER:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                rightId = R.id.iv_right;
                break;
            case TYPE_ALERT:
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                rightId = R.id.iv_left;
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        }
        // Any exception while reading the system template or the colours is printed and only skips
        // the recolouring, so the layout's own text colours stay.
        try {
            // Text is recoloured only when the default template's title colour is not close to
            // black.
            if (isLightStatusBar(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setContent replaces the standard layout, so the builder contributes only icon, sound,
        // priority, time and the content intent.
        Notification.Builder builder = createBuilder(context, pendingIntent, uri);
        builder.setContent(remoteViews);

        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must run before build(), because on O and later it sets the channel id on the builder.
        createChannel(channelInfo, uri, builder, manager);

        Notification notification = builder.build();
        // The flags from build() are overwritten rather than combined: the result is exactly
        // auto-cancel plus ongoing.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // With no image slot or no URL the notification is posted at once; otherwise the same
        // manager, id, notification, views and slot id are handed to a CustomNotificationTask run
        // through DelayedTaskRunner.
        if (rightId == 0 || TextUtils.isEmpty(imageUrl)) {
            // A null manager means nothing is posted and nothing is reported.
            if (manager != null) {
                manager.notify(notificationId, notification);
                // Reports the posted notification to the analytics tracking helper straight after
                // notify, with the same manager and id.
                PushAutoTrackHelper.onNotify(manager, notificationId, notification);
            }
        } else {
            DelayedTaskRunner.post(new CustomNotificationTask(this, context, imageUrl, manager, notificationId, notification, remoteViews, rightId));
        }

    }

    // 查找文本颜色。广度优先遍历 ViewGroup 及其子视图，返回最后一个非白色 TextView 的文本颜色，找不到时返回 0。
    private int findTextColor(ViewGroup layout) {
        // Breadth-first walk: child groups join the tail of the queue, so the colour kept is that
        // of the last non-white TextView visited, not the first. For children [gray TextView,
        // LinearLayout[black TextView]] the result is black, because the nested view is visited
        // later. With no such view it returns 0.
        int color = 0;
        LinkedList<ViewGroup> list = new LinkedList<>();
        list.add(layout);
        while (list.size() > 0) {
            ViewGroup first = list.getFirst();
            for (int index = 0; index < first.getChildCount(); index++) {
                if (first.getChildAt(index) instanceof ViewGroup) {
                    list.add((ViewGroup) first.getChildAt(index));
                } else if (first.getChildAt(index) instanceof TextView) {
                    if (((TextView) first.getChildAt(index)).getCurrentTextColor() != Color.WHITE) {
                        color = ((TextView) first.getChildAt(index)).getCurrentTextColor();
                    }
                }
            }
            // first is always the head of the list, so removing it by equality works as a dequeue
            // and ends the loop once every group is scanned.
            list.remove(first);
        }
        return color;
    }

    // 颜色是否相似。计算两个颜色的欧氏距离，如果距离小于某个阈值，则认为颜色相似。
    private boolean isColorSimilar(int c1, int c2) {
        // Forcing full alpha makes transparency irrelevant, so only the RGB channels are compared.
        c1 |= 0xFF000000;
        c2 |= 0xFF000000;
        int diffRed = Color.red(c1) - Color.red(c2);
        int diffGreen = Color.green(c1) - Color.green(c2);
        int diffBlue = Color.blue(c1) - Color.blue(c2);
        // Euclidean RGB distance, at most about 441.7 for black against white. Black against
        // 0x808080 gives sqrt(3×128²) ≈ 221.7, not similar; black against 0x404040 gives about
        // 110.9, similar.
        final double distance = Math.sqrt(diffRed * diffRed + diffGreen * diffGreen + diffBlue * diffBlue);
        return distance < 180;
    }

    // 获取标题文本颜色。加载系统默认通知布局，读取其标题的文本颜色。
    private int getTitleTextColor(Context context) {

        // The empty notification is built only to obtain the system's default content layout and
        // is never posted.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();

        // From Nougat the default view comes from the builder's createContentView; earlier
        // versions fill notification.contentView during build().
        RemoteViews remoteViews = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? builder.createContentView() : notification.contentView;
        // The template is inflated locally, with no parent, only so that its default text colours
        // can be read.
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(remoteViews.getLayoutId(), null, false);

        // The framework title view is preferred; without one the scan falls back to any non-white
        // TextView.
        if (localView.findViewById(android.R.id.title) != null) {
            return ((TextView) localView.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(localView);
        }
    }

    // 默认通知标题颜色与黑色不相近时返回 true。
    private boolean isLightStatusBar(Context context) {
        // A result of 0 from findTextColor becomes black once alpha is forced, the distance is 0,
        // and this returns false, so no recolouring happens.
        return !isColorSimilar(Color.BLACK, getTitleTextColor(context));
    }

    // 创建通知渠道。如果系统版本大于 O，则创建通知渠道，并设置渠道信息。
    private void createChannel(ChannelInfo channelInfo, Uri uri, Notification.Builder builder, NotificationManager manager) {
        // manager must be non-null on O and later. A new high-importance channel is created on
        // each call, but for an id that already exists the platform keeps the stored sound and
        // importance, so a different uri has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applyChannelSound(uri, channel);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelInfo.channelId);
        }
    }

    // 配置通知渠道的声音。根据传入的静音参数，设置通知渠道的声音、振动、灯光等属性。
    private void configureChannelSound(boolean isSilent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both branches clear the vibration pattern; vibration and lights are then switched by
            // isSilent alone.
            if (isSilent) {
                // Silent channel with no vibration or sound
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
            } else {
                // Normal channel with vibration and sound
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[0]);
            }
            // Lights and vibration are on exactly when the channel is not silent.
            channel.enableLights(!isSilent);
            channel.enableVibration(!isSilent);
        }
    }

    // 创建通知构建器。根据传入的参数创建通知构建器，设置通知的图标、声音、优先级、时间等属性。
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        // The coloured small icon is used when DeviceUtils.isRiskyEnvironment returns true, the
        // white one otherwise.
        int icon = DeviceUtils.isRiskyEnvironment() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // setSound and setPriority take effect only below O; on O and later the channel's sound
        // and importance apply instead.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility shows only a redacted form of the notification on a secure lock
            // screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Show notification with channel (supports Android O+)
     */
    // 方法用于显示带渠道的通知。调用 notifyWithChannelTag 方法，传入 null 作为 tag。
    public void notifyWithChannel(
            int notificationId,
            ChannelInfo channelInfo,
            Notification.Builder builder,
            boolean highImportance,
            boolean vibrate
    ) {
        // A null tag means the notification is keyed by id alone, the same key
        // cancelNotification(null, id) matches.
        notifyWithChannelTag(null, notificationId, channelInfo, builder, highImportance, vibrate);
    }

    /**
     * Show notification with channel (supports Android O+)
     * 这是一个方法，用于显示带渠道的通知。
     */
    public void notifyWithChannelTag(
            String tag, int notificationId,
            ChannelInfo channelInfo, Notification.Builder builder,
            boolean highImportance,
            boolean vibrate
    ) {
        // 如果 Android 版本大于或等于 Android 8.0 (O)，则需要处理通知渠道。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // ensureChannel runs before the id is set on the builder, so the channel exists when
            // the notification is posted, as long as the cached manager is non-null.
            ensureChannel(channelInfo, highImportance, vibrate);
            builder.setChannelId(channelInfo.channelId);
        }
        Notification notification = builder.build();
        // Tag and id together form the key used by a later update or by cancelNotification.
        notificationManager.notify(tag, notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);
    }

    /**
     * Ensure notification channel is created (Android O+ only)
     * 确保通知渠道已创建。
     */
    public void ensureChannel(ChannelInfo channelInfo, boolean highImportance, boolean vibrate) { // 生成渠道
        // Does nothing below O or when the cached manager is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (notificationManager == null) return;
        String channelId = channelInfo.channelId;
        String channelName = channelInfo.channelName;
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        // Both branches build the same high-importance channel; deleting an existing one first is
        // what lets its new sound, light and vibration settings replace those stored under that
        // id.
        if (channel == null) {
            // Create channel
            channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            configureChannelSound(vibrate, channel); // 配置渠道声音
            notificationManager.createNotificationChannel(channel); // 创建渠道
        } else {
            // 已存在的渠道先删除再重新创建
            notificationManager.deleteNotificationChannel(channelId);
            channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            configureChannelSound(vibrate, channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // 显示通知。根据传入的参数创建通知，并设置通知的内容、图标、渠道等属性。
    public void showNotification(Context context, ChannelInfo channelInfo, int id, PendingIntent pi, String customTitle, String customText, String shortTitle, String shortContent, int notifyType, String notifyImageUrl, String notifyContentAudio) {
        // t and c start as the full custom texts and are replaced by the short texts only when
        // both short texts are non-empty.
        String t = customTitle;
        String c = customText;
        Uri soundUri = null;

        // notifyContentAudio must be non-null because getSoundUri calls equals on it; an unmatched
        // key gives no custom sound.
        soundUri = getSoundUri(context, notifyContentAudio);

        if (!TextUtils.isEmpty(shortTitle) && !TextUtils.isEmpty(shortContent)) {
            // The app name defaults to a decoded constant and is replaced by the SettingsManager
            // value when that is non-empty; the version name is always the decoded constant.
            String appName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String appNameNullable = SettingsManager.getInstance().getNullableString();
            if (!TextUtils.isEmpty(appNameNullable)) appName = appNameNullable;
            String versionName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // replace substitutes every occurrence of a placeholder; the contains checks only skip
            // work, since replace returns an equal string when nothing matches.
            if (shortTitle.contains(placeholderAppName)) {
                shortTitle = shortTitle.replace(placeholderAppName, appName);
            }
            if (shortTitle.contains(placeholderVersion)) {
                shortTitle = shortTitle.replace(placeholderVersion, versionName);
            }
            if (shortContent.contains(placeholderAppName)) {
                shortContent = shortContent.replace(placeholderAppName, appName);
            }
            if (shortContent.contains(placeholderVersion)) {
                shortContent = shortContent.replace(placeholderVersion, versionName);
            }
            t = shortTitle;
            c = shortContent;
            // Only types 1 and 2 with both short texts take the custom layout; type 3, any other
            // value, or missing short texts fall through to the standard notification.
            if (notifyType == TYPE_IMPORTANT_OR_HIGHER || notifyType == TYPE_ALERT) {
                showCustomNotification(context, channelInfo, id, pi, t, c, notifyType, notifyImageUrl, soundUri);
                return;
            }
        }
        Notification.Builder builder = createBuilder(context, pi, soundUri);
        builder.setContentTitle(Html.fromHtml(t));
        builder.setContentText(Html.fromHtml(c));
        // Type 3 gets no large icon; every other type, including 1 and 2 when short texts were
        // missing, shows the app icon.
        if (notifyType != TYPE_CUSTOM) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createChannel(channelInfo, soundUri, builder, manager);
        Notification notification = builder.build();

        // A network level of exactly 5 makes the notification ongoing as well as auto-cancel; any
        // other level gives auto-cancel only. Either way the flags from build() are replaced.
        if (DeviceUtils.getNetworkLevel() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // Posted without a tag, so cancelNotification(null, id) is the matching cancel.
        manager.notify(id, notification);
        PushAutoTrackHelper.onNotify(manager, id, notification);
    }

    // 取消指定的通知。
    public void cancelNotification(String tag, int id) {
        if (notificationManager != null) {
            // A null tag matches notifications posted by id alone, as showNotification and
            // notifyWithChannel do.
            notificationManager.cancel(tag, id);
        }
    }

    // 取消所有通知。
    public void cancelAll() {
        if (notificationManager != null) {
            // Removes every notification this app has posted, including those posted through
            // managers taken from another Context.
            notificationManager.cancelAll();
        }
    }

    /**
     * 确保默认渠道已创建。
     */
    public void ensureDefaultChannel(ChannelInfo channelInfo) {
        // Passes true for highImportance and false as the silent flag, so the channel gets the
        // default system sound with lights and vibration on.
        ensureChannel(channelInfo, true, false);
    }
}
