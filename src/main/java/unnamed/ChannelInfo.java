/*
 * Immutable pair of id and name. getChannel is an alias for the id, which is how the channel the
 * APK reader finds is read back.
 */
package unnamed;

/**
 * A channel: its id and name. Used for notification channels, and for the distribution channel
 * read from the APK (then the id is the channel).
 */
public class ChannelInfo {

    public final String channelId;
    public final String channelName;

    public ChannelInfo(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannel() {
        return channelId;
    }
}
