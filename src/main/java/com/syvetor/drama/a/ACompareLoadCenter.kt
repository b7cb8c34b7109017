/*
 * Runs a price comparison across several ad positions for one caller request and then shows the
 * winner. startLoading creates one AdManager per position key, records each as a CompareItem in
 * itemsByRequest and starts loading. Each load result comes back through LoadCallback to
 * updateStates, which marks the item and, once no item is still pending, asks findBestMatch for a
 * winner and tells the caller's listener. launchTarget is called afterwards to pick the winner
 * again and either open CPOnSPage or show the loaded ad. Entries stay in the map until
 * removeRequest is called.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdManager
import unnamed.AdListener2
import unnamed.AdRequest
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.StatusInfo
import unnamed.StringDecoder

/**
 * The constructor is private; callers reach the single shared object through the companion's
 * instance property.
 */
class ACompareLoadCenter private constructor() {
    /**
     * Caller-owned description of one comparison: the activity to load in, the listener that
     * receives the outcome, and the positions keyed by position id. It is also the key in
     * itemsByRequest, so the same object must be passed to startLoading, launchTarget and
     * removeRequest.
     */
    open class CompareRequest {
        open class CompareValue {
            /**
             * Multiplier applied to this position's eCPM in findBestMatch; 1.0 leaves the price
             * unchanged.
             */
            var value: Double = 1.0
            /**
             * Checked by launchTarget: STATE_ACTIVE sends the winner to CPOnSPage, while any other
             * value, including the default -1, shows the loaded ad directly.
             */
            var state: Int = -1

            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + state +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value + ")"
            }

            companion object {
                const val STATE_ACTIVE = 1
            }
        }

