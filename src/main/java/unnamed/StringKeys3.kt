/*
 * Exposes four decoded string constants as Java static fields. Each is decoded once, when the
 * object is first initialised, and is shared by all readers.
 */
package unnamed

object StringKeys3 {
    @JvmField
    val keyOne: String =
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    @JvmField
    val keyTwo: String =
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    @JvmField
    val keyThree: String =
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    @JvmField
    val keyFour: String =
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
}
