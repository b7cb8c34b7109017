/*
 * Exposes six prompt strings as static fields for Java callers through @JvmField, and all six are
 * decoded together when the companion is first initialized.
 */
package unnamed

class Prompts {

    companion object {
        @JvmField val text1 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        @JvmField val text2 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        @JvmField val text3 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        @JvmField val text4 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        @JvmField val text5 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        @JvmField val text6 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
    }
}
