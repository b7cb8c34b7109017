/*
 * Holds fifteen shared string keys, each produced by StringDecoder.decode rather than written as a
 * literal.
 */
package unnamed;

public interface ConfigKeys2 {

    /**
     * Interface fields are implicitly public static final, but these initializers call a method,
     * so they are not compile-time constants. Each value is computed when the interface is
     * initialized, and callers read it at run time instead of having it inlined.
     */
    String configKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
