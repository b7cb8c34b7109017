/*
 * Reads a number from a string, falling back to 1.0 when the value is null or empty, the index is
 * negative or parsing throws.
 */
package unnamed

object NumberParser {
    fun parseSegment(value: String?, index: Int): Double {
        var ret = 1.0
        value?.apply {
            if (length != 0 && index >= 0) {
                try {
                    // no delimiters are passed, so the whole value stays one part
                    val parts = split(*arrayOf<String>())
                    // For index 0 the whole string is parsed, so "3.5" gives 3.5, while "abc"
                    // throws and yields 1.0. Any index above 0 fails the lookup and also yields
                    // 1.0.
                    if (parts.size == 1 && index == 0) {
                        ret = toDouble()
                    } else {
                        ret = parts[index].toDouble()
                    }
                    // Zero or negative results still reach the final return, so "-2" gives -2.0.
                    if (ret > 0) {
                        return ret
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
            }
        }
        return ret
    }
}
