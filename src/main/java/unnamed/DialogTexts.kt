/*
 * Default title and subtitle texts, each decoded once at class load into static fields.
 */
package unnamed

class DialogTexts {
    companion object {
        @JvmField
        val DEFAULT_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DEFAULT_SUBTITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
