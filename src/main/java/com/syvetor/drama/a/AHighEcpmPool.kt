/*
 * Process-wide singleton that owns a fixed list of four AHighEcpmDramaA instances, created in
 * init. All of them share one loaded-callback, which fans each load event out to the listeners
 * registered through addCallback. loadAll starts loading on every instance. getValidCaches asks
 * the component cache provider for each instance's position and merges the results into one sorted
 * set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.SortedSets
import unnamed.StringDecoder

/**
 * 高广告类型ecpm组件 - 缓存广告
 */
class AHighEcpmPool private constructor() {

    companion object {
        /**
         * lazy creates the pool on the first getInstance call, synchronized by default, so every
         * caller shares one instance.
         */
        private val INSTANCE by lazy {
            AHighEcpmPool()
        }

        /**
         * 获取实例
         *
         * @return 实例
         */
        fun getInstance(): AHighEcpmPool {
            return INSTANCE
        }
    }

    private val dramas: MutableList<AHighEcpmDramaA> = ArrayList()
    private val callbacks: MutableList<(AHighEcpmDramaA) -> Unit> = ArrayList()
    /**
     * Invokes listeners in the order they were added; a listener added twice runs twice per load.
     */
    private val onAdLoadedCallback = { drama: AHighEcpmDramaA ->
        callbacks.forEach { callback ->
            callback.invoke(drama)
        }
    }

    /**
     * 全部加载一遍广告
     */
    fun loadAll() {
        for (drama in dramas) {
            drama.load()
        }
    }

    /**
     * 移除广告加载回调
     */
    fun removeCallback(callback: (AHighEcpmDramaA) -> Unit) {
        // Lambdas match by reference, so the same lambda object given to addCallback must be
        // passed here; only its first occurrence is removed.
        callbacks.remove(callback)
    }

    /**
     * 添加广告加载回调
     * @param callback 回调
     */
    fun addCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.add(callback)
    }

    /**
     * 获取池子中全部有效广告缓存关联
     *
     * @return 有效广告缓存关联集合
     */
    fun getValidCaches(): Set<ValidCache> {
        val pool = SortedSets.sortedSetOf<ValidCache>() // 排序的set
        for (drama in dramas) {
            val caches = ComponentManager.getInstance().getCacheProvider()
                .getValidCaches(drama.position, 6)
            if (caches.isNotEmpty()) {
                pool.addAll(caches)
            }
        }
        return pool
    }

    // 默认添加4个广告实例
    init {
        // Kotlin runs initializers in declaration order, so onAdLoadedCallback is already set
        // here; moving this block above it would hand null to the instances.
        dramas.apply {
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
            add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        }
    }
}
