/*
 * Forwards balance, user mode, history and heat-type drama lists from DataCenter to a HomeView
 * callback, and drives the login and bind-info flow through the account service. User info comes
 * from the MMKV cache or the account service; results from the service are written to the cache
 * and then passed to handleUserBindInfo. The userBindInfoSent flag lets bind info reach the view
 * once until it is reset, and also makes refreshLoginState do nothing. A successful login ends in
 * fetchUserInfo(false), so the account service is asked again. destroy clears callback so results
 * that arrive later are ignored.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AppConfig3
import unnamed.AppHelper
import unnamed.AuthListener2
import unnamed.AuthResult
import unnamed.ConfigLoadListener
import unnamed.HomeView
import unnamed.MmkvJsonCache
import unnamed.Presenter
import unnamed.StringDecoder
import unnamed.ToastHelper

class DramaHomePresenter : Presenter {
    var callback: HomeView? = null

    override fun resume() {}

    override fun pause() {}

    override fun destroy() {
        callback = null
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            callback?.balanceInfoCallback(it)
        }
    }

    /**
     * 检查用户等级
     */
    fun checkAndRefreshUserLevel() {
        // The level is fetched only when containsLotteryVersion accepts the user mode returned
        // here; otherwise nothing happens.
        DataCenter.getInstance().getUserMode2 {
            DataCenter.getInstance().run {
                if (containsLotteryVersion(it)){
                    getUserExpAndLevel(CheckUserLevelCallback(this@DramaHomePresenter))
                }
            }
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode2 {
            callback?.userModeCallback(it)
        }
    }

    /**
     * True after non-empty bind info was reported; reset only when bind info comes back null or
     * empty.
     */
    private var userBindInfoSent = false

    fun fetchUserInfo(isCacheOnly: Boolean) {
        // In cache-only mode a cache entry that parses to a non-null AppConfig3 is used and the
        // account service is skipped; an empty or unparsable entry falls through to the service,
        // which still receives isCacheOnly.
        if (isCacheOnly) {
            val infoJJson = JSONObject()
            infoJJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(),
                byteArrayOf()
            ))
            val cachedValue = MmkvJsonCache.getCacheEntry(infoJJson)

            if (!TextUtils.isEmpty(cachedValue)) {
                val cachedInfo: AppConfig3? = JSON.parseObject(cachedValue, AppConfig3::class.java)
                if (cachedInfo != null) {
                    handleUserBindInfo(cachedInfo)
                    return
                }
            }
        }
        ComponentManager.provider
            .getAccountService()
            .getUserInfo(object : ConfigLoadListener {
                override fun onLoaded(appConfig3: AppConfig3?) {
                    if (appConfig3 == null) return

                    // The entry stores the whole AppConfig3 serialized as JSON under its second
                    // key.
                    val inst = JSONObject().apply {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(appConfig3)))
                    }
                    MmkvJsonCache.saveCacheEntry(inst)
                    handleUserBindInfo(appConfig3)
                }

                override fun onError(s: String?) {
                }

            }, isCacheOnly)
    }

    private fun handleUserBindInfo(info: AppConfig3) {
        // Null or empty bind info clears the flag and sends an empty string every time, so the
        // next non-empty result is reported again.
        if (info.bindInfo.let { it == null || it.isEmpty() }) {
            if (userBindInfoSent){
                userBindInfoSent = false
            }
            callback?.userBindInfoCallback("")
            return
        }

        // Repeated non-empty results are dropped while the flag is set. The text prefers
        // primaryBindInfo; e.g. an empty primary with a set secondary gives the secondary, which
        // is passed on even if it is itself null or empty.
        if (!userBindInfoSent) {
            userBindInfoSent = true
            val desc = info.primaryBindInfo.let { primary ->
                if (primary != null && primary.isNotEmpty()) {
                    primary
                } else {
                    info.secondaryBindInfo
                }
            }

            callback?.userBindInfoCallback(desc)
        }
    }

    fun refreshLoginState() {
        // Once bind info has been reported, no login is started.
        if (userBindInfoSent) {
            return
        }

        // A disallowed channel only shows a toast and stops before the account service is called.
        val isChannelOk = AppHelper.isChannelAllowed(AppHelper.getApplication())
        if (!isChannelOk) {
            ToastHelper.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentManager.provider
            .getAccountService()
            .login(AppHelper.getApplication(), object : AuthListener2 {
                override fun onSuccess(loginResult: AuthResult?) {
                    if (loginResult == null) {
                        ToastHelper.show(
                            AppHelper.getApplication(),
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                        return
                    }

                    // A non-null result is exchanged through loginWithResult; its success path
                    // refetches user info and its failure path shows a toast.
                    login(
                        AppHelper.getApplication(),
                        loginResult
                    )
                }

                override fun onCancel() {
                    ToastHelper.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                }

                override fun onError(errorMessage: String?) {
                    ToastHelper.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                }
            })
    }

    private fun login(context: Context, authResult: AuthResult) {
        ComponentManager.provider
            .getAccountService()
            .loginWithResult(authResult,
                { json -> onLoginSuccess(json) },
                { error -> showErrorToast(context, error) })
    }

    private fun onLoginSuccess(json: JSONObject?) {
        // The JSON is not read; passing false skips the cache branch, so the account service is
        // asked.
        fetchUserInfo(false)
    }

    private fun showErrorToast(context: Context, error: VolleyError?) {
        ToastHelper.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().getDramaList{
            callback?.dramaListHistoryCallback(it)
        }
    }

    fun requestAllDramaListByHeatType(){
        DataCenter.getInstance().requestAllDramaListByHeatType(30 * 1000L) {
            callback?.allDramaListByHeatTypeCallback(it)
        }
    }
}
