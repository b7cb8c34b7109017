/*
 * Holds eight shared string constants, each built by StringDecoder.decode from a pair of byte
 * arrays when the interface is first initialized and then read as ordinary fields.
 */
package unnamed;

public interface CacheStrings {
    /**
     * Interface fields are implicitly public, static and final, so each value is computed once and
     * shared by all readers.
     */
    String textConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
