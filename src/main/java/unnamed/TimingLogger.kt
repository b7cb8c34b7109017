/*
 * Times successive log calls: the first call only records a start time, and each later call
 * numbers itself and builds a message with the milliseconds since the previous call.
 */
package unnamed

object TimingLogger {
    @JvmField val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var lastTimeMillis: Long = 0
    /**
     * Starts at 1 and is incremented before use, so the second call is numbered 2.
     */
    private var callCount = 1

    fun log(s: String) {
        val time = System.currentTimeMillis()
        // The message is only built here; it is not written anywhere.
        if (lastTimeMillis == 0L) {
            lastTimeMillis = time
            val message = s + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            callCount++
            val message =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + callCount + "," + s + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (time - lastTimeMillis)
        }
        lastTimeMillis = time
    }
}
