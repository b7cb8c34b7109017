/*
 * Adapts a BaiduCpuContent to the list adapter's MultiItemEntity and to the ContentItem interface,
 * forwarding almost every getter straight to the wrapped object. Its own logic is in getItemType,
 * which picks one of three layout constants from the underlying IBasicCPUData's material type and
 * image lists, and in onClick, which forwards the click and then reports it to analytics. The item
 * type is recomputed on every call and not cached.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class ContentItemWrapper implements MultiItemEntity, ContentItem {
    /**
     * Layout codes returned by getItemType; TYPE_MULTI_IMAGE also serves as the fallback when no
     * other rule matches.
     */
    public static final int TYPE_MULTI_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Must be non-null, since every method dereferences it without a check.
     */
    private final BaiduCpuContent source;

    public ContentItemWrapper(BaiduCpuContent source) {
        this.source = source;
    }

    @Override
    public List<String> getImageUrls() {
        return source.getImageUrls();
    }

    @Override
    public String getAppPackageName() {
        return source.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return source.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return source.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return source.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return source.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return source.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return source.getCommentCount();
    }

    @Override
    public int getItemType() {
        IBasicCPUData basicData = source.getCpuData();
        // getCpuData() and its type must be non-null here, because equals is called on
        // materialType directly.
        String materialType = basicData.getType();
        List<String> largeImageUrls = basicData.getImageUrls();
        List<String> smallImageUrls = basicData.getSmallImageUrls();
        // The video branch is checked first, so it wins over any image count: the type matches the
        // first value, or it matches the second value and a non-empty video URL is present.
        if (materialType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || (materialType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty(basicData.getVUrl()))) {
            return TYPE_VIDEO;
        } else if ((smallImageUrls != null && smallImageUrls.size() >= 3) || (largeImageUrls != null && largeImageUrls.size() >= 3)) {
            return TYPE_MULTI_IMAGE;
        } else if ((smallImageUrls != null && smallImageUrls.size() == 1) || (largeImageUrls != null && largeImageUrls.size() == 1)) {
            return TYPE_SINGLE_IMAGE;
        }
        // The remaining cases are both lists null or empty, or two images at most in each: two
        // small and no large images also lands here as TYPE_MULTI_IMAGE.
        return TYPE_MULTI_IMAGE;
    }

    @Override
    public String getLabel() {
        return source.getLabel();
    }

    @Override
    public String getTitle() {
        return source.getTitle();
    }

    @Override
    public ContentType getType() {
        return source.getType();
    }

    @Override
    public String getUpdateTime() {
        return source.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return source.getVideoDuration();
    }

    /**
     * Exposes the wrapped object for callers that need members beyond the ContentItem interface.
     */
    public BaiduCpuContent getSource() {
        return source;
    }

    @Override
    public boolean isVisible() {
        return source.isVisible();
    }

    @Override
    public String getDescription() {
        return source.getDescription();
    }

    @Override
    public int getLikeCount() {
        return source.getLikeCount();
    }

    @Override
    public long getPublishTime() {
        return source.getPublishTime();
    }

    @Override
    public List<String> getTags() {
        return source.getTags();
    }

    @Override
    public String getContentId() {
        return source.getContentId();
    }

    @Override
    public String getVideoUrl() {
        return source.getVideoUrl();
    }

    @Override
    public String getSummary() {
        return source.getSummary();
    }

    @Override
    public InfoType getInfoType() {
        return source.getInfoType();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The wrapped click handler runs first; if it throws, the analytics call after it is
        // skipped.
        source.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        source.onImpression(view);
    }
}
