/*
 * Wraps one string value as a key; toString places it between two decoded text pieces.
 */
package unnamed;

import lombok.Data;

@Data
public class AdCacheKey {
    private String value;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getValue()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
