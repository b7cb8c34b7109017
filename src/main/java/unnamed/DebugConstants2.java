/*
 * Holds one string constant produced by StringDecoder.decode at interface initialization.
 */
package unnamed;

public interface DebugConstants2 {
    String keyAlpha = StringDecoder.decode(new byte[]{}, new byte[]{});
}
