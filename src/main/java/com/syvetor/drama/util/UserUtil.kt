/*
 * Caches whether the user is new and which red-packet drama type they have, both fetched from
 * DataCenter, and turns the type code into guide and ad decisions. Each async query checks its
 * cached field first. On a miss it calls DataCenter, stores the answer, then invokes the callback,
 * so later calls can answer at once. redPocketType starts at -1 and is written by every red-packet
 * request, so a type fetched by needShowNewUserGuide is reused by needShowNewUserRedPocket and
 * isWithdrawGuideTestGroup. The isCodeN helpers each compare against one fixed code and are
 * combined into the group checks.
 */
package com.syvetor.drama.util

import android.content.Context
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BooleanIntCallback
import unnamed.StringDecoder

/**
 * 用户工具类，统一管理用户相关操作
 */
object UserUtil {
    /** 以 UserUtil.instance 取用时即本对象 */
    val instance: UserUtil get() = this

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    // 新用户引导结果缓存
    var guideResult: Int = 0
    
    // 新用户判断结果缓存
    var newUser: Boolean? = null


    /**
     * Null until a red-packet request answers. needShowNewUserGuide keeps the first answer, while
     * needShowNewUserRedPocket overwrites it on every request it makes.
     */
    var newUserRedPocket: Boolean? = null  //是否是新用户

    /**
     * -1 means not fetched yet. isWithdrawGuideTestGroup treats any other value as cached, but
     * needShowNewUserRedPocket trusts only values above 0.
     */
    private var redPocketType = -1  //红包剧类型

    /**
     * When true, needShowNewUserGuide answers (false, 3) without asking for the operate mode.
     */
    var guideShown = false

    /**
     * Answers from cache only when the flag is known and the type is positive. A cached type of 0
     * or below causes a new request, whose result replaces both fields before the callback runs.
     */
    fun needShowNewUserRedPocket(callback: BooleanIntCallback<Boolean, Int, Unit>){
        if (newUserRedPocket != null && redPocketType > 0){
            callback(newUserRedPocket!!, redPocketType)
            return
        }

        DataCenter.instance.requestNewUserRedPocket { isRedPacketNewUser, redPocketDrama ->
            newUserRedPocket = isRedPacketNewUser
            redPocketType = redPocketDrama
            callback(isRedPacketNewUser, redPocketDrama)
        }
    }

    /**
     * Reports whether the type is 1 to 4, the same set as isWithdrawGuideUser. With a cached type
     * of 0 it answers false at once; only -1 triggers a request, which stores the type but leaves
     * newUserRedPocket as it is.
     */
    fun isWithdrawGuideTestGroup(function: (Boolean) -> Unit) {
        var showIndex = redPocketType
        if (showIndex != -1){
            function(isCode1(showIndex) || isCode2(showIndex) || isCode3(showIndex) || isCode4(showIndex))
            return
        }
        DataCenter.instance.requestNewUserRedPocket { _, redPocketDrama ->
            redPocketType = redPocketDrama
            function(isCode1(redPocketDrama) || isCode2(redPocketDrama) || isCode3(redPocketDrama) || isCode4(redPocketDrama))
        }
    }
    
    /**
     * 判断是否是新用户，已有缓存结果时直接使用缓存
     */
    fun isNewUser(function: (Boolean) -> Unit) {
        // A cached false is reused as well, since only null means the answer is unknown.
        if (newUser != null) {
            function.invoke(newUser!!)
            return
        }
        DataCenter.instance.isNewUser { isNew ->
            newUser = isNew
            function(isNew)
        }
    }

