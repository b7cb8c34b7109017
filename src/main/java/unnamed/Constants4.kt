/*
 * Exposes one static string field computed once by StringDecoder.decode.
 */
package unnamed

class Constants4 {
    companion object {
        @JvmField
        val constantValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
