/*
 * Keeps app settings, counters and small records in persistent key-value stores that MmkvManager
 * looks up by id, with every store id and key computed once, when the object is first loaded. Each
 * method fetches its store again on every call. When the store is missing, writes do nothing and
 * reads return null, zero, -1 or a fixed default. Profile strings and flags live in the
 * prefsStoreId store, while times, counters and the JSON-serialised LaunchStat, UsageStat and
 * history list live in userStoreId. Per-item progress records live in eventStoreId and
 * clickStoreId.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle

import java.util.Date

/**
 * 应用配置管理类，基于MMKV实现持久化存储
 */
object AppPrefs2 {
    /** 本对象（Java 与 Kotlin 均以 AppPrefs2.instance 取用） */
    @JvmField
    val instance: AppPrefs2 = this

    /**
     * Store ids and entry keys all come from StringDecoder during object initialisation. The four
     * fields ending in StoreId select stores, and the rest name entries inside those stores.
     */
    private val userStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val usageStatKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val launchStatKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val prefsStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastValueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val secondValueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val tokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val configKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val addressKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val eventStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val clickStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Prefix joined to each caller-supplied key in getCounter and incrementCounter, so every
     * caller key gets its own Long entry in the user store.
     */
    private val counterKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val historyKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expiryKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val urlKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val nameKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sessionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val emailKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val nicknameKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val titleKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val enabledKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceHashKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val tagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val regionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val launchCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val phoneKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val shownKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reads the LaunchStat JSON from the user store. A missing store, an empty entry or any parse
     * exception gives null, which recordLaunch replaces with a new LaunchStat.
     */
    private fun loadLaunchStat(): LaunchStat?{
        val store = MmkvManager.getInstance().getStore(userStoreId) ?: return null
        return try {
            val jsonStr = store.decodeString(launchStatKey,"")
            if(TextUtils.isEmpty(jsonStr))return null
            JSON.parseObject(jsonStr, LaunchStat::class.java)
        }catch (e: Exception){
            null
        }
    }

    /**
     * Serialises the whole UsageStat with fastjson and overwrites the previous entry;
     * loadUsageStat reads it back.
     */
    private fun saveUsageStat(stat:UsageStat){
        MmkvManager.getInstance().getStore(userStoreId)?.encode(usageStatKey, JSON.toJSONString(stat))
    }

    private fun saveLaunchStat(stat: LaunchStat){
        MmkvManager.getInstance().getStore(userStoreId)?.encode(launchStatKey, JSON.toJSONString(stat))
    }


    /**
     * Returns null both when the store is missing and when nothing has been saved, so callers
     * cannot tell these cases apart.
     */
    fun getSession(): String?{
        return MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(sessionKey,null)
    }

    fun setSession(pwd: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(sessionKey,pwd)
    }

    fun getConfig(): String?{
        return MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(configKey,null)
    }
    fun setConfig(config: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(configKey,config)
    }

