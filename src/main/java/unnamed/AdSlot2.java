/*
 * Holds one slot with a fixed slotId, plus a weight and an AdWaterfall placement that callers
 * assign after construction.
 */
package unnamed;

public class AdSlot2 {
    public static final String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyType = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public AdWaterfall placement;
    public final String slotId;
    public double weight;

    /**
     * Only slotId is set here, so placement stays null and weight stays 0.0 until someone assigns
     * them.
     */
    public AdSlot2(String slotId) {
        this.slotId = slotId;
    }
}
