/*
 * Holds build-wide values: a numeric version code, a debug switch and ten text constants, each
 * built by passing two byte arrays to StringDecoder.decode.
 */
package unnamed;

public final class Constants {
    /**
     * These two are compile-time constants, so code compiled against this class copies their
     * values in, and changing them requires recompiling those users.
     */
    public static final int versionCode = 5020105;
    public static final boolean debugEnabled = false;

    /**
     * Each decode call runs once, during class initialization; an exception thrown there surfaces
     * as an ExceptionInInitializerError on first use of the class.
     */
    public static final String textConstant1 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant2 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant3 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant4 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant5 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant6 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant7 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant8 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant9 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });

    public static final String textConstant10 = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
}
