/*
 * Holds one default text, decoded once at class load into a static field.
 */
package unnamed

class DialogDefaults {
    companion object {
        @JvmField
        val DEFAULT_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
