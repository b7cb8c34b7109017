/*
 * Custom RemoteViews for the drama notification: it picks a drama, fills in the title and subtitle
 * and loads a rounded cover. loadDramaData uses the current drama first, then a second current
 * drama, then the first item of an asynchronously loaded list. Binding reports true through the
 * callback as soon as the text is set, and again when the cover bitmap arrives. False is reported
 * only when the loaded list gives no usable item. The bound title, subtitle and tag stay in
 * inherited fields for click and impression tracking.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import kotlin.Unit;

import unnamed.Callback2;
import unnamed.DimenResolver;
import unnamed.AppHelper;
import unnamed.DramaItem;
import unnamed.DramaListHandler;
import unnamed.RoundCornerTransform;
import unnamed.SensorsTracker;
import unnamed.StringDecoder;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    private final Context context;

    public static final String channelLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Pixel sizes read once from dimension resources; the radius feeds the rounded-corner
     * transform, and the width and height set the size the cover is loaded at.
     */
    private final int cornerRadius; // 圆角
    private final int coverWidth;
    private final int coverHeight;

    /**
     * Boxed so that null means not yet checked; the ROM check runs on the first bind and is then
     * cached.
     */
    private Boolean isXiaomiRom;

    public DramaNotificationRemoteViews(Context context) {
        // Inflates the notification layout from this app's package.
        super(context.getPackageName(), com.syvetor.drama.R.layout.gz_drama_notification_view);
        this.context = context;

        // Broadcast PendingIntent for the close view; the analytics hooks get the same arguments
        // as the real getBroadcast call.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        setOnClickPendingIntent(com.syvetor.drama.R.id.close, pendingIntent);

        cornerRadius = DimenResolver.getPixelSize(com.syvetor.drama.R.dimen.gz_dp_5);
        coverWidth = DimenResolver.getPixelSize(com.syvetor.drama.R.dimen.gz_dp_55);
        coverHeight = DimenResolver.getPixelSize(com.syvetor.drama.R.dimen.gz_dp_72);
    }

    /**
     * Binds the first list item as a returning user; a null or empty list or a null first item
     * reports false, so the manager posts nothing.
     */
    private Unit onDramaListLoaded(Callback2<Boolean> callback, List<DramaItem> dramaItems) {
        if (dramaItems != null && !dramaItems.isEmpty()) {
            DramaItem dramaItem = dramaItems.get(0);
            if (dramaItem != null) {
                bindDramaItem(dramaItem, false, callback);

                return null;
            }
        }

        callback.onResult(false);
        return null;
    }

    /**
     * Only the first source is bound with isNewUser true, which gives the fixed subtitle; the
     * other two show episode progress.
     */
    @Override
    public void loadDramaData(Callback2<Boolean> callback) {
        DataCenter.Companion companion = DataCenter.Companion;

        DramaItem currentDrama = companion.getInstance().getCurrentDrama();
        if (currentDrama == null) {
            DramaItem currentDrama1 = companion.getInstance().getCurrentDrama2();
            if (currentDrama1 != null) {
                // 绑定剧集信息
                bindDramaItem(currentDrama1, false, callback);
            } else {
                companion.getInstance().getDramaList(new DramaListHandler(this, callback));
            }
        } else{
            bindDramaItem(currentDrama, true, callback);
        }
    }

    /**
     * An empty title returns before anything is set or reported, so the callback never fires and
     * nothing is posted for that item.
     */
    private void bindDramaItem(DramaItem dramaItem, boolean isNewUser, Callback2<Boolean> callback) {
        if (TextUtils.isEmpty(dramaItem.getTitle())) {
            return;
        }

        if (isXiaomiRom == null) {
            isXiaomiRom = RomUtils.isXiaomi();
        }
        // On the ROM that RomUtils flags, both padding views get the value 8 through the named int
        // setter.
        if (isXiaomiRom) {
            setInt(com.syvetor.drama.R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(com.syvetor.drama.R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }

        dramaTitle = dramaItem.getTitle();
        String title;
        // A title longer than 8 characters keeps its first 8 plus a suffix; a 10-character title
        // becomes 8 characters plus the suffix, while an 8-character title is shown unchanged.
        if (dramaTitle.length() > 8) {
            title = dramaTitle.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            title = dramaTitle;
        }
        setTextViewText(com.syvetor.drama.R.id.title, title);

        if (isNewUser) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(com.syvetor.drama.R.id.sub_title, subTitle);
        } else{
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaItem.getProgressNo() + StringDecoder.decode(new byte[]{}, new byte[]{}) ;
            setTextViewText(com.syvetor.drama.R.id.sub_title, subTitle);
        }

        // Kept with dramaTitle and subTitle for tracking.
        localTag = dramaItem.localTag;

        // 绑定完成
        callback.onResult(true);

        // 加载封面作为RemoteViews的ImageView
        String coverUrl = dramaItem.getCoverUrl();

        // Clears the previous cover so the old image is not shown while the new one loads;
        // failures are ignored so binding still completes.
        try {
            setImageViewBitmap(com.syvetor.drama.R.id.drama_cover, null);
        } catch (Exception ignored) {}

        // submit(width, height) loads the image away from the caller's thread; on success the
        // bitmap is set and the callback reports true a second time, so the manager posts again
        // with the cover. Returning false lets Glide continue its normal handling, and a failed
        // load only leaves the cover empty.
        Glide.with(AppHelper.getApplication()).asBitmap().addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    setImageViewBitmap(com.syvetor.drama.R.id.drama_cover, resource);
                } catch (Exception ignored) {}


                // 图片加载完成
                callback.onResult(true);
                return false;
            }
        }).optionalTransform(new RoundCornerTransform(cornerRadius))
                .load(coverUrl).submit(coverWidth, coverHeight);
        // Impression event sent on every bind, right after the cover request is submitted rather
        // than after it loads.
        SensorsTracker.trackPushEvent(dramaTitle, subTitle, localTag);
    }

    /**
     * Forwards a loaded list to onDramaListLoaded and returns null as its Unit result.
     */
    public Unit handleDramaList(Callback2<Boolean> callback, List<DramaItem> dramaItems) {
        onDramaListLoaded(callback, dramaItems);
        return null;
    }
}
