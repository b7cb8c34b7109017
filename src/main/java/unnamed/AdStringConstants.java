/*
 * Holds two public string constants, both built by IIi1Ill.li1llI1ll when the class loads.
 */
package unnamed;

public class AdStringConstants {

    public static final String PREFIX = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    public static final String SUFFIX = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
}
