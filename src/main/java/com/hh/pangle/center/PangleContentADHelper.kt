/*
 * Starts two content SDKs, DJXSdk for dramas and DPSdk for news and draw feeds, through one shared
 * instance, and gives callers drama, news, draw and Kuaishou drama entry points. Start-up runs as
 * a chain: initDpSdk calls initDramaSdk, which fetches a token from AppPrefs and may start DJXSdk
 * and log in with a signed string; once that step succeeds, startDpSdk runs, and onDpSdkStarted
 * records the result in loggedIn. The flags dpSdkInitStarted and dramaInitializing reject
 * overlapping runs and are cleared on the exits shown here. Drama and news requests pass through
 * checkDramaInit or ensureDramaInit and repost themselves after 200 ms on failure, while Kuaishou
 * calls go straight to their loader.
 */
package com.hh.pangle.center

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.BiCallback
import unnamed.Callback2
import unnamed.ConfigCallback
import unnamed.ConfigManager
import unnamed.ContentActivityTracker
import unnamed.ContentFragmentFactory
import unnamed.DebugConfig
import unnamed.DelayedTaskRunner
import unnamed.DpWidgetDramaDetail
import unnamed.DetailRequest
import unnamed.DramaInfo
import unnamed.FeedLoader
import unnamed.PageHost
import unnamed.RandomStringGenerator
import unnamed.SessionModel
import unnamed.SettingsManager
import unnamed.StringDecoder.decode
import unnamed.StringValidator
import unnamed.UserInfo3

class PangleContentADHelper private constructor() {
    internal var contentFragmentFactory: ContentFragmentFactory = ContentFragmentFactory()
    private var drawLoader: FeedLoader = FeedLoader()
    private var dramaLoader: DramaLoader = DramaLoader()
    private var ksDramaLoader: DramaKSLoader = DramaKSLoader()
    /**
     * Set to false the first time initDpSdk gets past initDramaSdk, so ContentActivityTracker is
     * registered at most once per instance.
     */
    private var needsLifecycleRegistration: Boolean = true
    /**
     * Filled on the first resolveChannelId call and returned unchanged after that, so DJXSdk and
     * DPSdk always get the same channel id.
     */
    private var channelId: String? = null
    /**
     * Copies the success flag of the most recent DPSdk start, so a failed restart sets it back to
     * false; ensureDramaInit returns at once while it is true.
     */
    private var loggedIn: Boolean = false
    /**
     * True from the start of initDpSdk until the DPSdk start result arrives or the chain fails; a
     * second initDpSdk call in that window gets its errorCallback straight away.
     */
    private var dpSdkInitStarted: Boolean = false
    /**
     * Guards initDramaSdk against overlapping runs the same way; it is internal because the helper
     * is passed to PangleUserCallback.
     */
    internal var dramaInitializing: Boolean = false
    /**
     * Never assigned in this class; checkDramaInit reads it both before and after initDramaSdk.
     */
    internal var dramaReady: Boolean = false

    companion object {
        /**
         * One process-wide instance, built on first access under the lazy lock.
         */
        val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }

        private fun startDpSdk(
            context: Context,
            channelId: String,
            builder: DPSdkConfig.Builder,
            helper: PangleContentADHelper,
            successCallback: (() -> Unit)?,
            errorCallback: (() -> Unit)?
        ) {
            val config = builder.build()
            // Only the application context is handed to the SDK, so it never keeps the caller's
            // Activity.
            DPSdk.init(context.applicationContext, channelId, config)
            // The start is asynchronous; its result reaches onDpSdkStarted together with the
            // callbacks captured from initDpSdk.
            DPSdk.start { success, message ->
                onDpSdkStarted(helper, successCallback, errorCallback, success, message)
            }
        }

