/*
 * Holds one shared string constant, produced by StringDecoder when Keys is first loaded.
 */
package unnamed;

public interface AppKeys {

    interface Keys{
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
