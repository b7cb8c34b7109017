/*
 * Wraps the DJX short-drama service in callback methods that return DramaInfo lists, and builds a
 * configured drama detail widget. Each single-page fetch first checks that the SDK has started. It
 * then converts every returned DJXDrama through toDramaItem. A missing SDK start, a null result or
 * an error all produce an empty list. The load-all methods call a page fetch again and again from
 * page 1, adding to one shared mutable list until a page comes back empty. requestDramas and
 * requestDrama2 retry failures on a main-looper Handler, with retry counters kept in instance
 * fields. createDramaDetailWidget keeps local state that both the unlock listener and the play
 * listener capture, and returns a DpWidgetDramaDetail that forwards to the SDK widget.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import unnamed.DelayedTaskRunner
import unnamed.DpWidgetDramaDetail
import unnamed.DetailRequest
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.StringDecoder

class DramaLoader {
    companion object {
        /**
         * 从Drama对象提取数据并设置到DramaInfo模型中
         * @param drama Drama对象
         * @return 填充了数据的DramaInfo对象，如果drama为null则返回null
         */
        fun toDramaItem(drama: DJXDrama?): DramaInfo? {
            // A null input gives null, so callers such as mapNotNull drop missing entries instead
            // of building empty models.
            if (drama == null) return null

            return DramaInfo().apply {
                // 从drama中提取基本信息
                dramaId = drama.id.toString()
                title = drama.title
                coverImage = drama.coverImage
                status = drama.status  // 使用Drama的状态字段
                total = drama.total
                current = drama.index
                type = drama.type
                description = drama.desc
                scriptName = drama.scriptName
                scriptAuthor = drama.scriptAuthor
                csjDrama = drama
            }
        }
    }

    /**
     * 分页加载完整短剧列表（通过search_drama接口)
     * @param query 搜索关键词
     * @param isFuzzy 是否模糊搜索
     * @param callBack 完成回调
     */
    fun searchAllDramas(
        query: String, isFuzzy: Boolean, callBack: (List<DramaInfo>) -> Unit
    ) {
        // Starts at page 1 with a fresh accumulator; the callback is called once, with that same
        // list after all pages are added.
        searchDrama(query, isFuzzy, 1, mutableListOf(), callBack)
    }

    /**
     * 递归分页加载所有搜索结果（通过searchDrama接口）
     * @param page 当前页码
     * @param allGZdpDramas 累积的所有短剧列表
     * @param callBack 完成回调
     */
    private fun searchDrama(
        query: String, isFuzzy: Boolean, page: Int, allGZdpDramas: MutableList<DramaInfo>, callBack: (List<DramaInfo>) -> Unit
    ) {
        // Every page asks for Int.MAX_VALUE items, and the loop stops only on an empty page. For
        // example, pages of 30, 12 and then 0 items deliver 42. Because an error or an unstarted
        // SDK also yields an empty list, a failure ends the loop and returns whatever was gathered
        // so far.
        searchDramaPage(query, isFuzzy,page, Int.MAX_VALUE) { dramas ->
            if (dramas.isEmpty()) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${allGZdpDramas.size}"
                callBack(allGZdpDramas)
            } else {
                // Pages are appended in request order; no de-duplication is done, so an item
                // repeated across pages appears twice.
                allGZdpDramas.addAll(dramas)
                searchDrama(query, isFuzzy,page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 加载完整短剧列表
     * @param callBack 完成回调
     */
    fun loadAllDramas(callBack: (List<DramaInfo>) -> Unit) {
        // Same accumulate-until-empty loop as searchAllDramas, but over the full catalogue
        // request.
        requestAllDrama(1, mutableListOf(), callBack)
    }

    /**
     * 递归分页加载所有短剧（通过RequestAllDrama接口）
     * @param page 当前页码
     * @param allGZdpDramas 累积的所有短剧列表
     * @param callBack 完成回调
     */
    private fun requestAllDrama(
        page: Int, allGZdpDramas: MutableList<DramaInfo>, callBack: (List<DramaInfo>) -> Unit
    ) {
        // Ends when requestAllDrama2 reports an empty page, which also happens on error or when
        // the SDK has not started.
        requestAllDrama2(page, Int.MAX_VALUE) { dramas ->
            if (dramas.isEmpty()) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${allGZdpDramas.size}"
                callBack(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(dramas)
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 加载推荐短剧列表
     * @param callBack 完成回调
     */
    fun loadAllRecommendDramas(callBack: (List<DramaInfo>) -> Unit) {
        // Recommended list loading, stopping on an empty page or once at least 1000 items are
        // held.
        requestAllDramaByRecommend(1, mutableListOf(), callBack)
    }

    /**
     * 递归分页加载推荐短剧
     * @param page 当前页码
     * @param allGZdpDramas 累积的所有短剧列表
     * @param callBack 完成回调
     */
    private fun requestAllDramaByRecommend(
        page: Int, allGZdpDramas: MutableList<DramaInfo>, callBack: (List<DramaInfo>) -> Unit
    ) {
        requestAllRecommendDramas(page, Int.MAX_VALUE) { recommendDramas ->
            if (recommendDramas.isEmpty()) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${allGZdpDramas.size}"
                callBack(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(recommendDramas)
                // 最大加载数量限制为1000个
                if (allGZdpDramas.size >= 1000) {
                    callBack(allGZdpDramas)
                } else {
                    requestAllDramaByRecommend(page + 1, allGZdpDramas, callBack)
                }
            }
        }
    }

    /**
     * 分页搜索短剧
     * @param page 页码，从1开始
     * @param pageSize 每页数量
     * @param callBack 请求结果回调，返回DramaInfo列表
     */
    fun searchDramaPage(
        query: String,
        isFuzzy: Boolean,
        page: Int,
        pageSize: Int,
        callBack: (List<DramaInfo>) -> Unit
    ) {
        // Without a started SDK the callback gets an empty list at once and no service call is
        // made.
        if (!DJXSdk.isStartSuccess()) {
            callBack(ArrayList())
            return
        }
        // The page is requested with the caller's query, fuzzy flag, page and page size; the
        // results arrive through the IDJXDramaCallback below.
        DJXSdk.service().searchDrama(query, isFuzzy,page, pageSize, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama>?, extraInfo: MutableMap<String, Any>?) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramas?.size}"
                // A null list from the service is reported the same way as no results: an empty
                // list.
                if (dramas != null) {
                    // 将Drama列表转换为DramaInfo列表
                    val items = ArrayList<DramaInfo>()
                    dramas.forEach { drama ->
                        val item = toDramaItem(drama)
                        if (item != null) {
                            items.add(item)
                        }
                    }
                    callBack(items)
                } else {
                    callBack(ArrayList())
                }
            }

            override fun onError(code: Int, msg: String?) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$code${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$msg"
                // Errors are turned into an empty list, so callers cannot tell a failure from an
                // empty page; the paging loops above therefore stop on failure.
                callBack(ArrayList())
            }
        })
    }

    /**
     * 获取完整短剧列表
     * @param page 页码，从1开始
     * @param pageSize 每页数量
     * @param callBack 请求结果回调，返回DramaInfo列表
     */
    fun requestAllDrama2(
        page: Int,
        pageSize: Int,
        callBack: (List<DramaInfo>) -> Unit
    ) {
        // Same start guard as searchDramaPage.
        if (!DJXSdk.isStartSuccess()) {
            callBack(ArrayList())
            return
        }
        // Page and size are passed through unchanged, with the fixed boolean argument true.
        DJXSdk.service().requestAllDrama(
            page, pageSize, true,
            object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(dramas: List<DJXDrama>?, mapInfo: Map<String, Any>?) {
                    // 仅解码日志文本，不输出
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramas?.size}"
                    if (dramas != null) {
                        // 将Drama列表转换为DramaInfo列表
                        val items = ArrayList<DramaInfo>()
                        dramas.forEach { drama ->
                            val item = toDramaItem(drama)
                            if (item != null) {
                                items.add(item)
                            }
                        }
                        callBack(items)
                    } else {
                        callBack(ArrayList())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // 仅解码日志文本，不输出
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$code${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$msg"
                    // As with search, an error gives an empty list, which ends requestAllDrama's
                    // loop.
                    callBack(ArrayList())
                }

            }
        )
    }

    /**
     * Retry counter shared by every requestDramas call on this instance; it is reset on success
     * and after giving up.
     */
    private var dramasRetryCount = 0
    /**
     * The Handler is created on first use and bound to the main looper, so delayed retries run on
     * the main thread.
     */
    private val dramaIdsHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdsRetryCountHandler get() = dramaIdsHandlerLazy.value
    fun requestDramas( dramaIds: List<Long>, callBack: (List<DramaInfo>) -> Unit ) {
        // Clearing the handler first cancels any retry still pending from an earlier call, so the
        // newest call replaces it; the cancelled call's callback gets nothing from that retry.
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        if (!DJXSdk.isStartSuccess()) {
            callBack(ArrayList())
            return
        }
        // The ids are sent in one request; the result list's element type is nullable, and the
        // loop below skips null elements.
        DJXSdk.service().requestDrama( dramaIds, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama?>?, mapInfo: Map<String, Any>?) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramas?.size}"
                // A success resets the counter and cancels queued retries, so a later failure
                // again gets the full three retries.
                dramasRetryCount = 0
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                // 将Drama列表转换为DramaInfo列表
                if (dramas != null) {
                    val items = ArrayList<DramaInfo>()
                    dramas.forEach { drama ->
                        val item = toDramaItem(drama)
                        if (item != null) {
                            items.add(item)
                        }
                    }
                    callBack(items)
                } else {
                    callBack(ArrayList())
                }
            }

            override fun onError(code: Int, msg: String?) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$code${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$msg"
                // Each retry is posted after 200 ms, and the counter rises after the retried call
                // is issued. Assuming errors arrive after that, failures at counts 0, 1 and 2 each
                // schedule a retry, and the fourth failure sees 3. That means at most four
                // requests are made, with one empty-list callback at the end.
                if (dramasRetryCount < 3) {
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdsRetryCountHandler.postDelayed({
                        requestDramas(dramaIds, callBack)
                        dramasRetryCount++
                    }, 200L)
                }else{
                    // The counter is reset before the final callback so the next requestDramas
                    // call starts from zero.
                    dramasRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    callBack(ArrayList())
                }
            }
        } )

    }

    /**
     * 获取推荐短剧列表
     * @param page 页码，从1开始
     * @param pageSize 每页数量
     * @param callBack 请求结果回调，返回DramaInfo列表
     */
    fun requestAllRecommendDramas(
        page: Int,
        pageSize: Int,
        callBack: (List<DramaInfo>) -> Unit
    ) {
        // Same start guard as the other page fetches.
        if (!DJXSdk.isStartSuccess()) {
            callBack(ArrayList())
            return
        }
        // Requests one page of recommended dramas; requestAllDramaByRecommend drives the page
        // numbers.
        DJXSdk.service().requestAllDramaByRecommend(
            page, pageSize,
            object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(dramas: List<DJXDrama>?, mapInfo: Map<String, Any>?) {
                    // 仅解码日志文本，不输出
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramas?.size}"
                    if (dramas != null) {
                        // 将Drama列表转换为DramaInfo列表
                        val items = ArrayList<DramaInfo>()
                        dramas.forEach { drama ->
                            val item = toDramaItem(drama)
                            if (item != null) {
                                items.add(item)
                            }
                        }
                        callBack(items)
                    } else {
                        callBack(ArrayList())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // 仅解码日志文本，不输出
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$code${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$msg"
                    // Errors become an empty list, which ends the recommended paging loop.
                    callBack(ArrayList())
                }
            }
        )
    }

    /**
     * 获取观看历史短剧列表
     * @param callBack 请求结果回调，返回DramaInfo列表
     */
    fun requestDramaHistory(callBack: (List<DramaInfo>) -> Unit) {
        if (!DJXSdk.isStartSuccess()) {
            callBack(ArrayList())
            return
        }
        // History is fetched as a single page 1 of Int.MAX_VALUE items, with no paging loop and no
        // retry.
        DJXSdk.service().requestDramaHistory(1, Int.MAX_VALUE, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama>?, mapInfo: Map<String, Any>?) {
                // Null entries are dropped by mapNotNull; a null list or an error both give an
                // empty list.
                callBack(dramas?.mapNotNull { toDramaItem(it) } ?: ArrayList())
            }

            override fun onError(code: Int, msg: String?) {
                callBack(ArrayList())
            }
        })
    }

    /**
     * A counter and handler of its own, separate from requestDramas, so a retry loop in one method
     * does not cancel retries in the other.
     */
    private var dramaRetryCount = 0
    private val dramaHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdRetryCountHandler get() = dramaHandlerLazy.value
    fun requestDrama2(dramaId: Long, callBack: (DramaInfo?) -> Unit) {
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        if (!DJXSdk.isStartSuccess()) {
            callBack(null)
            return
        }
        // The single id is wrapped in a list and sent through the same requestDrama service call
        // as requestDramas.
        DJXSdk.service().requestDrama( mutableListOf(dramaId), object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama?>?, mapInfo: Map<String, Any>?) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramas?.size}"
                dramaRetryCount = 0
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                // 将Drama转换为DramaInfo
                if (!dramas.isNullOrEmpty()) {
                    callBack(toDramaItem(dramas[0]))
                } else {
                    callBack(null)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // 仅解码日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$code${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$msg"
                // Same schedule as requestDramas: up to three delayed retries 200 ms apart, then a
                // single null callback.
                if (dramaRetryCount < 3){
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdRetryCountHandler.postDelayed({
                        requestDrama2(dramaId, callBack)
                        dramaRetryCount++
                    }, 200L)

                }else{
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    dramaRetryCount = 0
                    callBack(null)
                }
            }
        }
        )
    }

    /**
     * Needs dramaInfo.csjDrama to be a DJXDrama. The lock setting is 20% of the episode count,
     * with 20 as the floor: 150 episodes gives 30, while 80 gives 20. The locals declared here are
     * captured by the listeners. _dramaDetailWidget stays null until the factory call near the
     * end, so widget calls made before then do nothing.
     */
    fun createDramaDetailWidget(
        dramaInfo: DramaInfo,
        componentConfig: DetailRequest,
    ): DpWidgetDramaDetail {
        /** 当前的剧目对象 */
        val drama = dramaInfo.csjDrama as DJXDrama
        // 当前自定义广告弹窗对应的剧集索引
        var currentDialogEpisodeIndex = -1  // 初始值设为-1，表示当前没有显示自定义广告页
        // 是否显示广告页（独立于currentDialogEpisodeIndex）
        var showCustomAd = false  // 用于跟踪当前是否处于广告页状态
        // 抖剧的组件
        var _dramaDetailWidget: IDJXWidget? = null
        // 当前位置
        var currentParentPage: Int = -1

        /**
         * 创建抖剧组件的配置对象
         */
        val config = DJXDramaDetailConfig
            .obtain(
                // 使用的解锁广告模式
                DJXDramaUnlockAdMode.MODE_SPECIFIC,
                ((drama.total * 0.2).takeIf { it > 20 } ?: 20).toInt(),
                object : IDJXDramaUnlockListener {
                    // Records which episode and mode the ad step is for. With unlock true it
                    // starts TTRewardActivity and forwards its show and verify events as a
                    // successful reward. With false it reports a shown ad and a failed reward at
                    // once.
                    private fun showRewardAd(callback: IDJXDramaUnlockListener.CustomAdCallback, index: Int, unlock: Boolean) {
                        currentDialogEpisodeIndex = index
                        showCustomAd = unlock
                        if(unlock) {
                            TTRewardActivity.start(onShow = {
                                callback.onShow("")
                            }, onVerify = {
                                callback.onRewardVerify(DJXRewardAdResult(true))
                            })
                        }else{
                            callback.onShow("")
                            callback.onRewardVerify(DJXRewardAdResult(false))
                        }
                    }
                    // The SDK calls this when an episode needs the custom ad step; its result
                    // flows back through the CustomAdCallback.
                    override fun showCustomAd(
                        curDrama: DJXDrama,
                        callback: IDJXDramaUnlockListener.CustomAdCallback
                    ) {
                        // 处理返回到广告页的情况
                        if (currentDialogEpisodeIndex == curDrama.index && showCustomAd) {
                            // The SDK asked again for the same episode while the ad flag was still
                            // set. The request is answered as failed, the widget jumps back to the
                            // last page index recorded by onDJXPageChange, and both state fields
                            // are cleared.
                            showRewardAd(callback, curDrama.index, false)
                            _dramaDetailWidget?.setCurrentDramaIndex(currentParentPage)
                            currentDialogEpisodeIndex = -1
                            showCustomAd = false
                            return
                        }
                        // The block check uses the episode being shown, while the ad request below
                        // uses the widget's starting drama together with the current episode
                        // index.
                        if (componentConfig.lockedDrama.isNeedBlock(
                                toDramaItem(curDrama),
                                curDrama.index
                            )
                        ) {
                            // Rewarded leads to the reward activity and success; cancelled reports
                            // a failed reward, so the episode stays locked.
                            componentConfig.lockedDrama.showAdIfNeeded(toDramaItem(drama), curDrama.index, object : DramaListener.AdCallback() {
                                override fun onRewarded() {
                                    showRewardAd(callback, curDrama.index, true)
                                }

                                override fun onCancel() {
                                    showRewardAd(callback, curDrama.index, false)
                                }
                            } )
                        } else {
                            // Episodes that lockedDrama does not block still go through the reward
                            // activity with unlock true.
                            showRewardAd(callback, curDrama.index, true)
                        }
                    }


                    override fun unlockFlowStart(
                        drama: DJXDrama,
                        callback: IDJXDramaUnlockListener.UnlockCallback,
                        map: Map<String, Any>?
                    ) {
                        // 仅解码日志文本，不输出
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${drama.id}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$map"
                        // The unlock is confirmed for this drama id with fixed values and the ad
                        // method only when map is non-null; with a null map, callback is never
                        // called.
                        if (map != null) {
                            callback.onConfirm(
                                DJXDramaUnlockInfo(
                                    drama.id,
                                    10,
                                    DJXDramaUnlockMethod.METHOD_AD,
                                    false
                                )
                            )
                        }
                    }

                    // Only builds log text; no state changes when the unlock flow ends.
                    override fun unlockFlowEnd(
                        drama: DJXDrama,
                        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                        map: Map<String, Any>?
                    ) {
                        // 仅解码日志文本，不输出
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${drama.id}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$errCode${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$map"
                    }
                })

        // A value of -1 in the request means the SDK default is kept; any other value is applied.
        componentConfig.let { componentConfig->
            componentConfig.bottomOffset.takeIf { it != -1 }?.let {
                config.setBottomOffset(it)
            }
            // Infinite scroll is turned off, so the widget plays only this drama.
            config.infiniteScrollEnabled(false)
            componentConfig.scriptTipsTopMargin.takeIf { it != -1 }?.let {
                config.setScriptTipsTopMargin(it)
            }

            // The SDK's own info, more, cellular toast, reward dialog, like and favourite controls
            // are all hidden; back is hidden only when no back handler is given.
            config.hideTopInfo(true)
            // 没有返回点击监听时隐藏返回键
            config.hideBack(componentConfig.onBackClick == null, componentConfig.onBackClick)
            config.hideMore(true)
            config.hideCellularToast(true)
            config.hideRewardDialog(true)
            config.hideBottomInfo(true)
            config.hideLikeButton(true)    // 点赞
            config.hideFavorButton(true)  // 收藏
        }

        // Most events are forwarded to componentConfig.lockedDrama; video play and page changes
        // also check lock state or record the page index.
        config.listener(object : IDJXDramaListener() {
            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                // The episode index is read from the event map by a decoded key and cast to Int.
                val index = map?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Int
                // For a blocked episode, after 300 ms the SDK fragment is paused and marked not
                // visible, then an ad is requested. A reward resumes playback after another 300
                // ms; a cancel keeps it paused.
                if (componentConfig.lockedDrama.isNeedBlock(dramaInfo, index)) {
                    DelayedTaskRunner.postDelayed(
                        {
                            // 在解锁流程开始时，暂停并禁用底层的抖剧Fragment
                            _dramaDetailWidget?.fragment?.onPause()
                            _dramaDetailWidget?.fragment?.userVisibleHint = false
                            componentConfig.lockedDrama.showAdIfNeeded(dramaInfo, index, object : DramaListener.AdCallback() {
                                override fun onRewarded() {
                                    DelayedTaskRunner.postDelayed({ resumePlayback(componentConfig, map) }, 300)
                                }
                                override fun onCancel() { _dramaDetailWidget?.fragment?.onPause(); _dramaDetailWidget?.fragment?.userVisibleHint = false }
                            })
                        },
                        300
                    )
                } else {
                    // Unblocked episodes pass the play event straight to lockedDrama.
                    componentConfig.lockedDrama.onDPVideoPlay(map)
                }
            }


            /**
             * 恢复短剧播放
             */
            private fun resumePlayback(componentConfig: DetailRequest, map: Map<String, Any>?) {
                // Resumes only when the fragment's lifecycle is already resumed: it calls
                // onResume, restores the visibility hint, then forwards the play event. Otherwise
                // nothing is resumed or forwarded.
                val fragment = _dramaDetailWidget?.getFragment()
                // 唤醒 Fragment
                if (fragment != null && fragment.isResumed) {
                    fragment.onResume()
                    fragment.userVisibleHint = true
                    componentConfig.lockedDrama.onDPVideoPlay(map)
                }
            }

            // Returning null adds no custom view.
            override fun createCustomView(p0: ViewGroup?, map: Map<String, Any>?): View? {
                return null
            }

            // The reward dialog, gallery and unlock dialog events are ignored.
            override fun onRewardDialogShow(map: Map<String, Any>?) {
                return
            }

            override fun onDramaGalleryShow(map: Map<String, Any>?) {
                return
            }

            override fun onDramaGalleryClick(map: Map<String, Any>?) {
                return
            }

            override fun onUnlockDialogAction(action: String?, map: Map<String, Any>?) {
                return
            }

            override fun onDramaSwitch(map: Map<String, Any>?) {
            }

            // Close and request events are forwarded unchanged to lockedDrama.
            override fun onDJXClose() {
                componentConfig.lockedDrama.onClose()
            }

            override fun onDJXRequestSuccess(dramas: MutableList<MutableMap<String, Any>>?) {
                componentConfig.lockedDrama.onRequestSuccess( dramas )
            }

            /**
             * 分集加载失败
             * @param code 错误码
             * @param msg 错误信息
             * @param extra 额外信息
             */
            override fun onDJXRequestFail(code: Int, msg: String?, extra: Map<String, Any>?) {
                componentConfig.lockedDrama.onRequestFail(code, msg, extra)
            }

            /** 分集切换回调
             * @param index 分集索引
             * @param map 额外信息
             */
            override fun onDJXPageChange(index: Int, map: Map<String, Any>?) {
                // Acts only when the map holds a positive Int under the decoded key. That value
                // becomes currentParentPage, which showCustomAd uses to jump back after a repeated
                // ad request.
                if (map != null && map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] is Int && (map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int > 0)) {
                    componentConfig.lockedDrama.onDPPageChange(index, map)
                    // The type was already checked above, so this cast matches the guard and the
                    // catch just ignores any exception.
                    try {
                        currentParentPage = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    }catch (e : Exception) {

                    }
                }
            }

            /** 视频暂停事件 */
            override fun onDJXVideoPause(map: Map<String, Any>?) {
                // Pause, continue, over, completion, seek, duration and request-start events are
                // passed on unchanged.
                componentConfig.lockedDrama.onDPVideoPause(map)
            }

            /**
             * 视频继续播放事件
             * @param map 额外信息
             */
            override fun onDJXVideoContinue(map: Map<String, Any>?) {
                componentConfig.lockedDrama.onDPVideoContinue(map)
            }

            /**
             * 视频播放结束事件
             * @param map 额外信息
             */
            override fun onDJXVideoOver(map: Map<String, Any>?) {
                componentConfig.lockedDrama.onVideoOver(map)
            }

            /**
             * 视频播放完成事件
             * @param map 额外信息
             */
            override fun onDJXVideoCompletion(map: Map<String, Any>?) {
                componentConfig.lockedDrama.onDPVideoCompletion(map)
            }

            /** 播放进度拖动回调 */
            override fun onDJXSeekTo(index: Int, progress: Long) {
                componentConfig.lockedDrama.onDPSeekTo(index, progress)
            }

            /** 播放进度变化回调 */
            override fun onDurationChange(progress: Long) {
                componentConfig.lockedDrama.onDurationChange(progress)
            }

            /**
             * 请求开始回调
             * @param map 额外信息
             */
            override fun onDJXRequestStart(map: Map<String, Any>?) {
                componentConfig.lockedDrama.onRequestStart(map)
            }
        })

        // Playback opens the drama at the episode stored in dramaInfo.current.
        val params = DJXWidgetDramaDetailParams.obtain(drama.id, dramaInfo.current, config)
        params.from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
        // 起始播放进度
        componentConfig.currentDuration.takeIf { it != -1 }?.let {
            params.currentDuration(it)
        }
        // The widget is created only after config and listeners are set up; from here on the
        // closures above can reach it.
        _dramaDetailWidget = DJXSdk.factory().createDramaDetail(params)
        // Every method uses !!, relying on the factory call above having returned a widget.
        return object : DpWidgetDramaDetail {
            // The index argument is ignored; only the progress is passed to the widget.
            override fun seekTo(index: Int, progress: Long) {
                // 只按进度跳转，索引未使用
                _dramaDetailWidget!!.seekTo(progress)
            }

            override fun destroy() { _dramaDetailWidget!!.destroy() }


            // Hands out the SDK widget's Fragment for the caller to host; the other methods
            // forward index, scroll, refresh and back-press queries.
            override fun getFragment(): Fragment = _dramaDetailWidget!!.fragment
            override fun getCurrentDramaIndex(): Int = _dramaDetailWidget!!.currentDramaIndex
            override fun setCurrentDramaIndex(index: Int) { _dramaDetailWidget!!.setCurrentDramaIndex(index) }
            override fun scrollToTop() { _dramaDetailWidget!!.scrollToTop() }
            override fun refresh() { _dramaDetailWidget!!.refresh() }
            override fun backRefresh() { _dramaDetailWidget!!.backRefresh() }
            override fun canBackPress() = _dramaDetailWidget!!.canBackPress()
        }
    }
}
