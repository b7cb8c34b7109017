/*
 * Fourteen string constants, each decoded by StringDecoder.decode. They are not compile-time
 * constants, so reading any of them initializes the interface, and all fourteen decode calls run
 * at that moment rather than being inlined. Because the values are produced at runtime, they
 * cannot be used where Java requires a constant, such as a switch case label.
 */
package unnamed;

public interface StringKeys4 {
    String TEXT_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
