/*
 * Holds two strings decoded once, when Keys is first used.
 */
package unnamed

class Keys {

    companion object {
        @JvmField val keyOne = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        @JvmField val keyTwo = StringDecoder.decode(byteArrayOf(), byteArrayOf());
    }
}
