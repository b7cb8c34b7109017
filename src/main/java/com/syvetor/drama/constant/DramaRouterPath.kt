/*
 * Builds the routing paths for the drama module's web pages and opens them through ARouter. Most
 * paths are object-level vals, assembled once when the object is first used. Each joins decoded
 * fixed segments onto either the environment prefix from getEnvPrefix or DeviceInfo2's cached
 * identifier. Routes that carry a user id append it at access or call time.
 * jumpToWithDrawShowGuide and fuLiPage first get a mode through callbacks from OperateModeUtil and
 * DataCenter, then pick a path or a DramaCommonWebView popup from the answer.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.DebugConfig
import unnamed.DecimalMath
import unnamed.DeviceInfo2
import unnamed.SettingsConstants
import unnamed.StringDecoder
import unnamed.TrackEventHelper

object DramaRouterPath {

    val releasePrefix : String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val debugPrefix : String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * This is evaluated on every call, but the vals that use it keep its result from
     * initialization, so basePath, webPath and rechargePath do not follow later changes.
     */
    fun getEnvPrefix() = if (DeviceInfo2.isDefaultIdentifier()) debugPrefix else releasePrefix

    val basePath : String = getEnvPrefix() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * This is a getter, not a stored val, so the user id is read again on each access;
     * settingsSuffix sits between two decoded segments.
     */
    val basePathWithUserId : String
        get() = basePath + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + SettingsConstants.settingsSuffix + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + ComponentManager.getComponentProvider().getUserModule().getUserId()

    val webPath : String = getEnvPrefix() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) + SettingsConstants.settingsSuffix


    val rechargePath : String = getEnvPrefix() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) + SettingsConstants.settingsSuffix



    /**
     * This val and those after it are prefixed with the cached identifier for the current debug
     * flag, fixed at initialization and independent of getEnvPrefix.
     */
    val walletPath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val myPath: String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val withdrawPath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val homePath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )


   val lotteryPath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )


    val adPath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val rewardPath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val guidePath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val defaultPath : String = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * Joins defaultPath, a decoded separator segment and the caller's path as given; there is no
     * check for an empty path.
     */
    fun buildDefaultPath(path: String): String {
        return defaultPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path
    }

    /**
     * Always passes showGuide as false; needAd only matters when DataCenter delivers a null user
     * mode.
     */
    fun jumpToWithdrawByGuide(activity: Activity?, needAd: Boolean) {
        jumpToWithDrawShowGuide(activity, false, needAd)
    }

    /**
     * Always passes needAd as false; showGuide only matters on the lottery branch with a non-null
     * activity.
     */
    fun jumpToWithdrawByAd(activity: Activity?, showGuide: Boolean) {
        jumpToWithDrawShowGuide(activity, showGuide, false)
    }

    fun jumpToWithdraw(activity: Activity?) {
        jumpToWithdrawByGuide(activity, false)
    }


     fun openGuidePage(from: String) {
        var path = guidePath
        // The separator and from are appended only when from is non-empty, so an empty from routes
        // to guidePath itself.
        if (!TextUtils.isEmpty(from)) {
            path += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + from
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()

    }

    fun jumpToWithDrawShowGuide(activity: Activity?, showGuide: Boolean, needAd: Boolean) {
        // Every decision below is made inside callbacks, so navigation happens when
        // OperateModeUtil and DataCenter deliver their answers.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_FIVE) {
                // MODE_FIVE skips the user-mode lookup and both flags: it records a launch event
                // and opens walletPath plus a decoded segment.
                TrackEventHelper.trackLaunch()
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), walletPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
            } else
        DataCenter.getInstance().getUserMode2 { userMode2 ->
            if (userMode2 != null) {
                    // A withdraw mark takes precedence over the lottery check and routes to
                    // rewardPath, whatever showGuide and needAd are.
                    val isWithdrawMode = DataCenter.getInstance().containsWithdrawMark(userMode2)
                    if (isWithdrawMode) {
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rewardPath)
                            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
                    } else {
                        val isLotteryMode = DataCenter.getInstance().containsLotteryVersion(userMode2)
                        // If the user is in neither mode, or activity is null, nothing is
                        // navigated or shown.
                        if (isLotteryMode  && activity!= null) {
                            if (showGuide) {
                                // With showGuide set, the popup gets a JSON object holding one
                                // boolean, derived from the withdrawable info and the balance.
                                DataCenter.getInstance().currentBalanceCouldWithDrawInfo {
                                    if (null!==it) {
                                        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                            val json = JSONObject()
                                            // Example: a withdrawable amount of 10 against a
                                            // showBalance of 8 makes isGreaterThan true, so false
                                            // is stored; an amount of 5 against 8 stores true.
                                            if (DecimalMath.isGreaterThan(it.amount, balanceInfo.showBalance)) {
                                                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                            } else {
                                                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                            }
                                            DramaCommonWebView.getInstance().show(activity,json)

                                        }
                                    } else {
                                        // With no withdrawable info, the same key is stored as
                                        // false and the balance is never fetched.
                                        val json = JSONObject()
                                        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                        DramaCommonWebView.getInstance().show(activity,json)
                                    }
                                }
                            } else {
                                // Without showGuide, the popup is shown with a null argument
                                // instead of a JSON object.
                                DramaCommonWebView.getInstance().show(activity,null)
                            }
                        }

                    }
                }
                else{
                    // This is reached only for a null user mode; needAd decides whether adPath
                    // gets its extra decoded segment.
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (needAd) adPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else adPath)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
                }

            }
        }
    }

    /**
     * 福利页
     */
    fun fuLiPage(callback: Function1<String, Unit> ) {
        OperateModeUtil.getInstance().getOperateMode {
                // 根据 mode 的值执行不同的逻辑
                when {
                    // Any of these five codes gives adPath with one suffix, and 1108 gives adPath
                    // with a separately decoded suffix. Every other mode gets myPath. Each branch
                    // invokes the callback once.
                    UserUtil.isCode1102(it) || UserUtil.isCode1103(it) || UserUtil.isCode1106(it) || UserUtil.isCode1104(it) || UserUtil.isCode1107(it) -> {
                        // 直接无条件转入广告页
                        callback.invoke(adPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    UserUtil.isCode1108(it) -> {
                        callback.invoke(adPath+StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ))
                    }
                    else -> {
                        callback.invoke(myPath)
                    }
                }
            }

    }


    /**
     * 充值页
     */
    fun openRecharge( ) {
        // The user id is read at call time and appended after rechargePath and a decoded
        // separator. Two boolean extras follow, the first false and the second true.
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rechargePath+StringDecoder.decode(byteArrayOf(), byteArrayOf())+ComponentManager.getComponentProvider().getUserModule().getUserId())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    fun   openWeb() {
        // This has the same shape as openRecharge but starts from webPath, whose prefix was also
        // fixed at initialization.
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), webPath+StringDecoder.decode(byteArrayOf(), byteArrayOf())+ComponentManager.getComponentProvider().getUserModule().getUserId())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }
}
