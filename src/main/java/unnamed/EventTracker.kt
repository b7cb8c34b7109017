/*
 * Builds JSON event payloads and sends each one through StatReporter.trackEvent. Every public
 * method passes a name and a fixed level to buildEvent, which also records
 * EventLogger.isEnabled(). Start, pause and launch are guarded by atomic flags, so only the first
 * call of each sends. Progress, result and state send on every call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

/**
 * 事件跟踪器
 */
object EventTracker {
    
    // Start, pause and launch are each reported at most once
    private val launchSent = AtomicBoolean(false)
    private val startSent = AtomicBoolean(false)
    private val pauseSent = AtomicBoolean(false)
    private val stateSent = AtomicBoolean(false)
    
    /**
     * Returns the object even if a put throws, so keys written before the failure stay and later
     * ones are missing.
     */
    private fun buildEvent(name: String, level: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), EventLogger.isEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
    
    fun reportStart(title: String) {
        // compareAndSet lets exactly one caller win even when threads race, and titles passed by
        // later calls are dropped, not queued.
        if (startSent.compareAndSet(false, true)) {
            val json = buildEvent(title, 2)
            StatReporter.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }
    }

    fun reportPause(title: String) {
        if (pauseSent.compareAndSet(false, true)) {
            val json = buildEvent(title, 3)
            StatReporter.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }
    }

    fun reportLaunch() {
        if (launchSent.compareAndSet(false, true)) {
            val json = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            StatReporter.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }
    }

    fun reportProgress(progress: Int) {
        val json = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress, 5)
        StatReporter.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
    }

    fun reportResult(result: Int, success: Boolean) {
        // The name joins the result number, a decoded separator and one of two decoded strings
        // chosen by success.
        val json = buildEvent("${result}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${if (success) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())}", 4)
        StatReporter.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
    }
    
    fun reportState(state: Int, flag1: Boolean, flag2: Boolean, flag3: Boolean) {
        // The three flags are appended as true or false joined by underscores, for example
        // true_false_true.
        val json = buildEvent("$state${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${flag1}_${flag2}_${flag3}", 6)
        StatReporter.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
    }
}
