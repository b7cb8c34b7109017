/*
 * Holds one link value for the whole process, caches it in memory and stores it in an MMKV store
 * under storageId and storageKey, and opens an ARouter destination that carries routeValue. Reads
 * go through loadValue, which fills the in-memory cache from storage on first use. saveValue
 * writes to both the cache and storage, and it ignores empty input. addListener first fills
 * storage from the component link service if nothing is stored yet, then passes the current value
 * straight to the callback. The constructor is private, so SingletonHolder creates the only
 * instance.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class LinkRouteManager private constructor() {

    companion object {
        @JvmField
        val storageId = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        @JvmField
        val storageKey = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        @JvmStatic
        val instance: LinkRouteManager = SingletonHolder.holderInstance
    }

    object SingletonHolder {
        val holderInstance = LinkRouteManager()
    }


    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    private val initialized = AtomicBoolean(false)

    /**
     * This is public and mutable, and navigateToRoute reads it at call time, so it must be set
     * before navigating.
     */
    var routeValue: String =
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    /**
     * An empty string here means "not loaded yet". While both the cache and the stored value are
     * empty, every loadValue call reads storage again.
     */
    private var cachedValue: String = ""


    private fun readComponentValue(): String {
        return ComponentManager
            .getInstance()
            .linkRouteService()
            .getLinkValue() ?: ""
    }

    fun getInitializedFlag(): AtomicBoolean = initialized
    fun saveValue(value: String) {
        // Empty input is dropped, so an empty or null service result never overwrites a value that
        // was already stored or cached.
        if (value.isNotEmpty()) {
            cachedValue = value
            MmkvManager.getInstance().getMmkv(storageId).encode(storageKey, value)
        }
    }

    fun addListener(callback: (String) -> Unit) {
        // The service is asked only when the cache and storage are both empty. A null result
        // becomes an empty string, which saveValue ignores, so in that case the callback receives
        // an empty string.
        if (loadValue().isEmpty()) {
            var readComponentValue =
                ComponentManager.getInstance().linkRouteService().getLinkValue()
            saveValue(readComponentValue ?: "")
        }
        // The callback runs once, right away, on the caller's thread.
        callback(loadValue())
    }

    fun getListenerList(): CopyOnWriteArrayList<(String) -> Unit> = listeners
    fun removeListener(callback: (String) -> Unit) {
        listeners.remove(callback)
    }

    fun loadValue(): String {
        // decodeString may return null, and that maps to an empty string, so this method never
        // returns null.
        if (cachedValue.isEmpty()) {
            cachedValue =
                MmkvManager.getInstance().getMmkv(storageId).decodeString(storageKey, "") ?: ""
        }
        return cachedValue
    }

    fun navigateToRoute() {
        // If routeValue is empty, nothing is built and no navigation happens. Otherwise routeValue
        // is the last string extra on the route.
        if (routeValue.isNotEmpty()) {
            ARouter.getInstance()
                .build(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                .withBoolean(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), true
                )
                .withBoolean(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), true
                )
                .withString(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), " "
                )
                .withBoolean(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), false
                )
                .withBoolean(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), true
                )
                .withString(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), routeValue
                )
                .navigation()
        }
    }
}
