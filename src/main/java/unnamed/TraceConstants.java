/*
 * Holds an API host and path string, both built by IIi1Ill.li1llI1ll, and a trace flag fixed at
 * false.
 */
package unnamed;

public final class TraceConstants {

    public static final String API_HOST = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    public static final String API_PATH = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    public static final boolean TRACE_ENABLED = false;
}
