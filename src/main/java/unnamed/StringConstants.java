/*
 * Holds one key string, decoded when Keys is first initialized.
 */
package unnamed;

public interface StringConstants {
    interface Keys{
        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
