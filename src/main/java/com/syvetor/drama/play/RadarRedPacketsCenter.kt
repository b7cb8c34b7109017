/*
 * Keeps a single shared scanner that watches a pool of high-eCPM ad caches and offers one cache at
 * a time through onAdCheck when it passes the user's threshold. startScan registers a pool
 * callback, runs a scan, queues one more after a minute and then loads the pool. Further scans
 * come from that callback or from 10-second reposts. Caches that pass move into pendingCaches and
 * shownCaches, and awaitingResult blocks further scans until the onAdCheck completion lambda runs.
 * startWatchBigVideo loads and shows a separate ad and requests episode info once it closes.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AppHelper
import unnamed.SortedSets
import unnamed.StringDecoder
import unnamed.ThresholdChecker
import unnamed.TripleCallback

class RadarRedPacketsCenter {

    companion object {
        /**
         * Used only by scheduleScan; the repost after an onAdCheck completion uses 10 seconds
         * instead.
         */
        private const val scanDelayMillis = 60_000L

        @JvmField
        val placeholderText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        fun getInstance(): RadarRedPacketsCenter = resolveInstance()

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get the same
         * instance.
         */
        private val instanceLazy = lazy { RadarRedPacketsCenter() }
        private fun resolveInstance(): RadarRedPacketsCenter = instanceLazy.value
    }

    private val pendingCaches = SortedSets.sortedSetOf<ValidCache>()
    /**
     * Nothing shown here ever clears this set, not even release, so a URL is reported through
     * onCacheFound at most until it is offered once.
     */
    private val shownCaches = SortedSets.sortedSetOf<ValidCache>()

    /**
     * Set by pauseScan; cleared by resumeScanLater and stopScan.
     */
    private var scanPaused: Boolean = false

    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler: Handler get() = handlerLazy.value
    var onListUpdated: ((Set<ValidCache>) -> Unit)? = null

    var onCacheFound: ((ValidCache) -> Unit)? = null

    /**
     * Receives the force flag, the cache and a completion lambda; until that lambda is called,
     * awaitingResult stays true and every scan returns early.
     */
    var onAdCheck: TripleCallback<Boolean, ValidCache, (() -> Unit), Unit>? = null

    /**
     * Created once and kept after stopScan, so the same instance is removed from and re-added to
     * the pool.
     */
    private var onAdLoaded: ((AHighEcpmDramaA) -> Unit)? = null
    private var awaitingResult: Boolean = false

    /**
     * One Runnable instance, so removeCallbacks(scanRunnable) can find what postDelayed queued.
     */
    private val scanRunnableLazy = lazy { Runnable { scanRedPackets() } }
    private val scanRunnable: Runnable get() = scanRunnableLazy.value


    private val adManager = AdManager(AdRequest().apply {
        setContext(AppHelper.getApplication())
        setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    private fun hasPendingUrl(url: String): Boolean = pendingCaches.any { it.url == url }
    private fun hasShownUrl(url: String): Boolean = shownCaches.any { it.url == url }

    // Drops pending entries that left the pool and takes the next one; otherwise reports
    // whether any pooled cache passes the eCPM threshold.
    fun pollCandidate(): Boolean {
        val validCaches = AHighEcpmPool.getInstance().getValidCaches()

        if (validCaches.isNotEmpty()) {
            // Pruning runs only for a non-empty pool; with an empty pool pending entries survive
            // here, unlike in scanRedPackets.
            val toRemove = pendingCaches.filter { pending ->
                validCaches.none { it.url == pending.url }
            }
            pendingCaches.removeAll(toRemove)
        }

        if (pendingCaches.isNotEmpty()) {
            // The head is removed and discarded; the caller only learns that one existed.
            pendingCaches.pollFirst()
            return true
        }

        if (validCaches.isNotEmpty()) {
            for (cache in validCaches) {
                // When DataCenter has no user info, every cache is skipped and the method returns
                // false.
                val userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache() ?: continue
                val passed = unnamed.ThresholdChecker.checkThreshold(userInfo.highEcpmJudgeList, userInfo.highEcpmComparePre, cache.ecpm.toString())
                if (passed) {
                    return true
                }
            }
        }

        return false
    }

    fun startScan() {
        if (onAdLoaded == null) {
            onAdLoaded = { scanRedPackets(force = false) }
        }
        onAdLoaded?.let { AHighEcpmPool.getInstance().addCallback(it) }
        // Clears a wait left over from an earlier run so the first scan is not blocked.
        awaitingResult = false
        scheduleScan()
        AHighEcpmPool.getInstance().loadAll()
    }

    /**
     * The 60-second post is one-shot: scanRunnable calls scanRedPackets, which does not post it
     * again.
     */
    private fun scheduleScan() {
        scanRedPackets()
        handler.removeCallbacks(scanRunnable)
        handler.postDelayed(scanRunnable, scanDelayMillis)
    }

    fun pauseScan() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Posts already queued still fire but return at the paused check.
        scanPaused = true
    }

    fun resumeScanLater() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanPaused = false
        // This lambda is not scanRunnable, so removeCallbacks(scanRunnable) never cancels it; only
        // release's removeCallbacksAndMessages does.
        handler.postDelayed({ scanRedPackets(force = false) }, 10_000L)
    }

    // Offers the first new cache that beats the pending ones and passes the threshold,
    // then waits for the check callback before scanning again.
    fun scanRedPackets(force: Boolean = false) {
        // Cancels a queued run so a direct call is not followed by a duplicate scan.
        handler.removeCallbacks(scanRunnable)

        if (scanPaused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (awaitingResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val validCaches = AHighEcpmPool.getInstance().getValidCaches()
        if (validCaches.isNotEmpty()) {
            // Reported before any threshold check, so onCacheFound can see a cache that is never
            // offered.
            val newCache = validCaches.firstOrNull { !hasShownUrl(it.url) }
            if (newCache != null) {
                onCacheFound?.invoke(newCache)
            }
            val fh1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCaches
            val toRemove = pendingCaches.filter { pending ->
                validCaches.none { it.url == pending.url }
            }

            pendingCaches.removeAll(toRemove)
            val fh2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (cache in validCaches) {
                // Already pending: the list is refreshed and the cache is skipped.
                if (hasPendingUrl(cache.url)) {
                    onListUpdated?.invoke(pendingCaches)
                    continue
                }
                val cacheEcpm = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm

                if (pendingCaches.isNotEmpty()) {
                    val firstEcpm = pendingCaches.first().ecpm
                    // Stops at the first new cache not beating the pending head. Example: head
                    // eCPM 50, pool [40, 80]: 40 breaks the loop, so 80 is never checked.
                    if (firstEcpm >= cache.ecpm) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        break
                    }
                }
                // Without user info, passed is false and no cache is offered.
                val userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache()
                val passed = userInfo?.let {
                    unnamed.ThresholdChecker.checkThreshold(
                        it.highEcpmJudgeList,
                        it.highEcpmComparePre,
                        cache.ecpm.toString()
                    )
                } ?: false

                if (passed) {
                    val passMsg = StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) +
                            cache.ecpm
                    pendingCaches.add(cache)
                    shownCaches.add(cache)
                    val fh3 = StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + pendingCaches
                    onListUpdated?.invoke(pendingCaches)

                    // Set before invoking, so a completion lambda that runs synchronously still
                    // leaves the flag false.
                    awaitingResult = true
                    onAdCheck?.invoke(force, cache) {
                        awaitingResult = false
                        handler.removeCallbacks(scanRunnable)
                        handler.postDelayed(scanRunnable, 10_000L)
                    }
                    // Returns because the list was already reported just above.
                    return
                }
            }
        } else {
            // An empty pool drops every pending entry.
            pendingCaches.clear()
        }

        onListUpdated?.invoke(pendingCaches)
    }

    // Whether a red packet found by the scan is still waiting to be shown
    fun hasValidCache(): Boolean = pendingCaches.isNotEmpty()

    // Offers the waiting red packet again, then scans on once it is handled
    fun showValidCache(force: Boolean) {
        // The cache stays in pendingCaches; it is only read, not removed.
        val cache = pendingCaches.firstOrNull() ?: return
        awaitingResult = true
        onAdCheck?.invoke(force, cache) {
            awaitingResult = false
            handler.removeCallbacks(scanRunnable)
            handler.postDelayed(scanRunnable, 10_000L)
        }
    }

    // The play page is gone: stop scanning and let go of its callbacks
    fun release() {
        stopScan()
        // Also drops the lambda posted by resumeScanLater, which stopScan alone cannot cancel.
        handler.removeCallbacksAndMessages(null)
        onListUpdated = null
        onCacheFound = null
        onAdCheck = null
        pendingCaches.clear()
    }

    fun stopScan() {
        // Only unregisters; onAdLoaded stays set for the next startScan.
        onAdLoaded?.let { AHighEcpmPool.getInstance().removeCallback(it) }
        scanPaused = false
        awaitingResult = false
    }

    fun startWatchBigVideo(
        activity: Activity,
        cache: ValidCache,
        episodeIndex: Int,
        episodeCount: Int,
        callback: (String?) -> Unit
    ) {
        // The listener is replaced on each call, so only the latest call's callback is used.
        adManager.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adManager.showAdWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Goes through the same paused and awaiting guards as any other scan.
                scanRedPackets()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                callback.invoke(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                DataCenter.Companion.getInstance()
                    .requestEpisodeInfo(
                        episodeIndex,
                        if (episodeCount == 0) 1 else episodeCount, 1, { callback.invoke(it) }
                    )
            }
        })
        adManager.loadAd()
    }
}
