package unnamed;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 百度内容（CPU）信息流的一次请求参数：内容位、频道、内容配置与分页。由 {@link CpuFeedLoader}、{@link CpuAdWrapper} 使用。
 */
public class ContentRequest {

    /** 每页条数 */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /** 请求超时（毫秒） */
    public static final int DEFAULT_TIMEOUT_MILLIS = 10000;

    private final TextConfig params;
    private final ContentConfig config;
    private final String channel;

    public ContentRequest(TextConfig params, ContentConfig config, String channel) {
        this.params = params;
        this.config = config;
        this.channel = channel;
    }

    /** 内容位 id */
    public String getSlotId() {
        return params == null ? null : params.getTag();
    }

    /** 内容频道 id */
    public String getCpuId() {
        return channel;
    }

    public int getTimeoutMillis() {
        return DEFAULT_TIMEOUT_MILLIS;
    }

    public ContentConfig getConfig() {
        return config;
    }

    public int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    public CPUWebAdRequestParam getRequestParameter() {
        return new CPUWebAdRequestParam.Builder()
                .setCustomUserId(config == null ? null : config.getSessionId())
                .setSubChannelId(channel)
                .build();
    }
}
