/*
 * Loads an ad for one slot and turns the result into a single Double, which is handed to a caller
 * asynchronously. The flow is prepare, then the ad listener, then setDuration, and finally the
 * callback registered through onDurationReady. onDurationReady and setDuration share the value,
 * the ready flag and one stored callback under a common lock, so the callback fires whichever call
 * happens first. Both getInstance functions return the same instance created by SingletonHolder.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 加载广告并把得到的数值异步回调给调用方
 */
class DurationLoader private constructor(){

    private var player: AdManager? = null
    private var durationCallback: ((Double) -> Unit)? = null
    private var durationReady = AtomicBoolean(false)
    private val lock = Any()

    object SingletonHolder {
        private val instance = DurationLoader()

        fun getInstance(): DurationLoader {
            return instance
        }
    }

    companion object {
        private val instance = SingletonHolder.getInstance();

        fun getInstance() = instance
    }


    private var duration = 0.0

    /**
     * Returns true as soon as any one of the UserUtil checks accepts the code. The checks are
     * tried in the order written.
     */
    fun isFeatureAllowed(code : Int) : Boolean{
        return (UserUtil.isCode4(code)
                || UserUtil.isCode9(code)
                || UserUtil.isCode13(code)
                || UserUtil.isAllowedCode(code)
                || UserUtil.isCode12(code)
                || UserUtil.isCode10(code)
                || UserUtil.isCode14(code)
                || UserUtil.isCode15(code))
    }

    fun prepare(context : Context, slotId : String){
        val advertPlayerRequest = AdRequest()
        advertPlayerRequest.setContext(context)
        advertPlayerRequest.setSlotId(slotId)
        // Each call replaces the previous manager, so only the most recently prepared ad's
        // listener reports here.
        player = AdManager(advertPlayerRequest)
        // 4. 设置监听
        player!!.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // 调试模式下优先使用调试配置的值
                if (DebugConfig.isDebugEnabled()){
                    val ecpm = DramaDebug.getEcpm()
                    if (ecpm.isNotEmpty()){
                        setDuration(ecpm.toDouble())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm.toDouble()
                        return
                    }
                }
                // A missing manager, ad info or value all collapse to 0.0, so a waiting callback
                // always fires after a load.
                val d = player?.getAdInfo()?.getEcpm()?:0.0
                setDuration(d)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + duration
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                // A failed load still marks the value ready, reporting 0.0 just like a load with
                // no ad info.
                setDuration(0.0)
            }

        })
        // 5. 开始加载
        player!!.loadAdWithTimeout(20000)
    }

    /**
     * 获取时长（异步）
     */
    fun onDurationReady(callback: (Double) -> Unit) {
        // 使用锁保证线程安全
        synchronized(lock) {
            // If the value is already set, the callback runs immediately on the calling thread
            // while the lock is still held.
            if (durationReady.get()) {
                callback(duration)
            } else {
                // Only one callback is kept, so a second registration made before readiness
                // replaces the first.
                durationCallback = callback
            }
        }
    }

    /**
     * 设置时长（在广告加载完成后调用）
     */
    fun setDuration(value: Double) {
        synchronized(lock) {
            duration = value
            durationReady.set(true)
            // The stored callback is not cleared, so every later setDuration call invokes it
            // again.
            durationCallback?.invoke(duration)
        }
    }
}
