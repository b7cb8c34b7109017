/*
 * Holds shared constants as nested interfaces, so every field is implicitly public, static and
 * final. Each string constant is built once, when its nested interface is first initialized, by
 * passing two byte arrays to StringDecoder.decode. The integer codes are plain compile-time
 * literals, so using them does not trigger any decoding.
 */
package unnamed;

public interface AdStrings {

    /**
     * Three key strings, each produced by one StringDecoder.decode call when this interface is
     * initialized.
     */
    public interface KeyStrings{
        public String keyPrimary = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String keySecondary = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String keyTertiary = StringDecoder.decode(new byte[]{},
new byte[]{});
    }

    /**
     * Fifteen value strings, all decoded together on first access to any field of this interface.
     */
    public interface ValueStrings{
        public String valueAlpha = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueBeta = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueGamma = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueDelta = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueEpsilon = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueZeta = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueEta = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueTheta = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueIota = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueKappa = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueLambda = StringDecoder.decode(new
byte[]{}, new byte[]{});
        public String valueMu = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueNu = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueXi = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String valueOmicron = StringDecoder.decode(new byte[]{},
new byte[]{});
    }

    /**
     * Three tag strings, decoded on first access like the other groups.
     */
    public interface TagStrings{
        public String tagPrimary = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String tagSecondary = StringDecoder.decode(new byte[]{},
new byte[]{});
        public String tagTertiary = StringDecoder.decode(new byte[]{},
new byte[]{});
    }

    /**
     * Literal int codes; the field order is not numeric, so callers should use the names rather
     * than rely on the order.
     */
    public interface IntCodes{
        public int codeTwo = 2;
        public int codeFour = 4;
        public int codeThree = 3;
        public int codeOne = 1;
    }
}
