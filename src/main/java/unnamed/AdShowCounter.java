/*
 * A missing key reads as 0, and the stored int is widened to long, so the count never exceeds
 * Integer.MAX_VALUE.
 */
package unnamed;

/**
 * 广告展示次数：读 ImpressionCounter 每次展示后存下的计数（同一存储、同一键）。
 */
public final class AdShowCounter {

    private AdShowCounter() {
    }

    public static long getShowCount() {
        return MmkvStore.getStore(StringCodec.decode(new byte[0], new byte[0]))
                .getInt(StringCodec.decode(new byte[0], new byte[0]), 0);
    }
}