        var activity: Activity? = null
        var listener: AdListener2? = null
        var values: Map<String, CompareValue>? = null
    }

    /**
     * Tracking record for one position within one request, linking its key and CompareValue to the
     * AdManager that loads it.
     */
    open class CompareItem {
        var request: AdManager? = null
        var key: String? = null
        var value: CompareRequest.CompareValue? = null
        /**
         * Load state: 1 while waiting, 2 once loaded with eCPM text, 3 once answered without it;
         * set in startLoading and updateStates.
         */
        var state: Int = 0
    }

    /**
     * Per request, one item per position loaded for it; calling startLoading again with the same
     * request appends to the existing list. Concurrent collections let load callbacks update items
     * while other calls read them.
     */
    private val itemsByRequest: ConcurrentHashMap<CompareRequest, CopyOnWriteArrayList<CompareItem>> = ConcurrentHashMap()

    fun startLoading(request: CompareRequest, timeout: Long? = null) {
        // An empty map still reports failure, posted through DelayedTaskRunner; a null map falls
        // through the let below and notifies nothing.
        if (request.values?.isEmpty() == true) {
            DelayedTaskRunner.post {
                notifyEmpty(request)
            }
            return
        }
        request.values?.let { values ->
            for ((key, compareValue) in values) {
                val value = compareValue.value
                val adRequest = AdRequest().apply {
                    setActivity(request.activity)
                    setPositionId(key)
                }
                val ad = AdManager(adRequest)

                // The listener is attached before loading starts, and LoadCallback carries this
                // request and ad back to updateStates.
                ad.setAdListener(LoadCallback(key, value, this, request, ad))
                // The item is registered before the load starts, so even an immediate callback
                // finds it in the list and can mark it.
                val items : CopyOnWriteArrayList<CompareItem>? =  if (itemsByRequest.containsKey(request)) itemsByRequest[request] else CopyOnWriteArrayList()
                items?.let {
                    val compareItem = CompareItem().apply {
                        state = CompareRequest.CompareValue.STATE_ACTIVE
                        this.request = ad
                        this.key = key
                        this.value = compareValue
                    }
                    it.add(compareItem)
                    itemsByRequest[request] = it
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
                // A null, zero or negative timeout falls back to the plain load.
                if (timeout != null && timeout > 0) {
                    ad.loadAdWithTimeout(timeout)
                } else {
                    ad.loadAd()
                }
            }
        }
    }

    /**
     * Called once per load result through dispatchUpdate, and does nothing if the request was
     * removed. Example: positions A, B and C; A loads with eCPM (state 2) while B and C are still
     * 1, so nothing is reported; once B fails (3) and C loads (2), the last answer finds no item
     * at 1 and a notification is posted.
     */
    internal fun updateStates(name: String, request: CompareRequest, ad: AdManager) {
        var msg : String

        if (itemsByRequest.containsKey(request)) {
            val items = itemsByRequest[request]
            var hasEcpm = false
            var isLoaded = true
            val adInfo = ad.getAdInfo()

            // Non-empty eCPM text is what separates a usable bid (state 2) from a result with
            // nothing to compare (state 3), whether the load succeeded or failed.
            if (!TextUtils.isEmpty(adInfo.getEcpmText())) {
                hasEcpm = true
                msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.getEcpm()
            } else {
                msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name
            }

            if (items == null) return

            // mark the answered ad; the rest still waiting keeps the batch open
            items.forEach { item ->
                if (ad == item.request) {
                    if (hasEcpm) {
                        item.state = 2
                    } else {
                        item.state = 3
                    }
                } else if (item.state == 1) {

                    isLoaded = false
                }

            }

            // Each call that finds no item at state 1 posts one notification: onAdLoaded if any
            // item is comparable, otherwise onAdFailed.
            if (isLoaded) {
                msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.values

                if(findBestMatch(request) != null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DelayedTaskRunner.post {
                        notifyDone(request)
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DelayedTaskRunner.post {
                        notifyFailed(request)
                    }

                }
            } else {
                msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.values
            }
        }
    }

    /**
     * Returns the item with the highest eCPM times multiplier among items at state 2 whose ad
     * still reports eCPM text, or null when none qualify. The force flag only changes the text
     * assembled in msg; the choice is the same either way.
     */
    private fun findBestMatch(request: CompareRequest, force: Boolean = false): CompareItem? {
        var msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (force) {
            msg += StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            msg += StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        msg += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.values

        var bestOne: CompareItem? = null
        if (itemsByRequest.containsKey(request)) {
            val items = itemsByRequest[request]
            items?.forEach { item ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val itemRequest = item.request
                if(item.state == 2) {
                    itemRequest?.let {
                        val itemAdInfo = it.getAdInfo()
                        if (!TextUtils.isEmpty(itemAdInfo.getEcpmText())) {
                            var msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.key +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemAdInfo.getEcpm() +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.value?.value
                            msg += "\u300d"
                            if (bestOne == null) {
                                msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.key +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemAdInfo.getEcpm() +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.value?.value
                                msg += "\u300d"
                                bestOne = item
                            } else {
                                val bestAdInfo = bestOne!!.request?.getAdInfo()
                                val ecpm1: Double? = bestAdInfo?.getEcpm()
                                val ecpm2: Double? = itemAdInfo.getEcpm()
                                // If either eCPM comes back null, the candidate is skipped and the
                                // current best stays.
                                if (ecpm1 != null && ecpm2 != null) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // compare prices weighted by their multipliers
                                    val value1 = DecimalMath.multiplyDouble(ecpm1, (bestOne!!.value?.value?: 1.0))
                                    val msg1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestOne!!.key +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestAdInfo?.getEcpm() +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestOne!!.value?.value +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value1 + "\u300d"
                                    val value2 = DecimalMath.multiplyDouble(ecpm2, (item.value?.value?: 1.0))
                                    val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.key +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemAdInfo.getEcpm() +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.value?.value +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value2 + "\u300d"
                                    // Strictly greater wins, so ties keep the earlier item in list
                                    // order. Example: best has eCPM 10 with multiplier 1.2, giving
                                    // 12, and the item has 11 with 1.0, giving 11, so the best
                                    // stays; with multiplier 1.2 the item would give 13.2 and take
                                    // over.
                                    if (value2 > value1) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.key +
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm2 +
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.value?.value + "\u300d"
                                        bestOne = item
                                    } else {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestOne!!.key +
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm1 +
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestOne!!.value?.value + "\u300d"
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (bestOne == null) {
            msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val ecpm1: Double? = bestOne!!.request?.getAdInfo()?.getEcpm()
            msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestOne!!.key +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm1 + "\u300d"
        }
        if (force) {
            msg += StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            msg += StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        msg += StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return bestOne
    }

    /**
     * Shows the winner of a finished comparison. An active winner opens CPOnSPage with its
     * position key and the caller's listener; any other winner shows its own loaded ad in the
     * request's activity. No winner, a winner without a value, or an active winner with no top
     * activity or key all end in onAdShowFailed with code -1; an active winner never falls back to
     * showing the loaded ad.
     */
    fun launchTarget(request: CompareRequest) {
        val bestOne = findBestMatch(request, true)
        if (bestOne != null) {
            val bestValue = bestOne.value
            if (bestValue != null) {
                val adRequest = bestOne.request
                if (bestValue.state == CompareRequest.CompareValue.STATE_ACTIVE) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity != null) {
                        val name = bestOne.key
                        if (name != null) {
                            val topActivity = ActivityUtils.getTopActivity()
                            CPOnSPage.launch(topActivity, name, request.listener)
                            return
                        }
                    }
                } else if (adRequest != null) {
                    adRequest.showAdInActivity(request.activity)
                    return
                }
            }
        }
        DelayedTaskRunner.post {
            notifyError(request)
        }
    }

    /**
     * Loads and shows one position directly, with no listener and no entry in itemsByRequest, so
     * it never takes part in a comparison.
     */
    fun loadSingle(name: String, activity: Activity) {
        val adRequest = AdRequest().apply {
            setActivity(activity)
            setPositionId(name)
        }
        AdManager(adRequest).showAd()
    }

    /**
     * After removal, late load callbacks for this request find no entry in updateStates and are
     * ignored, and launchTarget finds no winner and reports onAdShowFailed.
     */
    fun removeRequest(request: CompareRequest) {
        itemsByRequest.remove(request)
    }

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val instance: ACompareLoadCenter
            get() = instanceLazy.value

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val instanceLazy = lazy { ACompareLoadCenter() }

        /**
         * Entry point LoadCallback uses to hand a load result to updateStates.
         */
        fun dispatchUpdate(center: ACompareLoadCenter, name: String, request: CompareRequest, ad: AdManager) {
            center.updateStates(name, request, ad)
        }

        /**
         * Each notify helper is run only through DelayedTaskRunner.post, never inline from
         * startLoading, updateStates or launchTarget.
         */
        private fun notifyDone(request: CompareRequest) {
            request.listener?.onAdLoaded()
        }

        private fun notifyFailed(request: CompareRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Used when the request has an empty position map, before any ad is created.
         */
        private fun notifyEmpty(request: CompareRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Reports a failed launch through the show-failure callback rather than as a load failure.
         */
        private fun notifyError(request: CompareRequest) {
            request.listener?.onAdShowFailed(StatusInfo(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }
}
