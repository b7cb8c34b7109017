/*
 * Holds string constants whose values StringDecoder.decode produces when the interface is
 * initialised: a top-level prefix and eight keys grouped under AdKeys.
 */
package unnamed;

public interface Constants3 {
    
    String prefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * AdKeys' fields are implicitly public static final and are initialised on first access to
     * AdKeys, independently of Constants3.
     */
    interface AdKeys {

        String keyPrimary = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyQuaternary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyQuinary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySenary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySeptenary = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyOctonary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
