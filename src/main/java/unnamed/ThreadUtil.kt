package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after a delay.
 */
object ThreadUtil {
    /**
     * Created on first use and tied to the main looper, so posted work runs on the main thread
     * whichever thread calls runDelayed.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runDelayed(runnable: () -> Unit, delayMillis: Long) {
        mainHandler.postDelayed({ runnable() }, delayMillis)
    }
}
