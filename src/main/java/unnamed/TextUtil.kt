/*
 * Shortens text that is over a length limit by cutting it and appending a fixed suffix.
 */
package unnamed

object TextUtil {

    /** 将文本按长度进行省略，超出部分截断并追加后缀 */
    fun ellipsize(text: String, maxLength: Int): String {
        return if (text.length > maxLength) {
            // For example, with a maxLength of 10, 7 characters are kept before the suffix.
            text.substring(0, maxLength - 3) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            text
        }
    }
}
