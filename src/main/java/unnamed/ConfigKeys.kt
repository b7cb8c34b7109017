/*
 * Exposes three static string fields, each computed once by StringDecoder.decode when the
 * companion initializes.
 */
package unnamed

class ConfigKeys {
    companion object {
        @JvmField
        val keyOne = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keyTwo = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val keyThree = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
