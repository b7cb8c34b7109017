/*
 * Exposes a single private string constant through a static getter.
 */
package unnamed

class Keys2 {
    companion object {
        private val KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * @return key
         */
        fun getKey(): String {
            return KEY
        }
    }
}
