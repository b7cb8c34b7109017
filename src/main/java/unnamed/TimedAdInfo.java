/*
 * Wraps a ContentItem and forwards every ContentItem and AdEventListener call to it, timing each
 * one with System.currentTimeMillis. Each method records a start time, calls the delegate,
 * computes the elapsed milliseconds, prints a line only if that value exceeds a fixed threshold,
 * and then returns the delegate's result unchanged. The only state is the delegate, set once in
 * the constructor. onClick also reports the clicked view to the Sensors Data auto-track helper
 * after the delegate has handled the click.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 包装 ContentItem 的装饰者类，所有调用都转发给被包装对象并测量执行时间
 */
public class TimedAdInfo implements AdEventListener, ContentItem {

    /**
     * Final and never reassigned; nothing checks it for null, so with a null delegate every
     * forwarded call throws NullPointerException.
     */
    private final ContentItem delegate;  // 被包装的真实对象

    /**
     * Stores the reference as given, so later changes in the wrapped object's state show through
     * this wrapper.
     */
    public TimedAdInfo(ContentItem delegate) {
        this.delegate = delegate;  // 传入被包装的对象
    }

    @Override
    public List<String> getTags() {
        long startTime = System.currentTimeMillis();
        // If the delegate throws, the exception propagates, and neither the elapsed time nor the
        // print happens.
        List<String> result = delegate.getTags();
        // currentTimeMillis is wall-clock time in whole milliseconds, so a fast call gives 0 and a
        // clock moved backwards can give a negative value; both fail the check below.
        long elapsedTime = System.currentTimeMillis() - startTime;
        // Example: start 1000 and end 1003 give an elapsed time of 3, which is not greater than
        // the constant, so nothing prints and the list is returned.
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // This is the delegate's own list reference, so the caller and the delegate share the same
        // list object.
        return result;
    }

    @Override
    public String getAppPackageName() {
        long startTime = System.currentTimeMillis();
        // The string is returned as the delegate gives it, null included; no default is
        // substituted.
        String result = delegate.getAppPackageName();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        // The URL is passed through without parsing or validation.
        String result = delegate.getAppPermissionUrl();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        // Passed through as given, like the permission URL above.
        String result = delegate.getAppPrivacyUrl();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAppPublisher();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        // The version string is not parsed or compared here.
        String result = delegate.getAppVersion();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getAuthor();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public int getCommentCount() {
        long startTime = System.currentTimeMillis();
        // Primitive int results are returned unchanged; the wrapper adds no counting or caching.
        int result = delegate.getCommentCount();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getLabel();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getTitle();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // The enum constant comes straight from the delegate, so type checks elsewhere see the
        // wrapped item's own type.
        ContentType result = delegate.getType();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getUpdateTime();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        // Whatever unit the delegate uses for the duration is kept, because no conversion happens
        // here.
        int result = delegate.getVideoDuration();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public boolean isVisible() {
        long startTime = System.currentTimeMillis();
        // Visibility is decided entirely by the delegate; the wrapper keeps no visibility state of
        // its own.
        boolean result = delegate.isVisible();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getDescription();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public int getLikeCount() {
        long startTime = System.currentTimeMillis();
        int result = delegate.getLikeCount();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public long getPublishTime() {
        long startTime = System.currentTimeMillis();
        // The long value is returned as the delegate gives it, with no conversion to another time
        // base.
        long result = delegate.getPublishTime();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Like getTags, this returns the delegate's list reference rather than a new list.
        List<String> result = delegate.getImageUrls();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getContentId() {
        long startTime = System.currentTimeMillis();
        // The id comes from the delegate, so the wrapper and the wrapped item report the same id.
        String result = delegate.getContentId();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getVideoUrl() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getVideoUrl();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public String getSummary() {
        long startTime = System.currentTimeMillis();
        String result = delegate.getSummary();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // The InfoType comes from the delegate, the same way getType does.
        InfoType result = delegate.getInfoType();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long startTime = System.currentTimeMillis();  // 记录开始时间
        // The delegate handles the click before tracking runs; if it throws, trackViewOnClick is
        // skipped and no timing is printed.
        delegate.onClick(view);  // 调用被包装对象的点击处理逻辑
        // Called with the same view the delegate received, after the delegate's handler has
        // returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // The measured span covers both the delegate's handler and the tracking call, so slow
        // tracking also adds to the elapsed value.
        long elapsedTime = System.currentTimeMillis() - startTime;  // 计算执行时间
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void onImpression(View view) {
        long startTime = System.currentTimeMillis();  // 记录开始时间
        // Unlike onClick, no tracking call follows, so the elapsed time covers only the delegate's
        // impression handling.
        delegate.onImpression(view);  // 调用被包装对象的 onImpression 方法
        long elapsedTime = System.currentTimeMillis() - startTime;  // 计算执行时间
        // The same threshold applies here as in every other forwarded method of this class.
        if (elapsedTime > 1716171870243L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

}
