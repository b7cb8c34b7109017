/*
 * Adapts one Baidu IBasicCPUData entry to the app's ContentItem interface, so feed code can read
 * titles, images, app details and counts without touching the SDK type. Most getters forward a
 * single SDK call, but several fill a field from a differently named SDK value, and getDescription
 * and getInfoType add their own fallback and classification. Every method wraps its work in the
 * same timing check, which prints the elapsed milliseconds only when they exceed a fixed
 * threshold. The only mutable state is the ContentConfig from setConfig, which the click and
 * impression handlers attach to the events they report, so it should be set before either of them
 * fires.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

/**
 * Content item backed by a Baidu CPU data entry.
 */
public final class BaiduCpuContent implements ContentItem {
    
    /**
     * The wrapped SDK entry, fixed at construction; every getter except getType reads it.
     */
    private final IBasicCPUData cpuData;
    /**
     * Set only through setConfig and null until then; onClick and onImpression pass whatever it
     * holds into their reports.
     */
    private ContentConfig config;
    
    public BaiduCpuContent(@NonNull IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }
    
    @Override
    public List<String> getImageUrls() {
        // This start/elapsed pattern repeats in every method: it measures milliseconds around the
        // work and prints them with a decoded suffix only when they exceed the fixed threshold,
        // and the return value never depends on it.
        long start = System.currentTimeMillis();
        // The SDK list is passed straight through with no null check.
        List<String> imageUrls = cpuData.getImageUrls();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }
    
    @Override
    public String getAppPackageName() {
        long start = System.currentTimeMillis();
        String appPackageName = cpuData.getAppPackageName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }
    
    @Override
    public String getAppPermissionUrl() {
        long start = System.currentTimeMillis();
        String appPermissionUrl = cpuData.getAppPermissionUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }
    
    @Override
    public String getAppPrivacyUrl() {
        long start = System.currentTimeMillis();
        String appPrivacyUrl = cpuData.getAppPrivacyUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }
    
    @Override
    public String getAppPublisher() {
        long start = System.currentTimeMillis();
        String appPublisher = cpuData.getAppPublisher();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }
    
    @Override
    public String getAppVersion() {
        long start = System.currentTimeMillis();
        String appVersion = cpuData.getAppVersion();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }
    
    @Override
    public String getAuthor() {
        long start = System.currentTimeMillis();
        String author = cpuData.getAuthor();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }
    
    @Override
    public int getCommentCount() {
        long start = System.currentTimeMillis();
        // The SDK method is the plural getCommentCounts, and its int is returned unchanged.
        int commentCounts = cpuData.getCommentCounts();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCounts;
    }
    
    @Override
    public String getLabel() {
        long start = System.currentTimeMillis();
        String label = cpuData.getLabel();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }
    
    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = cpuData.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }
    
    @Override
    public ContentType getType() {
        long start = System.currentTimeMillis();
        // The same constant for every instance, whatever the wrapped data holds, unlike
        // getInfoType, which classifies the entry.
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
    
    @Override
    public String getUpdateTime() {
        long start = System.currentTimeMillis();
        String updateTime = cpuData.getUpdateTime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }
    
    @Override
    public int getVideoDuration() {
        long start = System.currentTimeMillis();
        // The SDK getDuration value is returned unchanged, in whatever unit the SDK uses.
        int duration = cpuData.getDuration();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }
    
    public IBasicCPUData getCpuData() {
        long start = System.currentTimeMillis();
        // Returns the same reference held since construction, which gives callers access to SDK
        // methods that are not mapped here.
        IBasicCPUData data = this.cpuData;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
    
    @Override
    public boolean isVisible() {
        long start = System.currentTimeMillis();
        // Visibility is whatever the SDK reports for isNeedDownloadApp, so an entry that needs no
        // app download reports false.
        boolean needDownloadApp = cpuData.isNeedDownloadApp();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needDownloadApp;
    }
    
    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        // May be null or empty; only the Ad case below replaces it, so other types return it as it
        // is.
        String brandName = cpuData.getBrandName();
        // Ads without a brand name get a fixed fallback label
        if (TextUtils.isEmpty(brandName)) {
            // getInfoType re-reads and classifies the SDK type on each call, and the fallback
            // applies only when that result is Ad.
            if (getInfoType() == InfoType.Ad) {
                brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }
    
    @Override
    public int getLikeCount() {
        long start = System.currentTimeMillis();
        // The like count is taken from the SDK play count, not from a like field.
        int playCounts = cpuData.getPlayCounts();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }
    
    @Override
    public long getPublishTime() {
        long start = System.currentTimeMillis();
        // Scales the SDK score by one million and rounds to the nearest long. For example,
        // 0.123456789 becomes 123456.789 and then 123457, and a NaN score gives 0.
        long score = Math.round(cpuData.getScore() * 1E06);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }
    
    public void setConfig(ContentConfig config) {
        long start = System.currentTimeMillis();
        // Replaces any earlier config, and later onClick and onImpression calls report the new
        // one.
        this.config = config;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public List<String> getTags() {
        long start = System.currentTimeMillis();
        // Tags are filled from the SDK small image URL list.
        List<String> smallImageUrls = cpuData.getSmallImageUrls();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }
    
    @Override
    public String getContentId() {
        long start = System.currentTimeMillis();
        // The content ID is the thumbnail URL string, so two entries that share a thumbnail also
        // share an ID.
        String thumbUrl = cpuData.getThumbUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }
    
    @Override
    public String getVideoUrl() {
        long start = System.currentTimeMillis();
        // Prepends a decoded prefix to the SDK image value; string concatenation turns a null
        // image into the text "null" instead of throwing.
        String imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }
    
    @Override
    public String getSummary() {
        long start = System.currentTimeMillis();
        // The summary is the SDK hot word, returned unchanged.
        String hotWord = cpuData.getHotWord();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hotWord;
    }
    
    @Override
    public InfoType getInfoType() {
        long start = System.currentTimeMillis();
        // The raw SDK type string, which may be null.
        String type = cpuData.getType();
        InfoType infoType;
        // The decoded values are compared case-insensitively in the order Ad, INFO, IMAGE, VIDEO,
        // and the first match wins; a null type matches none because equalsIgnoreCase(null)
        // returns false, so it falls through to UNKNOWN.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.Ad;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.INFO;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.IMAGE;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            infoType = InfoType.VIDEO;
        } else {
            infoType = InfoType.UNKNOWN;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoType;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long start = System.currentTimeMillis();
        // Reports a click event tagged with the current config, which is null if setConfig was
        // never called.
        ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentConfig(config)
                .send();
        // Passes the same config to ActivityTimingCallbacks, after the event has been sent.
        ActivityTimingCallbacks.setContentConfig(config);
        // Sensors Analytics click tracking, paired with the @SensorsDataInstrumented annotation on
        // this method; it runs last, after both config hand-offs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onImpression(View v) {
        long start = System.currentTimeMillis();
        // The same event chain as onClick with its own decoded event name, but without the
        // ActivityTimingCallbacks or Sensors calls.
        ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentConfig(config)
                .send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876758L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
}
