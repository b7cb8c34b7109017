/*
 * Two public fields with no checks or defaults, so either can be null when read.
 */
package unnamed;

/**
 * 资讯频道列表请求：调用方标记与应用渠道号
 */
public class ChannelRequest {
    public String tag;
    public String channelId;
}