    fun getTitle(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(titleKey,null)

    fun setTitle(title: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(titleKey,title)
    }

    fun getUrl(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(urlKey,null)

    fun setUrl(title: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(urlKey,title)
    }

    /**
     * With no saved value, or no store, returns the current time, so elapsed time measured against
     * it comes out near zero.
     */
    fun getLastTime(): Long{
        return MmkvManager.getInstance().getStore(userStoreId)?.decodeLong(lastTimeKey, System.currentTimeMillis())?:System.currentTimeMillis()
    }
    fun setLastTime(ts: Long){
        MmkvManager.getInstance().getStore(userStoreId)?.encode(lastTimeKey, ts)
    }
    /**
     * Returns true when the flag was never written, and null only when the prefs store itself is
     * missing.
     */
    fun getEnabled(): Boolean? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeBool(enabledKey, true)

    fun setEnabled(enabled: Boolean){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(enabledKey, enabled)
    }

    fun getAddress(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(addressKey,null)

    fun setAddress(tag: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(addressKey, tag)
    }

    fun getTag(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(tagKey,null)

    fun setTag(tag: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(tagKey, tag)
    }

    fun getPhone(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(phoneKey,null)

    fun setPhone(phone: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(phoneKey, phone)
    }

    fun getEmail(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(emailKey,null)

    fun setEmail(email: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(emailKey, email)
    }

    fun getNickname(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(nicknameKey,null)

    fun setNickname(nickname: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(nicknameKey, nickname)
    }

    fun getName(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(nameKey,null)

    fun setName(nickname: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(nameKey, nickname)
    }

    fun getToken(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(tokenKey,null)

    fun setToken(token: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(tokenKey, token)
    }

    /**
     * An unset counter reads as 0.
     */
    fun getCounter(key: String): Long {
        return MmkvManager.getInstance().getStore(userStoreId)?.decodeLong(counterKeyPrefix + key, 0L)?:0L
    }

    /**
     * Read-then-write, so a stored 4 becomes 5 and an unset counter becomes 1.
     */
    fun incrementCounter(key: String){
        val current = getCounter(key)
        MmkvManager.getInstance().getStore(userStoreId)?.encode(counterKeyPrefix + key, current + 1)
    }

    /**
     * 3600000 ms is one hour, so this sets the expiry to one hour from now.
     */
    fun resetExpiry(){
        setExpiry(System.currentTimeMillis()+3600000)
    }

    fun setExpiry(ts: Long){
        MmkvManager.getInstance().getStore(userStoreId)?.encode(expiryKey, ts)
    }

    /**
     * A stored 0, or a missing store, counts as unset. In that case a new expiry of now plus one
     * hour is written, and a freshly computed now plus one hour is returned.
     */
    fun getOrInitExpiry(): Long{
        var expiry = MmkvManager.getInstance().getStore(userStoreId)?.decodeLong(expiryKey, 0L)?:0L
        if(expiry == 0L){
            resetExpiry()
            expiry = System.currentTimeMillis() + 3600000
        }
        return expiry
    }

    fun getSecondValue(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(secondValueKey,null)

    fun setSecondValue(value: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(secondValueKey,value)
    }

    fun getLastValue(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(lastValueKey,null)

    fun setLastValue(value: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(lastValueKey,value)
    }

    /**
     * Stores "current,ts" under the item's drama id, so current 7 at time 1700000000000 is written
     * as "7,1700000000000". A null item or a missing store writes nothing.
     */
    fun saveEventTimestamp(item: DramaItem?, ts: Long){
        val store = MmkvManager.getInstance().getStore(eventStoreId)?: return
        if(item==null)return
        var key = ""
        var value = 0
        // Only source types 1 and 3 supply an id and current value here, taken from gzdpDrama or
        // gzZpDrama respectively.
        when (item.dramaSourceType){
            1->{
                val gzdp = item.gzdpDrama
                if(gzdp!=null){
                    key = gzdp.dramaId.toString()
                    value = gzdp.current
                }
            }
            3->{
                val gzzp = item.gzZpDrama
                if(gzzp!=null){
                    key = gzzp.dramaId
                    value = gzzp.current
                }
            }
        }
        store.encode(key,"$value,$ts")
    }

    /**
     * Rebuilds the same key as saveEventTimestamp and returns the saved timestamp only if the
     * saved current value matches the item's. A saved "7,1700000000000" with current 8 gives 0, so
     * advancing current invalidates the old time.
     */
    fun getEventTime(item: DramaItem?): Long{
        val store = MmkvManager.getInstance().getStore(eventStoreId)?: return 0L
        if(item==null)return 0L
        var key = ""
        var value = ""
        when (item.dramaSourceType){
            1->{
                val gzdp = item.gzdpDrama
                if(gzdp!=null){
                    key = gzdp.dramaId.toString()
                    value = gzdp.current.toString()
                }
            }
            3->{
                val gzzp = item.gzZpDrama
                if(gzzp!=null){
                    key = gzzp.dramaId
                    value = gzzp.current.toString()
                }
            }
        }
        val jsonStr = store.decodeString(key,"") ?: return 0L
        if(TextUtils.isEmpty(jsonStr))return 0L
        val split = jsonStr.split(",", ignoreCase = true)
        // A missing or non-numeric second field also gives 0.
        return if(split[0]==value) try {split[1].toLong()} catch (e: Exception){0L} else 0L
    }

    /**
     * Uses only gzdpDrama, whatever the source type, and stores "current,count" under its drama id
     * in the click store.
     */
    fun saveEventRecord(item: DramaItem?, count: Int){
        val store = MmkvManager.getInstance().getStore(clickStoreId)?: return
        if(item==null)return
        val gzdp = item.gzdpDrama
        if(gzdp!=null){ store.encode(gzdp.dramaId.toString(),"${gzdp.current},$count")}
    }

    /**
     * Returns -1 for a missing store, item, gzdpDrama or entry, for a saved current that differs
     * from the item's, and for an unparsable count. For example, a saved "7,3" with current 7
     * gives 3.
     */
    fun getEventCount(item: DramaItem?): Int{
        val store = MmkvManager.getInstance().getStore(clickStoreId)?: return -1
        if(item==null)return -1
        val gzdp = item.gzdpDrama ?: return -1
        val jsonStr = store.decodeString(gzdp.dramaId.toString(),"") ?: return -1
        if(TextUtils.isEmpty(jsonStr))return -1
        val split = jsonStr.split(",", ignoreCase = true)
        return if(split[0]==gzdp.current.toString()) try {split[1].toInt()} catch (e: Exception){-1} else -1
    }

    /**
     * Reads launchCount from the LaunchStat, not from UsageStat. The value is whatever the last
     * recordLaunch left, since only recordLaunch moves it to a new day.
     */
    fun getUsageCount(): Int{
        return loadLaunchStat()?.launchCount ?: 0
    }

    fun getLastDate(): String?{
        return MmkvManager.getInstance().getStore(userStoreId)?.decodeString(lastDateKey, null)
    }

    /**
     * Compares two YYYY_MM_DD strings. If saveLastDate never ran, the stored value is null, so the
     * result is false.
     */
    fun isLastDateToday(): Boolean{
        val lastDate = getLastDate()
        val today = DateUtils4.formatWithStyle(Date(), DateStyle.YYYY_MM_DD)
        return today == lastDate
    }

    /**
     * Saves today's date in the same format isLastDateToday compares against.
     */
    fun saveLastDate(){
        MmkvManager.getInstance().getStore(userStoreId)?.encode(lastDateKey,DateUtils4.formatWithStyle(Date(), DateStyle.YYYY_MM_DD))
    }

    /**
     * Same load pattern as loadLaunchStat: a missing store, an empty entry or a parse exception
     * yields null.
     */
    fun loadUsageStat(): UsageStat?{
        val store = MmkvManager.getInstance().getStore(userStoreId)?: return null
        return try {
            val jsonStr = store.decodeString(usageStatKey,"")
            if(TextUtils.isEmpty(jsonStr))return null
            JSON.parseObject(jsonStr, UsageStat::class.java)
        }catch (e: Exception){
            null
        }
    }

    /**
     * launchCount counts launches on the current day and totalLaunch counts all launches. For
     * example, a last launch yesterday with counts 3 and 10 becomes 1 and 11, and a second launch
     * today turns 1 and 11 into 2 and 12.
     */
    fun recordLaunch(){
        var stat: LaunchStat? = loadLaunchStat()
        if(stat==null)stat = LaunchStat()
        var launchCount = stat.launchCount
        var totalLaunch = stat.totalLaunch
        // DateUtils.isToday judges the saved time against the device's current date and time zone.
        if(DateUtils.isToday(stat.lastLaunchTime)){
            launchCount += 1
        }else{
            launchCount = 1
        }
        totalLaunch += 1
        stat.launchCount = launchCount
        stat.totalLaunch = totalLaunch
        // The launch time is updated only after the day check, so the check always looks at the
        // previous launch.
        stat.lastLaunchTime = System.currentTimeMillis()
        saveLaunchStat(stat)
    }

    /**
     * Mirrors recordLaunch for UsageStat: usageCount restarts at 1 on a new day and totalUsage
     * always grows by one.
     */
    fun recordUsage(){
        var stat: UsageStat? = loadUsageStat()
        if(stat==null)stat = UsageStat()
        var usageCount = stat.usageCount
        var totalUsage = stat.totalUsage
        if(DateUtils.isToday(stat.lastUsedTime)){
            usageCount += 1
        }else{
            usageCount = 1
        }
        totalUsage += 1
        stat.usageCount = usageCount
        stat.totalUsage = totalUsage
        stat.lastUsedTime = System.currentTimeMillis()
        saveUsageStat(stat)
    }


    /**
     * Any parse failure gives an empty list, as do a missing store and an empty entry.
     */
    fun getHistoryList(): List<String>{
        val store = MmkvManager.getInstance().getStore(userStoreId)?: return emptyList()
        val jsonStr = store.decodeString(historyKey,"") ?: return emptyList()
        return try {
            if(TextUtils.isEmpty(jsonStr))return emptyList()
            JSON.parseArray(jsonStr, String::class.java)
        }catch (e: Exception){
            emptyList()
        }
    }
    /**
     * Replaces the whole saved list. Callers edit the result of getHistoryList and pass it back.
     */
    fun saveHistoryList(list: List<String>){
        MmkvManager.getInstance().getStore(userStoreId)?.encode(historyKey,JSON.toJSONString(list))
    }

    /**
     * A plain Int entry kept apart from LaunchStat.launchCount; only incrementLaunchCount and
     * resetLaunchCount change it.
     */
    fun getLaunchCount(): Int{
        return MmkvManager.getInstance().getStore(userStoreId)?.decodeInt(launchCountKey, 0)?:0
    }

    fun incrementLaunchCount(){
        val current = getLaunchCount()
        MmkvManager.getInstance().getStore(userStoreId)?.encode(launchCountKey, current + 1)
    }

    fun resetLaunchCount(){
        MmkvManager.getInstance().getStore(userStoreId).encode(launchCountKey, 0)
    }

    /**
     * Returns true when the prefs store is missing or the saved identifier differs from the one
     * DeviceInfo2 computes now. saveDeviceHash records the value this method compares against.
     */
    fun hasDeviceChanged(): Boolean{
        val store = MmkvManager.getInstance().getStore(prefsStoreId)?: return true
        val current = DeviceInfo2.getDeviceIdentifier(AppHelper.getApplication())
        val stored = store.decodeString(deviceHashKey, "")
        return stored != current
    }

    fun saveDeviceHash(){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(deviceHashKey,DeviceInfo2.getDeviceIdentifier(AppHelper.getApplication()))
    }

    fun getRegion(): String? = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeString(regionKey,null)

    fun setRegion(tag: String){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(regionKey, tag)
    }

    /**
     * False until setShown runs. No method here clears the flag again.
     */
    fun isShown(): Boolean = MmkvManager.getInstance().getStore(prefsStoreId)?.decodeBool(shownKey,false)?:false

    fun setShown(){
        MmkvManager.getInstance().getStore(prefsStoreId)?.encode(shownKey,true)
    }
}
