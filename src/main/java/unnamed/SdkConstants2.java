/*
 * Holds shared integer codes and decoded string constants as public static fields, so other
 * classes read one fixed value instead of repeating literals or decoding calls. The integers are
 * compile-time constants, which Java copies into every class that reads them. The strings are not
 * compile-time constants and are computed once, when this class is first initialized.
 */
package unnamed;

public class SdkConstants2 {
    /**
     * Six integer codes: five in the 500 and 700 ranges and one negative. Because Java copies
     * these into the classes that read them, changing a value means recompiling every class that
     * uses it.
     */
    public static final int statusCode515 = 515;
    public static final int statusCode506 = 506;
    public static final int statusCode701 = 701;
    public static final int statusCode503 = 503;
    public static final int statusCode507 = 507;
    public static final int statusCodeNeg500 = -500;

    /**
     * During static initialization, StringDecoder.decode turns a pair of byte arrays into each
     * string, in declaration order. An exception thrown there would fail class initialization, so
     * the first access to any member of this class would then throw.
     */
    public static final String encodedString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedString18 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
