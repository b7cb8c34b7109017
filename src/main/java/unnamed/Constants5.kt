/*
 * Holds one shared string constant, exposed to Java as a static field.
 */
package unnamed

class Constants5 {
    companion object {
        @JvmField
        val DEFAULT_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
