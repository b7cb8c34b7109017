/*
 * Holds a host and a path string, both built by IIi1Ill.li1llI1ll, and a debug flag fixed at
 * false.
 */
package unnamed;

public final class DebugConstants {

    public static final String HOST = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    public static final String PATH = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_ENABLED = false;
}
