/*
 * Provides one shared instance that loads user information as an AppConfig3, and can run a login
 * first. With cache set, loadUserInfo reads an entry from the MMKV JSON cache and, if that text is
 * non-empty, parses it with fastjson and returns it without asking the account service. Otherwise
 * it calls the account service with a UserInfoCallback, which stores any loaded config back into
 * the same cache before passing it on. loginThenLoadUser checks the channel, logs in, signs in
 * with the auth result and then loads with the cache bypassed; each failure shows a toast.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AppConfig3
import unnamed.AppHelper
import unnamed.AuthListener2
import unnamed.AuthResult
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.ToastHelper

class UserCenter private constructor() {

    companion object{

        private val lookupKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * UserCenter.
         */
        private val dataCenterLazy = lazy { UserCenter() }

        private const val tenMinutesMillis = 10 * 60 * 1000L

        private const val thirtySecondsMillis = 30 * 1000L

        private const val maxLong = Long.MAX_VALUE

        private const val minLong = Long.MIN_VALUE

        const val typeOne = 1
        const val typeTwo = 2

        private fun getDataCenter(): UserCenter {
            return dataCenterLazy.value
        }

        fun getInstance(): UserCenter {
            return getDataCenter()
        }
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo(cache: Boolean, callback: ((AppConfig3)-> Unit)?) {
        // When cache is false the lookup is skipped and the account service is always asked.
        if (cache) {
            /**
             * 先从缓存里面去取数据，如果缓存里面没有数据的话，再去网络请求
             */
            val jsonObject = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            // The JSON object built above only describes which entry to read; it carries no user
            // data.
            val appConfigJson = MmkvJsonCache.getCacheEntry(jsonObject)
            // TextUtils.isEmpty treats both null and "" as missing, so either case falls through
            // to the service request.
            if (!TextUtils.isEmpty(appConfigJson)) {
                // A cached string that fastjson cannot parse is not caught here, so its exception
                // reaches the caller.
                val appConfig = JSON.parseObject(appConfigJson, AppConfig3::class.java)
                // The return runs even when callback is null, so a cache hit never triggers a
                // request.
                callback?.invoke(appConfig)
                return
            }
        }
        // The cache flag is passed on unchanged. UserInfoCallback ignores errors and null configs,
        // so callback may never be invoked.
        ComponentManager.getInstance().getAccountService().requestUserInfo(UserInfoCallback(callback), cache)
    }
    /**
     * callback gets null only from onCancel or onError. In the other failure paths (channel
     * refused, null auth result, second lambda of loginWithAuthResult) it is not invoked.
     */
    fun loginThenLoadUser(callback: ((AppConfig3?)-> Unit)?){
        if (AppHelper.isChannelAllowed(AppHelper.getApplication())){
            ComponentManager.getInstance().getAccountService().login(AppHelper.getApplication(), object :
                AuthListener2 {
                override fun onSuccess(authResult: AuthResult?) {
                    authResult?.let {
                        ComponentManager.getInstance().getAccountService().loginWithAuthResult(
                            it,
                            {
                                // false skips the cache, so a user stored before this login is not
                                // returned, and the new result overwrites the cache entry.
                                this@UserCenter.loadUserInfo(false, callback)
                            },
                            {
                                // This branch only shows a toast; callback is not invoked.
                                ToastHelper.show(
                                    AppHelper.getApplication(),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }
                        )
                    } ?: kotlin.run {
                        ToastHelper.show(
                            AppHelper.getApplication(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }

                override fun onCancel() {
                    ToastHelper.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    callback?.invoke(null)
                }

                override fun onError(reason: String?) {
                    ToastHelper.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    callback?.invoke(null)
                }
            })
        }else{
            // A refused channel ends here with a toast, and login is never attempted.
            ToastHelper.show(
                AppHelper.getApplication(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }

}
