/*
 * Holds the descriptive data of one ad as plain mutable fields behind getters and setters: its
 * source channel, that source's app key and placement, the page and click addresses, a cover
 * image, a class name, a display name, a type, a numeric priority and an optional bid token. No
 * accessor validates, converts or links fields, so each setter simply replaces one field and each
 * getter returns whatever the last caller stored. Fields start as null, and priority as 0, until
 * set. Each accessor also reads the wall clock before and after its field access, and prints the
 * elapsed milliseconds followed by a decoded string only when that gap exceeds a fixed constant.
 * The class is abstract, so only subclasses can be created.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告数据基类
 *
 */
public abstract class AdInfo3 {

    /**
     * 广告来源渠道
     *
     */
    private String sourceId;

    /**
     * 广告来源appId
     *
     */
    private String appKey;

    /**
     * 广告位ID
     */
    private String placementId;


    /**
     * 页面地址
     */
    private String pageUrl;

    /**
     * 广告来源渠道优先级
     */
    private int priority;

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 广告名称
     */
    private String name;

    /**
     * The only field marked nullable; its getter carries the same annotation, so callers must
     * handle a missing bid token.
     */
    @Nullable
    private String bidToken;

    private String coverUrl;

    private String className;

    private String clickUrl;

    /**
     * Overwrites any earlier channel value with no check for null or empty input, so the value
     * read back is exactly the one passed.
     */
    public void setSourceId(String sourceId) {
        long start = System.currentTimeMillis();
        this.sourceId = sourceId;
        long end = System.currentTimeMillis();
        // The print runs only when the gap between the two clock reads exceeds this constant;
        // otherwise the method does nothing beyond the assignment.
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the field into a local before the second clock read, so the value returned is the one
     * read between the two timestamps whether or not the timing branch runs.
     */
    public String getName() {
        long start = System.currentTimeMillis();
        String ret = name;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setName(String name) {
        long start = System.currentTimeMillis();
        this.name = name;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the source's app key unchanged; nothing here ties it to sourceId or checks that the
     * two belong together.
     */
    public void setAppKey(String appKey) {
        long start = System.currentTimeMillis();
        this.appKey = appKey;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPlacementId() {
        long start = System.currentTimeMillis();
        String ret = placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public String getPageUrl() {
        long start = System.currentTimeMillis();
        String ret = pageUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Any int is accepted, including zero and negatives; the value is stored unchanged and only
     * read back by getPriority.
     */
    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        this.priority = priority;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdType() {
        long start = System.currentTimeMillis();
        String ret = adType;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public String getAppKey() {
        long start = System.currentTimeMillis();
        String ret = appKey;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The type is free text, and no fixed set of allowed values is enforced here.
     */
    public void setAdType(String adType) {
        long start = System.currentTimeMillis();
        this.adType = adType;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 until setPriority has been called, since an unset int field defaults to zero.
     */
    public int getPriority() {
        long start = System.currentTimeMillis();
        int ret = priority;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Stores the placement ID as given; getPlacementId returns null until this has been called.
     */
    public void setPlacementId(String placementId) {
        long start = System.currentTimeMillis();
        this.placementId = placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null, which getBidToken hands back unchanged, matching the nullable field.
     */
    public void setBidToken(String bidToken) {
        long start = System.currentTimeMillis();
        this.bidToken = bidToken;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored verbatim; the address is not parsed or checked for format.
     */
    public void setCoverUrl(String coverUrl) {
        long start = System.currentTimeMillis();
        this.coverUrl = coverUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCoverUrl() {
        long start = System.currentTimeMillis();
        String ret = coverUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setPageUrl(String pageUrl) {
        long start = System.currentTimeMillis();
        this.pageUrl = pageUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The NonNull annotation is only a declaration: the method returns sourceId as stored, which
     * is null until setSourceId assigns a value, so setSourceId must be called first with a
     * non-null value.
     */
    @NonNull
    public String getSourceId() {
        long start = System.currentTimeMillis();
        String ret = sourceId;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public String getClickUrl() {
        long start = System.currentTimeMillis();
        String ret = clickUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Nullable
    public String getBidToken() {
        long start = System.currentTimeMillis();
        String ret = bidToken;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Stored as a plain string; nothing in this class loads or resolves it as a class.
     */
    public void setClassName(String className) {
        long start = System.currentTimeMillis();
        this.className = className;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getClassName() {
        long start = System.currentTimeMillis();
        String ret = className;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Stored verbatim like the other addresses, with no format check.
     */
    public void setClickUrl(String clickUrl) {
        long start = System.currentTimeMillis();
        this.clickUrl = clickUrl;
        long end = System.currentTimeMillis();
        if (end - start > 1716171870884L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