        private fun onDpSdkStarted(
            helper: PangleContentADHelper,
            successCallback: (() -> Unit)?,
            errorCallback: (() -> Unit)?,
            success: Boolean,
            message: String?
        ) {
            decode(byteArrayOf(), byteArrayOf())

            // Written before either callback runs, so a success callback that goes through
            // ensureDramaInit already sees loggedIn as true.
            helper.loggedIn = success
            if (success) {
                decode(byteArrayOf(), byteArrayOf())
                decode(byteArrayOf(), byteArrayOf())
                successCallback?.invoke()
            } else {
                decode(byteArrayOf(), byteArrayOf())
                decode(byteArrayOf(), byteArrayOf())
                errorCallback?.invoke()
            }
            // Cleared only after the callbacks, so a callback that calls initDpSdk again
            // synchronously still finds the flag set and gets its errorCallback.
            helper.dpSdkInitStarted = false
        }
    }

    private fun initDpSdk(context: Context, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?) {
        // An overlapping call is not queued; it fails at once and callers in this class retry 200
        // ms later.
        if (dpSdkInitStarted) {
            errorCallback?.invoke()
            return
        }
        try {
            // Set before any SDK work so that a call arriving during the asynchronous chain is
            // rejected.
            dpSdkInitStarted = true
            val builder = DPSdkConfig.Builder()
                .debug(DebugConfig.isDebug())
            decode(
                byteArrayOf(-56, -86, -126, -45, -91, -83, 106, -41, -101, -100, -44, -107, -72, -34, -94, -128, 97, 113, 123),
                byteArrayOf()
            )
            decode(byteArrayOf(), byteArrayOf())

            // Resolved here, before the drama step, and captured by the startDpSdk lambda below.
            val channelId = resolveChannelId()
            decode(
                byteArrayOf(-56, -86, -126, -45, -91, -83, 106, -41, -101, -100, -44, -107, -72, -34, -94, -128, 97, 113, 123),
                byteArrayOf()
            )
            val message = decode(byteArrayOf(), byteArrayOf()) + channelId

            // The content SDK is started only once the drama SDK step has finished
            initDramaSdk(context, {
                startDpSdk(context, channelId, builder, this, successCallback, errorCallback)
            }, {
                decode(byteArrayOf(), byteArrayOf())
                decode(byteArrayOf(), byteArrayOf())
                // Clearing the flag on the drama failure path lets the next retry start the chain
                // again; this path also runs when initDramaSdk rejects an overlapping call.
                dpSdkInitStarted = false
                errorCallback?.invoke()
            })
            // Runs as soon as initDramaSdk returns, which can be before the token fetch finishes,
            // so the tracker is registered even if start-up later fails.
            if (needsLifecycleRegistration) {
                needsLifecycleRegistration = false
                AppHelper.getApplication().registerActivityLifecycleCallbacks(ContentActivityTracker())
            }
        } catch (e: Exception) {
            decode(byteArrayOf(), byteArrayOf())
            val message = decode(byteArrayOf(), byteArrayOf()) + e.message
            // A synchronous exception anywhere above resets the guard and reports failure in the
            // same way as a failed start.
            dpSdkInitStarted = false
            errorCallback?.invoke()
        }
    }

    private fun resolveChannelId(): String {
        val secondary: String = decode(byteArrayOf(), byteArrayOf())
        val primary: String = decode(byteArrayOf(), byteArrayOf())

        // The first call picks the value: it starts with primary, then switches to secondary when
        // StringValidator accepts it and, if SettingsManager enables the check, the config switch
        // is also on. When the switch is off, primary stays.
        if (channelId == null) {
            channelId = primary
            if (SettingsManager.getInstance().shouldEnable()) {
                if (ComponentManager.getInstance().configProvider().isSwitchOn(decode(byteArrayOf(), byteArrayOf())) && StringValidator.isValid(
                        secondary
                    )
                ) {
                    channelId = secondary
                }
            } else if (StringValidator.isValid(secondary)) {
                channelId = secondary
            }
        }
        // Never null here, because the branch above assigns it whenever it was null.
        return channelId!!
    }

    private fun initDramaSdk(context: Context, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?) {
        // A second call during a pending token fetch or login fails right away; through initDpSdk
        // that also clears dpSdkInitStarted.
        if (dramaInitializing) {
            errorCallback?.invoke()
            return
        }

        try {
            dramaInitializing = true
            decode(byteArrayOf(), byteArrayOf())
            decode(byteArrayOf(), byteArrayOf())

            val channelId = resolveChannelId()
            decode(
                byteArrayOf(-56, -86, -126, -45, -91, -83, 106, -41, -101, -100, -44, -107, -72, -34, -94, -128, 97, 113, 123),
                byteArrayOf()
            )
            val message = decode(byteArrayOf(), byteArrayOf()) + channelId

            val helper = this
            val tokenCallback = object : Callback2<String> {
                override fun onResult(obj: String?) {
                    // A null or empty result gives an empty token; otherwise the token is one
                    // field read from the JSON text.
                    val token = if (!TextUtils.isEmpty(obj) && obj != null) {
                        JSONObject(obj).optString(decode(byteArrayOf(), byteArrayOf()))
                    } else ""

                    if (TextUtils.isEmpty(token)) {
                        // No drama token: skip the drama SDK and carry on
                        decode(byteArrayOf(), byteArrayOf())
                        decode(byteArrayOf(), byteArrayOf())
                        // The guard is cleared and success is reported without starting DJXSdk, so
                        // initDpSdk still goes on to start DPSdk.
                        dramaInitializing = false
                        successCallback?.invoke()
                    } else {
                        decode(byteArrayOf(), byteArrayOf())
                        decode(byteArrayOf(), byteArrayOf())
                        val config = DJXSdkConfig.Builder().debug(DebugConfig.isDebug()).build()
                        // Uses the same cached channel id that DPSdk.init receives later.
                        DJXSdk.init(context.applicationContext, channelId, config)

                        DJXSdk.start { success, message ->
                            handleUserInfo(helper, errorCallback, token, successCallback, success, message)
                        }
                    }
                }
            }

            // The token comes back asynchronously through tokenCallback; the try block around it
            // covers only the synchronous part of the call.
            AppPrefs.getInstance().fetchPrimaryValue(tokenCallback)
        } catch (e: Exception) {
            decode(byteArrayOf(), byteArrayOf())
            val message = decode(byteArrayOf(), byteArrayOf()) + e.message
            // Same reset as the DPSdk path, so a thrown exception does not leave the drama guard
            // stuck.
            dramaInitializing = false
            errorCallback?.invoke()
        }
    }

    private fun handleUserInfo(
        helper: PangleContentADHelper,
        errorCallback: (() -> Unit)?,
        token: String,
        successCallback: (() -> Unit)?,
        success: Boolean,
        message: String?
    ) {
        decode(byteArrayOf(), byteArrayOf())

        // On a successful start, user info is fetched and a login is signed. On the login path
        // this method leaves dramaInitializing set, and PangleUserCallback receives the helper and
        // both callbacks.
        if (success) {
            decode(byteArrayOf(), byteArrayOf())
            decode(byteArrayOf(), byteArrayOf())

            ConfigManager.getInstance().getUserInfo(object : ConfigCallback {
                override fun onSuccess(userInfo: UserInfo3?) {
                    // The signature is built from the cached user record on ConfigManager, not
                    // from the userInfo argument.
                    val userId = ConfigManager.getInstance().cachedUserInfo.userId
                    val nonce = RandomStringGenerator.getDefaultString()
                    // Seconds, not milliseconds: 12_345_678 ms becomes 12_345.
                    val timestamp = System.currentTimeMillis() / 1000L

                    val params: MutableMap<String, String> = HashMap()
                    params[decode(byteArrayOf(), byteArrayOf())] = userId
                    // The signature combines the token from AppPrefs, a fresh nonce, the timestamp
                    // and a map holding only the user id.
                    val signature = DJXSdk.service().getSignString(token, nonce, timestamp, params)

                    DJXSdk.service().login(signature, PangleUserCallback(helper, successCallback, errorCallback))
                }

                override fun onError(message: String?) {
                    decode(byteArrayOf(), byteArrayOf())
                    decode(byteArrayOf(), byteArrayOf())
                    helper.dramaInitializing = false
                    errorCallback?.invoke()
                }
            })
        } else {
            decode(byteArrayOf(), byteArrayOf())
            decode(byteArrayOf(), byteArrayOf())

            // A failed DJXSdk start clears the guard so a later retry can run the whole drama step
            // again.
            helper.dramaInitializing = false
            errorCallback?.invoke()
        }
    }

    /**
     * Init is deferred until the startup provider is ready; with null callbacks, the caller learns
     * nothing about the outcome.
     */
    fun initPangleContent(context: Context) {
        ComponentManager.getInstance().startupProvider().runWhenReady(context) {
            initDpSdk(context, null, null)
        }
    }

    /**
     * Gates on loggedIn, which is the DPSdk result, so draw and news widgets wait for the full
     * chain, drama step included.
     */
    private fun ensureDramaInit(context: Context, successCallback: () -> Unit, errorCallback: () -> Unit) {
        if (loggedIn) {
            successCallback()
            return
        }
        if (ComponentManager.getInstance().startupProvider().isReady()) {
            initDpSdk(context, successCallback, errorCallback)
        } else {
            // While startup is not ready, this schedules init and fails at once, so the caller's
            // 200 ms retry loop spins until init completes.
            initPangleContent(context)
            errorCallback()
        }
    }

    /**
     * Gates drama requests on dramaReady rather than loggedIn.
     */
    private fun checkDramaInit(context: Context, successCallback: () -> Unit, errorCallback: () -> Unit) {
        if (dramaReady) {
            successCallback()
            return
        }
        if (ComponentManager.getInstance().startupProvider().isReady()) {
            initDramaSdk(context, {
                // Checked again because the no-token path reports success without setting
                // dramaReady; in that case the caller gets errorCallback and retries.
                if (dramaReady) {
                    successCallback()
                } else {
                    errorCallback()
                }
            }, errorCallback)
        } else {
            initPangleContent(context)
            errorCallback()
        }
    }

    /**
     * Every drama request follows this pattern: on failure the same call is reposted after 200 ms
     * with no retry cap, so it keeps trying until init succeeds.
     */
    fun requestAllDrama(context: Context, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.loadAllDramas(callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestAllDrama(context, callBack)
            }, 200L)
        })
    }

    /**
     * Paged version of the call above; page and count are passed to the loader unchanged on every
     * retry.
     */
    fun requestAllDrama(context: Context, page: Int, count: Int, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.requestAllDrama2(page, count, callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestAllDrama(context, page, count, callBack)
            }, 200L)
        })
    }

    fun requestAllDramaByRecommend(context: Context, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.loadAllRecommendDramas(callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestAllDramaByRecommend(context, callBack)
            }, 200L)
        })
    }

    fun requestAllDramaByRecommend(context: Context, page: Int, count: Int, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.requestAllRecommendDramas(page, count, callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestAllDramaByRecommend(context, page, count, callBack)
            }, 200L)
        })
    }

    /**
     * Batch lookup; the same id list is resent on each retry.
     */
    fun requestDrama(context: Context, dramaIds: List<Long>, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.requestDramas(dramaIds, callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestDrama(context, dramaIds, callBack)
            }, 200L)
        })
    }

    fun requestDrama(context: Context, dramaId: Long, callBack: (DramaInfo?) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.requestDrama2(dramaId, callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestDrama(context, dramaId, callBack)
            }, 200L)
        })
    }

    /**
     * The widget is created and handed back synchronously once the drama SDK is ready.
     */
    fun createDramaDetail(context: Context, gzdpDrama: DramaInfo, dramaDetailConfig: DetailRequest, callBack: (DpWidgetDramaDetail) -> Unit) {
        checkDramaInit(context, {
            val widget = dramaLoader.createDramaDetailWidget(gzdpDrama, dramaDetailConfig)
            callBack(widget)
        }, {
            DelayedTaskRunner.postDelayed({
                createDramaDetail(context, gzdpDrama, dramaDetailConfig, callBack)
            }, 200L)
        })
    }

    fun requestDramaHistory(context: Context, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.requestDramaHistory(callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                requestDramaHistory(context, callBack)
            }, 200L)
        })
    }

    /** drops the drama loader's pending retries */
    fun clearDramaCache() {
        // Only the field is replaced; retries already posted read the field when they run, so they
        // use the new loader.
        dramaLoader = DramaLoader()
    }

    /**
     * The query and the isFuzzy flag go to the loader as given, and the whole call is repeated on
     * retry.
     */
    fun searchDrama(context: Context, query: String, isFuzzy: Boolean, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.searchAllDramas(query, isFuzzy, callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                searchDrama(context, query, isFuzzy, callBack)
            }, 200L)
        })
    }

    fun searchDrama(context: Context, query: String, isFuzzy: Boolean, page: Int, count: Int, callBack: (List<DramaInfo>) -> Unit) {
        checkDramaInit(context, {
            dramaLoader.searchDramaPage(query, isFuzzy, page, count, callBack)
        }, {
            DelayedTaskRunner.postDelayed({
                searchDrama(context, query, isFuzzy, page, count, callBack)
            }, 200L)
        })
    }

    /**
     * Waits on loggedIn. When the load result has no fragment, an empty Fragment is passed along
     * so the callback always gets a non-null value.
     */
    fun buildDrawWidget(context: Context, enableRefresh: Boolean = true, progressBarStyle: Int, pageHost: PageHost, callBack: BiCallback<Fragment, PageHost.Holder, Unit>) {
        ensureDramaInit(context, {
            val loadResult = drawLoader.loadDraw(enableRefresh, progressBarStyle, pageHost)

            val holder = DrawWidgetAdapter(loadResult)
            callBack.invoke((loadResult.fragment?:Fragment()), holder)
        }, {
            DelayedTaskRunner.postDelayed({
                buildDrawWidget(context, enableRefresh, progressBarStyle, pageHost, callBack)
            }, 200L)
        })
    }

    fun buildNewsOneTabWidget(context: Context, channelCategory: String, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        // Writes into the caller's contentConfig before init, so the caller's object is changed
        // even if init never succeeds; each retry writes the same values again.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = decode(byteArrayOf(), byteArrayOf())

        // NewsOneTabCallback serves as the success action and receives the helper, the category
        // and the prepared config.
        ensureDramaInit(context, NewsOneTabCallback(callBack, this, channelCategory, contentConfig), {
            DelayedTaskRunner.postDelayed({
                buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack)
            }, 200L)
        })
    }

    fun buildNewsTabsWidget(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = decode(byteArrayOf(), byteArrayOf())

        // Same flow as the one-tab widget, with NewsTabsCallback building the tabbed page.
        ensureDramaInit(context, NewsTabsCallback(callBack, this, contentConfig), {
            DelayedTaskRunner.postDelayed({
                buildNewsTabsWidget(context, contentConfig, callBack)
            }, 200L)
        })
    }

    fun requestKsDramaList(context: Context, tubeId: Long, lastId: Long, callback: ((SessionModel) -> Unit)?) {
        // Kuaishou calls skip both init gates. A null drama result is dropped, so the callback is
        // not called at all.
        ksDramaLoader.requestDrama(context, tubeId, lastId) { drama -> drama?.let { callback?.invoke(it) } }
    }

    fun requestKsDramaSeries(context: Context, tubeId: Long, callback: ((List<SessionModel>) -> Unit)?) {
        ksDramaLoader.requestAllDramas(context, tubeId, callback)
    }

    fun requestKsDramaPage(context: Context, tubeId: Long, page: Int, count: Int, callback: ((List<SessionModel>) -> Unit)?) {
        ksDramaLoader.requestTubes(context, tubeId, page, count, callback)
    }

    fun requestKsDramaBatch(context: Context, tubeId: Long, ids: List<Long>, callback: ((List<SessionModel>) -> Unit)?) {
        ksDramaLoader.requestTubesByIds(context, tubeId, ids, callback)
    }

    fun createKsContentPage(drama: SessionModel?, tabCallback: GZKsContentPage.PageListener?, videoCallback: GZKsContentPage.VideoListener?, interactCallback: GZKsContentPage.InteractListener?): GZKsContentPage.PageHandle {
        // Unlike createKsPlayerPage, this takes no context or tube id and opens the page through
        // the loader's cached path.
        return ksDramaLoader.openCachedContentPage(drama, tabCallback, videoCallback, interactCallback)
    }

    fun createKsContentFeed(context: Context?, posId: Long, freeEpisodeCount: Int, unlockEpisodeCount: Int, callback: GZKsContentPage.LoadListener): GZKsContentPage.PageHandle {
        // The free and unlock episode counts are passed straight to the loader, which returns the
        // page handle synchronously.
        return ksDramaLoader.createTubePage(context, posId, freeEpisodeCount, unlockEpisodeCount, callback)
    }

    fun createKsPlayerPage(context: Context, tubeId: Long, drama: SessionModel?, tabCallback: GZKsContentPage.PageListener?, videoCallback: GZKsContentPage.VideoListener?, interactCallback: GZKsContentPage.InteractListener?): GZKsContentPage.PageHandle {
        return ksDramaLoader.openContentPage(context, tubeId, drama, tabCallback, videoCallback, interactCallback)
    }

    /** drops the Kuaishou player's listeners; the loader keeps the drama list page's scene and unlock settings */
    fun releaseKsLoader() {
        ksDramaLoader.clearListeners()
    }

    fun clearKsCache() {
        // Same loader call as releaseKsLoader.
        ksDramaLoader.clearListeners()
    }

    fun resumeKsPlayer() {
        // Resume and pause are forwarded to the Kuaishou loader's current player without any init
        // check.
        ksDramaLoader.resumePlayer()
    }

    fun pauseKsPlayer() {
        ksDramaLoader.pausePlayer()
    }
}