    /**
     * 判断是否需要显示新用户引导
     * 已显示过引导时直接回调 (false, 3)；
     * 运营模式为 4 或 5 时请求新用户红包信息后决定，guideResult: 2=显示; 3=不显示；
     * 其他运营模式回调 (false, 0)
     * @param callback 引导显示结果回调 (是否显示, guideResult)
     */
    fun needShowNewUserGuide(callback: BooleanIntCallback<Boolean, Int, Unit>) {
        // 已显示过引导则不再显示
        if (guideShown){
            callback(false, 3)
            return
        }

        // The caller's callback fires inside the operate-mode callback, so in modes four and five
        // it runs only after both getOperateMode and the red-packet request have completed.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_FOUR -> {
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserRedPocket +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideResult
                    DataCenter.instance.requestNewUserRedPocket { isRedPacketNewUser, redPocketDrama ->
                        // 仅在未缓存时记录红包新用户标记
                        if (newUserRedPocket == null) {
                            newUserRedPocket = isRedPacketNewUser
                        }
                        redPocketType = redPocketDrama

                        val hasOneShow: Boolean
                        // Example: a new user with type 1 gets (false, 3). Types 4 and 8 to 14 get
                        // (true, 2), and 5, 6, 7 and 15 get (false, 3). Any other type, such as 2,
                        // 3 or 1001, reaches the last branch and gets (true, 2).
                        if (isRedPacketNewUser){
                            if (isCode1(redPocketDrama)){
                                guideResult = 3
                                hasOneShow = false
                            } else if (isCode4(redPocketDrama) || isCode9(redPocketDrama) || isCode13(redPocketDrama)
                                || isCode11(redPocketDrama) || isCode12(redPocketDrama) || isCode10(redPocketDrama)
                                || isCode14(redPocketDrama)) {
                                guideResult = 2
                                hasOneShow = true
                            } else if (isCode5(redPocketDrama) || isCode6(redPocketDrama) || isCode7(redPocketDrama)){
                                guideResult = 3
                                hasOneShow = false
                            } else if (isCode8(redPocketDrama)){
                                guideResult = 2
                                hasOneShow = true
                            } else if (isCode15(redPocketDrama)){
                                guideResult = 3
                                hasOneShow = false
                            } else {
                                guideResult = 2
                                hasOneShow = true
                            }
                        } else {
                            // A user who is not a red-packet new user gets (false, 3) whatever the
                            // type.
                            guideResult = 3
                            hasOneShow = false
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hasOneShow +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideResult
                        callback(hasOneShow, guideResult)
                    }
                }

                OperateModeUtil.MODE_FIVE -> {
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserRedPocket +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideResult
                    DataCenter.instance.requestNewUserRedPocket { isRedPacketNewUser, redPocketDrama ->
                        if (newUserRedPocket == null) {
                            newUserRedPocket = isRedPacketNewUser
                        }
                        redPocketType = redPocketDrama
                        // Mode five ignores the type, so the guide is shown exactly when the user
                        // is a red-packet new user; the flag is passed back as is.
                        guideResult = if (isRedPacketNewUser) 2 else 3
                        callback(isRedPacketNewUser, guideResult)
                    }
                }

                else -> {
                    // Other modes leave guideResult and every cached field untouched.
                    callback(false, 0)
                }
            }
        }
    }

    /** 红包剧类型编码是新用户红包剧的测试组（1–15） */
    fun isNewUser(code: Int): Boolean {
        // Covers each code the guide branches in needShowNewUserGuide test; codes of the 1001 and
        // 1101 series fall outside it.
        return code in 1..15
    }

    /** 红包剧类型编码是提现引导测试组（1–4），同 [isWithdrawGuideTestGroup] */
    fun isWithdrawGuideUser(code: Int): Boolean {
        return isCode1(code) || isCode2(code) || isCode3(code) || isCode4(code)
    }

    // 红包剧类型编码判断
    fun isCode1001(code: Int): Boolean {
        return code == 1001
    }

    fun isCode1002(code: Int): Boolean {
        return code == 1002
    }

    fun isCode1003(code: Int): Boolean {
        return code == 1003
    }

    fun isCode1004(code: Int): Boolean {
        return code == 1004
    }

    fun isCode1005(code: Int): Boolean {
        return code == 1005
    }

    fun isCode2001(code: Int): Boolean {
        return code == 2001
    }

    fun isCode15(code: Int): Boolean {
        return code == 15
    }

    fun isCode1(code: Int): Boolean {
        return code == 1
    }

    fun isCode2(code: Int): Boolean {
        return code == 2
    }

    fun isCode3(code: Int): Boolean {
        return code == 3
    }

    fun isCode4(code: Int): Boolean {
        return code == 4
    }

    fun isCode5(code: Int): Boolean {
        return code == 5
    }

    fun isCode6(code: Int): Boolean {
        return code == 6
    }

    fun isCode7(code: Int): Boolean {
        return code == 7
    }

    fun isCode8(code: Int): Boolean {
        return code == 8
    }

    fun isCode9(code: Int): Boolean {
        return code == 9
    }

    fun isCode10(code: Int): Boolean {
        return code == 10
    }

    fun isCode11(code: Int): Boolean {
        return code == 11
    }

    fun isCode12(code: Int): Boolean {
        return code == 12
    }

    fun isCode13(code: Int): Boolean {
        return code == 13
    }

    fun isCode14(code: Int): Boolean {
        return code == 14
    }

    fun isCode1101(code: Int): Boolean {
        return code == 1101
    }

    fun isCode1102(code: Int): Boolean {
        return code == 1102
    }

    fun isCode1103(code: Int): Boolean {
        return code == 1103
    }

    fun isCode1104(code: Int): Boolean {
        return code == 1104
    }

    fun isCode1105(code: Int): Boolean {
        return code == 1105
    }

    fun isCode1106(code: Int): Boolean {
        return code == 1106
    }

    fun isCode1107(code: Int): Boolean {
        return code == 1107
    }

    fun isCode1108(code: Int): Boolean {
        return code == 1108
    }

    // 提现引导实验分组（1001–1005）对应的引导方式
    /** 不展示提现引导 */
    fun isNoGuideUser(code: Int): Boolean = isCode1001(code)

    /** 提现引导等首页检查完成后再展示 */
    fun isWaitGuideUser(code: Int): Boolean = isCode1002(code)

    /** 提现引导不可跳过 */
    fun isNoSkipGuideUser(code: Int): Boolean = isCode1003(code)

    /** 强制提现引导 */
    fun isForceGuideUser(code: Int): Boolean = isCode1004(code)

    /** 提现引导锁定（返回、点遮罩均不关闭） */
    fun isLockedGuideUser(code: Int): Boolean = isCode1005(code)

    /** 新用户引导去看剧前是否先看广告：1002、1107、1004 组不看广告 */
    fun checkAdThenLogin(code: Int, context: Context): Boolean {
        // Returns true for every code other than these three, so unknown codes also get the ad
        // first.
        return !isCode1002(code) && !isCode1107(code) && !isCode1004(code)
    }

    /** 与 4、9、13、12、10、14 同列的红包剧类型 11 */
    fun isAllowedCode(code: Int): Boolean = isCode11(code)

}
