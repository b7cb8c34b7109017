/*
 * Decides whether the current user belongs to experiment groups by comparing the string form of
 * CodeVerifier.lastCheckDigit() with values held in stored lists. One lazily created instance
 * holds thirteen string properties backed by AppPrefs2; a read loads from storage while the
 * in-memory field is null, and a non-null write updates both memory and storage. isInTestGroup
 * reads tokenF as entries that pair a value with a limit, and it caches both the outcome and the
 * limit. The other properties go through isCurrentInList, reached by the isToken…Matched methods
 * and the feature switches. Call isInTestGroup before getLimit, or the default limit is returned.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.AppPrefs2
import unnamed.CodeVerifier
import unnamed.StringDecoder

/**
 * 用户分组实验管理类
 * 用于判断当前用户是否属于分组实验的目标用户
 */
class UserGroupTestManager private constructor() {

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: UserGroupTestManager by lazy {
            // The private constructor makes this the only instance, and Kotlin's default
            // synchronized lazy builds it once even when several threads ask for it.
            UserGroupTestManager()
        }

        fun getInstance(): UserGroupTestManager {
            return instance
        }
    }

    // 各集合优先读内存缓存，为空时从本地存储读取；写入时同步保存到本地存储
    var tokenA: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getPhone()
            }
            return field
        }
        set(value) {
            field = value
            // Null is never written to AppPrefs2, so assigning null only drops the in-memory copy
            // and the next read loads the stored value again.
            if (value != null) {
                AppPrefs2.setPhone(value)
            }
        }
    var tokenB: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getEmail()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setEmail(value)
            }
        }
    var tokenC: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getNickname()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setNickname(value)
            }
        }
    var tokenD: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getToken()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setToken(value)
            }
        }
    var tokenE: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getRegion()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setRegion(value)
            }
        }
    var tokenF: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getConfig()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setConfig(value)
            }
        }
    var tokenG: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getTag()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setTag(value)
            }
        }
    var tokenH: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getSecondValue()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setSecondValue(value)
            }
        }
    var tokenI: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getTitle()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setTitle(value)
            }
        }
    var tokenJ: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getSession()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setSession(value)
            }
        }
    var tokenK: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getLastValue()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setLastValue(value)
            }
        }
    var tokenL: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getName()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setName(value)
            }
        }
    var tokenM: String? = null
        get() {
            if (field == null) {
                field = AppPrefs2.getAddress()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppPrefs2.setAddress(value)
            }
        }

    // 实验配置相关属性
    private var enabled: Boolean = true
    /**
     * Stays null until an entry in tokenF matches and its limit parses, so getLimit uses its
     * default.
     */
    private var limit: Int? = null
    /**
     * Once set, isInTestGroup returns this value for the life of the instance, so later changes to
     * tokenF have no effect on it.
     */
    private var cachedResult: Boolean? = null

    /**
     * 判断当前用户是否属于实验组，命中时同时读取限制次数
     * @return 是否属于实验组
     */
    fun isInTestGroup(): Boolean {
        // 优先使用缓存
        cachedResult?.let { return it }

        // A missing config counts as not in the group, and that result is cached.
        if (tokenF == null) {
            cachedResult = false
            return false
        }

        val config = tokenF
        if (config != null) {
            if (config.isEmpty()) {
                cachedResult = false
                return false
            }
            // The current value is computed once per call, and every entry is compared against it.
            val current = CodeVerifier.lastCheckDigit().toString()
            for (item in config.split(*arrayOf<String>())) {
                val parts = item.split(*arrayOf<String>())
                // 第一段与当前值匹配时，第二段为限制次数
                if (parts.size > 1 && current == parts[0]) {
                    try {
                        // cachedResult is set to true before parsing the limit; if toInt throws,
                        // the loop moves on, and the last step resets it to false unless a later
                        // entry matches. For example, parts ["7","5"] with current "7" return true
                        // with limit 5, while ["7","x"] is skipped.
                        cachedResult = true
                        limit = parts[1].toInt()
                        return true
                    } catch (e: Exception) {
                        // 解析失败时继续检查其他配置
                    }
                }
            }
        }

        // Falls through here when no entry both matches and parses, and the false result is cached
        // too.
        cachedResult = false
        return false
    }

    /**
     * 判断当前值是否在给定的集合中
     * @param value 集合字符串
     * @return 是否包含当前值
     */
    fun isCurrentInList(value: String?): Boolean {
        if (value != null) {
            if (TextUtils.isEmpty(value)) {
                return false
            }
            val current = CodeVerifier.lastCheckDigit().toString()
            try {
                // The split pattern comes from StringDecoder, and trailing empty items are
                // dropped. A pattern or decode failure is caught and the method returns false.
                val items = Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .split(value, 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (item in items) {
                    // The comparison is exact with no trimming, so an item " 7" does not match a
                    // current value of "7".
                    if (current == item) {
                        return true
                    }
                }
            } catch (e: Exception) {
                // 解析失败视为不包含
            }
        }
        return false
    }

    fun isTokenAMatched(): Boolean {
        return isCurrentInList(tokenA)
    }

    fun isTokenBMatched(): Boolean {
        return isCurrentInList(tokenB)
    }

    fun isTokenCMatched(): Boolean {
        return isCurrentInList(tokenC)
    }

    fun isTokenDMatched(): Boolean {
        return isCurrentInList(tokenD)
    }

    fun isTokenEMatched(): Boolean {
        return isCurrentInList(tokenE)
    }

    fun isTokenGMatched(): Boolean {
        return isCurrentInList(tokenG)
    }

    fun isTokenHMatched(): Boolean {
        return isCurrentInList(tokenH)
    }

    fun isTokenIMatched(): Boolean {
        return isCurrentInList(tokenI)
    }

    fun isTokenJMatched(): Boolean {
        return isCurrentInList(tokenJ)
    }

    fun isTokenKMatched(): Boolean {
        return isCurrentInList(tokenK)
    }

    fun isTokenLMatched(): Boolean {
        return isCurrentInList(tokenL)
    }

    /** 同 [isTokenGMatched]，供属性写法取用 */
    val isTokenGValid: Boolean
        get() = isTokenGMatched()

    /** M 集合包含当前值（此组不记、不续播放进度） */
    val isTokenMValid: Boolean
        get() = isCurrentInList(tokenM)

    // 内购页实验：各开关由对应集合是否包含当前值决定
    fun isStayDialogEnabled(): Boolean {
        return isTokenHMatched()
    }

    fun isPayRetainEnabled(): Boolean {
        return isTokenIMatched()
    }

    fun isProtocolTestEnabled(): Boolean {
        return isTokenBMatched()
    }

    fun isProtocolCheckEnabled(): Boolean {
        return isTokenCMatched()
    }

    // 任一集合（L、J、B、C）包含当前值即为命中
    fun isAnyTokenMatched(): Boolean {
        // The checks short-circuit from left to right, so later lists are not read from storage
        // once one matches.
        return isTokenLMatched() || isTokenJMatched() || isTokenBMatched() || isTokenCMatched()
    }

    fun isSupported(): Boolean {
        return true
    }

    /**
     * 设置实验配置是否启用
     * @param enable 是否启用配置
     */
    fun setEnabled(enable: Boolean) {
        // This flag is returned only by isEnabled and isExperimentOn, which give the same answer;
        // none of the list checks in this class read it.
        this.enabled = enable
    }

    /**
     * 检查实验配置是否启用
     * @return 是否启用
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    fun isExperimentOn(): Boolean {
        return enabled
    }

    // 获取限制次数，默认为30
    fun getLimit(): Int {
        // For example, a matching entry ["3","10"] gives 10; with no match, or when isInTestGroup
        // was never called, the result is 30.
        return limit ?: 30
    }
}
