/*
 * Nests one decoded string key in Tags, decoded when Tags is first used.
 */
package unnamed;

public interface ProviderKeys {

    interface Tags {

        String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
