/*
 * Holds a debug flag, set off, and two texts that StringDecoder builds when the class loads.
 */
package unnamed;

public final class Constants6 {

    public static final boolean DEBUG = false;

    public static final String PREFIX_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SUFFIX_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

}
