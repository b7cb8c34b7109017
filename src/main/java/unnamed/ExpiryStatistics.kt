/*
 * Uploads a numeric status code to the statistics service only when it is higher than the highest
 * code already reported, and keeps that level in MMKV across runs. reportStatistic reads the level
 * through loadState, which caches it in memory. It drops codes at or below the level. For higher
 * codes it starts an upload, and only the success callback calls saveState. A failed or throwing
 * upload leaves the level unchanged, so a later call with the same code tries again.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object ExpiryStatistics {

    @JvmField
    val LOG_PREFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    const val CODE_NETWORK_ERROR = -1
    const val CODE_ERROR = -2
    const val CODE_ALREADY_REPORTED = -3
    const val CODE_INVALID = -4

    @JvmField
    val STORAGE_KEY =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // -5 表示尚未从存储中读取
    private var cachedState: Int = -5

    /**
     * This is the only place the level advances, and it runs only after the server has answered
     * successfully.
     */
    private fun onReportSuccess(code: Int, response: JSONObject) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        saveState(code)
    }

    private fun onReportError(code: Int, error: VolleyError) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
    }

    /**
     * Updates the in-memory cache before storage, so this process skips equal codes even if MMKV
     * is unavailable.
     */
    private fun saveState(state: Int) {
        cachedState = state
        MMKV.defaultMMKV()?.putInt(STORAGE_KEY, state)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + state
    }

    /**
     * Reads MMKV only while the cache still holds -5. If MMKV is null or nothing is stored, -5
     * comes back and the read is repeated on the next call.
     */
    private fun loadState(): Int {
        if (cachedState == -5) {
            cachedState = MMKV.defaultMMKV()?.getInt(STORAGE_KEY, -5) ?: -5
        }
        return cachedState
    }

    /**
     * Example: with 2 stored, codes 2 and 1 are dropped, while 3 is uploaded and stored as 3 on
     * success. With nothing stored the level is -5, so any code above -5, including the negative
     * constants, goes out once.
     */
    fun reportStatistic(code: Int) {

        val message =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadState()

        // 状态未超过已记录的状态时不再上报
        if (code <= loadState()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // Only exceptions thrown while starting the upload reach the catch, and no state is saved
        // there.
        try {
            StatisticNetModel.getInstance()
                .uploadStatus(
                    code,
                    { response -> onReportSuccess(code, response) },
                    { error -> onReportError(code, error) }
                )
        } catch (e: Exception) {
            e.stackTrace
            val errorMessage =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }
}
