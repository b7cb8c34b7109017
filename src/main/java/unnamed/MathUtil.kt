/*
 * Exposes max to Java callers as a static method through JvmStatic.
 */
package unnamed

/**
 * Small arithmetic helpers.
 */
object MathUtil {
    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a >= b) a else b
}
