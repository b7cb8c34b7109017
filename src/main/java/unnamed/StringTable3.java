/*
 * Holds fourteen string constants, each produced by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface StringTable3 {
   /**
    * Interface fields are implicitly public, static and final; these are not compile-time
    * constants, so reading any of them initializes the interface and runs every decode call in
    * declaration order.
    */
   String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});
   String stringConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
