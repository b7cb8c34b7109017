/*
 * Holds two decoded string constants, exposed to Java callers as static fields through @JvmField.
 */
package unnamed

class PrefKeys {
    companion object {
        @JvmField
        val prefKey: String =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

        @JvmField
        val prefDefault: String =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
    }
}
