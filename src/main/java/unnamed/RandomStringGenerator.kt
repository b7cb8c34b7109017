/*
 * Builds random strings by picking characters from a decoded alphabet with java.util.Random.
 */
package unnamed

import java.util.Random

object RandomStringGenerator {
    fun generateRandomString(length: Int): String {
        val chars = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val random = Random()
        val result = StringBuilder()
        for (i in 0 until length) {
            // The index is always between 0 and 61, so the alphabet needs at least 62 characters
            // or the lookup throws. A length of 0 or less returns an empty string.
            val randomIndex = random.nextInt(62)
            result.append(chars[randomIndex])
        }
        return result.toString()
    }

    fun getDefaultString(): String {
        return generateRandomString(16)
    }
}
