/*
 * Holds two channel-name constants whose values are produced by StringDecoder.decode when the
 * interface is first initialised.
 */
package unnamed;

/**
 * Channel constants
 */
public interface ChannelConstants {
    String AD_PROVIDER_CHANNEL = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    String AD_PROVIDER_CHANNEL_CONSOLIDATED = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
}
