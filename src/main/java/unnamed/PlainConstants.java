/*
 * Holds one tag string that StringDecoder.decode computes when the interface is first initialised.
 */
package unnamed;

public interface PlainConstants {
    
    String defaultTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
