/*
 * Read-only view over one Baidu content request. Every getter derives its value on demand from the
 * TextConfig, the ContentConfig and the channel string given to the constructor, with fixed
 * fallbacks when either object is null. The app id comes from CipherProvider and the user id from
 * ComponentManager at call time, so both follow the current state rather than a snapshot.
 */
package unnamed;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformType;

/**
 * One request of a Baidu content (CPU) feed: the info request ({@link TextConfig}), the platform's content config
 * and the channel asked for. {@link CpuAdWrapper} shows the channel's page from it, {@link CpuFeedLoader} loads its
 * items page by page.
 */
public final class ContentRequest {

    /**
     * May be null; each getter that reads it has its own fallback.
     */
    private final TextConfig params;
    private final ContentConfig config;
    private final String channel;

    public ContentRequest(TextConfig params, ContentConfig config, String channel) {
        this.params = params;
        this.config = config;
        this.channel = channel;
    }

    public ContentConfig getConfig() {
        return config;
    }

    /** The content position the request was made for. */
    public String getAdId() {
        // Without a TextConfig there is no position, so this returns null.
        return params == null ? null : params.getTag();
    }

    /** The Baidu content app id the server gave for the platform; "" until the keys are received. */
    public String getAppId() {
        return CipherProvider.getInstance().getAppId(ContentPlatform.BAIDU, ContentPlatformType.CONTENT, "");
    }

    /** The app id the content feed manager loads with (the platform's content app id). */
    public String getCpuId() {
        return getAppId();
    }

    /** The channel asked for; the config's default channel when it is not a number. */
    public int getChannelId() {
        try {
            // "1022" gives 1022. A null or non-numeric channel such as "news" throws and falls
            // back to the config's channel id, or to 1090 when there is no config either.
            return Integer.parseInt(channel);
        } catch (Exception e) {
            return config == null ? 1090 : config.getChannelId();
        }
    }

    /** The channel the feed's pages are loaded from. */
    public int getSlotId() {
        return getChannelId();
    }

    /** Items per page (the request's line count, 10 unless set). */
    public int getPageSize() {
        // The 10 applies only when there is no TextConfig; otherwise getMaxLines is returned as
        // is, even 0.
        return params == null ? 10 : params.getMaxLines();
    }

    /** How long a page request may take, in milliseconds (the request's length limit, 10000 unless set). */
    public int getTimeoutMillis() {
        // Same rule as the page size: 10000 only without a TextConfig, otherwise getMaxLength
        // unchanged.
        return params == null ? 10000 : params.getMaxLength();
    }

    /** The listener of the page's content and ad events the request carries, if any. */
    public ContentAdEvent getEventListener() {
        Object listener = params == null ? null : params.getColor();
        // getColor gives an Object, and anything that is not a ContentAdEvent, null included,
        // yields null.
        return listener instanceof ContentAdEvent ? (ContentAdEvent) listener : null;
    }

    /** The feed request's options: the signed-in user. */
    public CPUWebAdRequestParam getRequestParam() {
        // A new param object is built on every call, using the account's current user id.
        return new CPUWebAdRequestParam.Builder()
                .setCustomUserId(ComponentManager.getInstance().getAccount().getUserId())
                .build();
    }

    /**
     * Another name for getRequestParam, so each call also builds a new object.
     */
    public CPUWebAdRequestParam getRequestParameter() {
        return getRequestParam();
    }
}
