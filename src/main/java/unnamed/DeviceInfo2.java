/*
 * Collects device and app details into JSON records for requests and builds timestamped signature
 * strings from a stored or default identifier. buildDeviceInfo is the hub: the light, full,
 * wrapped and encrypted builders all reach it, and the cacheEnabled flag sends it to the
 * synchronized cached builder instead. Identifier lookups pass through the SettingsManager
 * collection gate and, in debug mode, a MediaStoreProperties override before falling back to
 * DeviceUtils or the device component. The static cachedInfo and cachedId are shared by every
 * caller, and nothing in this class resets cachedInfo, so base fields captured on the first cached
 * build stay for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息工具类，负责构建、缓存和签名设备相关信息
 */
public class DeviceInfo2 {

    /** 是否启用缓存机制 */
    private static boolean cacheEnabled;

    private static StringBuilder sharedBuilder;

    /** 设备信息JSON对象缓存，存储已构建的设备信息 */
    private static JSONObject cachedInfo;

    /** 编码后的设备标识符缓存 */
    private static String cachedId;

    /**
     * "0" marks includeDeviceId true and also fills the fixed middle segment of the signature
     * strings; "1" marks includeDeviceId false.
     */
    private static final String CONST_0 = "0";
    private static final String CONST_1 = "1";

    /**
     * 设置是否启用缓存机制
     * @param enabled true表示启用缓存，false表示禁用
     */
    public static void setCacheEnabled(boolean enabled) {
        // Read on every buildDeviceInfo call; turning it off does not clear cachedInfo, so turning
        // it back on reuses the base fields captured earlier.
        cacheEnabled = enabled;
    }

    /**
     * 清除设备标识符缓存
     * 将cachedId重置为空字符串
     */
    public static void clearCachedId() {
        // An empty value makes the next cached build with includeHardware re-encode the current
        // identifier, because the refill check there uses TextUtils.isEmpty, which treats both
        // null and "" as missing.
        cachedId = "";
    }

    /**
     * 获取设备标识符，从多种存储方式中获取
     * @param context 应用上下文
     * @return 设备标识符字符串
     */
    public static String getDeviceIdentifier(Context context) {
        // 允许采集标识符时才继续
        if (SettingsManager.getInstance().isIdCollectionEnabled()) {
            // The collection gate is checked first, so a stored debug override is ignored whenever
            // collection is off, and the result is then the empty string.
            if (DebugConfig.isDebugMode()) {
                // 调试模式下优先读取已存储的值
                String storedValue = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                // TextUtils.isEmpty treats both null (the getProperty default passed here) and an
                // empty stored value as missing, so either one falls through to DeviceUtils.
                if (!TextUtils.isEmpty(storedValue)) {
                    return storedValue;
                }
            }
            // 从设备工具类获取ID
            return DeviceUtils.getDeviceId(context);
        }
        // 未开启数据采集则返回空字符串
        return "";
    }

    /** The device's identifier (callers' other name for {@link #getDeviceIdentifier}). */
    public static String getDeviceId(Context context) {
        return getDeviceIdentifier(context);
    }

    /** The device id a debug build was handed (callers' other name for {@link #getStoredIdentifier}). */
    public static String getDebugDeviceId() {
        return getStoredIdentifier();
    }

    /** The server's base address for the environment (callers' other name for {@link #getCachedIdentifier}). */
    public static String getBaseUrl(boolean externalStorage) {
        // Returns the stored string or a default exactly as getCachedIdentifier does; the flag is
        // passed straight through and no address is assembled here.
        return getCachedIdentifier(externalStorage);
    }

    /** A request address on the base address (callers' other name for {@link #buildSignString}). */
    public static String buildUrl(String identifier, String packageName, String content, boolean includeDeviceId) {
        // Arguments are passed through in the same order, so the result is identifier, then
        // content, then packageName, then the flag segments and a timestamp.
        return buildSignString(identifier, packageName, content, includeDeviceId);
    }

    /** The device information every request carries (callers' other name for {@link #buildDeviceInfoWrapped}). */
    public static JSONObject buildBaseParams(Context context) {
        return buildDeviceInfoWrapped(context);
    }

    /** A request body with its status codes (callers' other name for {@link #wrapWithCode}). */
    public static JSONObject encodeBody(JSONObject deviceInfo, boolean status) {
        return wrapWithCode(deviceInfo, status);
    }

    /**
     * 从存储属性中获取ID
     * @return 存储的ID值，不存在则返回null
     */
    public static String getStoredIdentifier() {
        // Returns null when nothing is stored, because null is the default handed to getProperty;
        // callers must handle that case.
        return MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * 判断当前标识符是否等于默认值
     * @return true表示是默认值，false表示不是默认值
     */
    public static boolean isDefaultIdentifier() {
        // The comparison runs on the identifier chosen for the current build mode: the stored
        // string or a decoded default in debug mode, SettingsConstants.defaultString otherwise.
        return getCachedIdentifier(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断当前标识符是否为未知状态
     * @return true表示是未知状态，false表示不是未知状态
     */
    public static boolean isUnknownState() {
        // Same mode-dependent lookup as isDefaultIdentifier, compared against its own decoded
        // constant.
        return getCachedIdentifier(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断当前标识符是否为未知标识符
     * @return true表示是未知标识符，false表示不是未知标识符
     */
    public static boolean isUnknownIdentifier() {
        // Same mode-dependent lookup again, compared against its own decoded constant.
        return getCachedIdentifier(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 根据存储的标识符判断前缀
     * @param externalStorage 是否使用外部存储
     * @return 标识符前缀，默认返回SettingsConstants.fallbackPrefix
     */
    public static String getIdPrefix(boolean externalStorage) {
        // Only the externally stored string is inspected; with the flag false or an empty stored
        // string the fallback prefix comes back.
        if (externalStorage) {
            String stored = KeyValueStore2.getInstance().getStoredString();
            // The substring checks run in order and the first match picks the prefix, so a stored
            // string containing several markers gets the prefix of the earliest check it matches.
            if (!stored.isEmpty()) {
                // 根据包含的内容选择对应的前缀
                return stored.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : stored.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : stored.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : SettingsConstants.fallbackPrefix;
            }
        }
        return SettingsConstants.fallbackPrefix;
    }

    /**
     * 获取缓存的标识符
     * @param externalStorage 是否使用外部存储
     * @return 缓存的标识符，未使用外部存储时返回SettingsConstants.defaultString
     */
    public static String getCachedIdentifier(boolean externalStorage) {
        // With externalStorage true the result is the stored string when non-empty, otherwise a
        // decoded default; with false it is always SettingsConstants.defaultString, whatever is
        // stored.
        if (externalStorage) {
            KeyValueStore2 store = KeyValueStore2.getInstance();
            String key = store.getStoredString();
            if (!key.isEmpty()) return key;
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return SettingsConstants.defaultString;
    }

    /**
     * 获取安全的标识符
     * @param externalStorage 是否使用外部存储
     * @return 安全的标识符，默认返回SettingsConstants.defaultString
     */
    public static String getSafeIdentifier(boolean externalStorage) {
        if (externalStorage) {
            // The stored value is compared against one decoded constant and swapped for another
            // before the emptiness check.
            String value = KeyValueStore2.getInstance().getStoredString();
            // 命中特定值时替换为另一个值
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // An empty result after the swap falls through to SettingsConstants.defaultString, as
            // does externalStorage false.
            if (!value.isEmpty()) return value;
        }
        return SettingsConstants.defaultString;
    }

    /**
     * 构建设备信息（includeDeviceId为false）
     * @param context 应用上下文
     * @return 设备信息JSON对象
     */
    public static JSONObject buildDeviceInfoLight(Context context) {
        // Passes includeDeviceId false with includeHardware true, so the encoded identifier and
        // the identifier in the hash input are present, but not the field that needs both flags.
        return buildDeviceInfoFull(context, false);
    }

    /**
     * 构建完整的设备信息（包含所有字段）
     * @param context 应用上下文
     * @param includeDeviceId 是否包含设备ID
     * @return 设备信息JSON对象
     */
    public static JSONObject buildDeviceInfoFull(Context context, boolean includeDeviceId) {
        // includeHardware is always true here, so only includeDeviceId changes the output.
        return buildDeviceInfo(context, includeDeviceId, true);
    }

    /**
     * 构建并返回包装后的设备信息
     * @param context 应用上下文
     * @return 包装后的设备信息JSON对象
     */
    public static JSONObject buildDeviceInfoWrapped(Context context) {
        // includeHardware true, so the nested record carries the identifier-derived fields.
        return buildWrappedDeviceInfo(context, true);
    }

    /**
     * 构建包装后的设备信息对象
     * @param context 应用上下文
     * @param isDefault 是否包含硬件信息
     * @return 包装后的设备信息JSON对象
     */
    public static JSONObject buildWrappedDeviceInfo(Context context, boolean isDefault) {
        // includeDeviceId is fixed to false for the nested record; a JSONException leaves the
        // wrapper empty instead of failing.
        JSONObject wrapped = new JSONObject();
        try {
            // 将设备信息包装到单个字段中
            wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, isDefault));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapped;
    }

    /**
     * 构建加密后的设备信息（用于安全传输）
     * @param context 应用上下文
     * @return 加密后的设备信息JSON对象
     */
    public static JSONObject buildEncryptedDeviceInfo(Context context) {
        // With caching on this is a reparsed copy, so the edits below never touch cachedInfo.
        JSONObject deviceInfo = buildDeviceInfoLight(context);
        try {
            // 如果包含指定字段，则对其进行AES加密处理
            if (deviceInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The put runs before the remove, so if encryption throws nothing has been changed
                // yet; every exception is swallowed, and the method always returns the record.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(deviceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                deviceInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // 忽略加密异常
        }
        return deviceInfo;
    }

    /**
     * 为设备信息对象包装状态码
     * @param deviceInfo 原始设备信息对象
     * @param status true时状态字段为0，false时为1
     * @return 包装后的设备信息对象，出错时返回原始对象
     */
    public static DeviceInfoBean wrapWithCodeBean(DeviceInfoBean deviceInfo, boolean status) {
        // The wrapper holds two integer codes and the original bean nested under a third key.
        // Example: status true gives codes 0 and 0, status false gives 0 and 1.
        DeviceInfoBean wrapper = new DeviceInfoBean();
        try {
            // 第一个状态码固定为0，第二个按status设置：true为0，false为1
            wrapper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status ? 0 : 1);
            // 放入设备信息
            wrapper.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns the unwrapped input, so callers can receive either shape.
            return deviceInfo;
        }
        return wrapper;
    }

    /**
     * 为设备信息JSON对象包装状态码
     * @param deviceInfo 原始设备信息JSON对象
     * @param status true时状态字段为0，false时为1
     * @return 包装后的设备信息JSON对象，出错时返回原始对象
     */
    public static JSONObject wrapWithCode(JSONObject deviceInfo, boolean status) {
        // Same layout as wrapWithCodeBean for JSON: two integer codes, then the device record
        // nested under its own key.
        JSONObject wrapper = new JSONObject();
        try {
            // 第一个状态码固定为0，第二个按status设置：true为0，false为1
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status ? 0 : 1);
            // 放入设备信息
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the bare device record is returned in place of the wrapper.
            return deviceInfo;
        }
        return wrapper;
    }

    /**
     * 在指定内容后追加当前时间戳
     * @param content 原始内容
     * @return 追加时间戳后的内容
     */
    public static String appendTimestamp(String content) {
        // 如果内容为空或已包含分隔符，则不追加
        if (content == null || content.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Null content comes back as null, and content already holding the separator is left
            // alone, so calling this repeatedly appends only one timestamp.
            return content;
        }
        // The suffix is the decoded separator followed by the wall-clock time in milliseconds.
        return content + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * 以缓存的标识符为前缀构建签名字符串
     * @param content 内容
     * @param packageName 包名
     * @param includeDeviceId 是否包含设备ID
     * @return 拼接后的签名字符串
     */
    public static String buildSignStringWithId(String content, String packageName, boolean includeDeviceId) {
        // content lands in buildSignString's packageName slot and packageName in its content slot;
        // since that method writes content before packageName, the result reads identifier,
        // packageName, content.
        return buildSignString(getCachedIdentifier(includeDeviceId), content, packageName, includeDeviceId);
    }

    /**
     * 获取默认前缀
     * @param includeDeviceId 未使用
     * @return 默认前缀字符串
     */
    public static String getEmptyDefault(boolean includeDeviceId) {
        // The flag is not read; the result depends only on the decode call.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取策略码，调试模式下从设置中读取
     * @return 策略码
     */
    public static int getPolicyCode() {
        // Only debug builds take the code from settings; release builds always send
        // SettingsConstants.defaultCode.
        return DebugConfig.isDebugMode() ? SettingsManager.getInstance().getPolicyCode() : SettingsConstants.defaultCode;
    }

    /**
     * 构建签名字符串，包含标识符、内容和时间戳
     * @param identifier 标识符前缀
     * @param packageName 拼接在content之后的部分
     * @param content 拼接在identifier之后的部分
     * @param includeDeviceId 是否包含设备ID
     * @return 拼接后的签名字符串
     */
    public static String buildSignString(String identifier, String packageName, String content, boolean includeDeviceId) {
        // Layout: identifier + content + packageName + separator + flag + separator + "0" +
        // separator + millis. Example: identifier "a", content "b", packageName "c",
        // includeDeviceId false gives "abc", separator, "1", separator, "0", separator, then the
        // current time.
        return identifier + content + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (includeDeviceId ? CONST_0 : CONST_1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + CONST_0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * 以默认前缀构建签名字符串
     * @param version 版本号
     * @param packageName 包名
     * @param includeDeviceId 是否包含设备ID
     * @return 拼接后的签名字符串
     */
    public static String buildSignatureAlt(int version, String packageName, boolean includeDeviceId) {
        // The prefix comes from getEmptyDefault, so the flag changes only the flag digit, never
        // the prefix.
        return buildSignatureBase(version, packageName, getEmptyDefault(includeDeviceId), includeDeviceId);
    }

    /**
     * 以当前模式下缓存的标识符为前缀构建带时间戳的签名字符串
     * @param version 版本号
     * @param packageName 包名
     * @return 拼接后的签名字符串
     */
    public static String buildSignatureWithTime(int version, String packageName) {
        // Unlike buildSignatureBase there is no flag or "0" segment: prefix, packageName, two
        // decoded pieces, version, two more pieces, millis. The prefix follows the build mode, not
        // a caller flag.
        return getCachedIdentifier(DebugConfig.isDebugMode()) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + version + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * 以标识符前缀构建签名字符串
     * @param version 版本号
     * @param packageName 包名
     * @param source 是否使用外部存储
     * @return 拼接后的签名字符串
     */
    public static String buildSignatureForSource(int version, String packageName, boolean source) {
        // One flag both picks the prefix through getIdPrefix and sets the flag digit.
        return buildSignatureBase(version, packageName, getIdPrefix(source), source);
    }

    /**
     * 在内容前拼接缓存的标识符
     * @param content 内容
     * @param includeId 是否使用外部存储
     * @return 拼接后的字符串
     */
    public static String prefixWithId(String content, boolean includeId) {
        // No separator is inserted between the identifier and the content.
        return getCachedIdentifier(includeId) + content;
    }

    /**
     * 以缓存的标识符为前缀构建签名字符串
     * @param version 版本号
     * @param packageName 包名
     * @param includeDeviceId 是否包含设备ID
     * @return 拼接后的签名字符串
     */
    public static String buildSignatureWithId(int version, String packageName, boolean includeDeviceId) {
        // The flag both selects the stored-or-default identifier and sets the flag digit.
        return buildSignatureBase(version, packageName, getCachedIdentifier(includeDeviceId), includeDeviceId);
    }

    /**
     * 构建基础签名字符串，用于生成唯一标识
     * @param version 版本号
     * @param packageName 包名
     * @param prefix 前缀字符串（标识符）
     * @param includeDeviceId 是否包含设备ID
     * @return 构建的签名字符串
     */
    public static String buildSignatureBase(int version, String packageName, String prefix, boolean includeDeviceId) {
        // Every call embeds the current time, so calls in different milliseconds give different
        // strings even with equal inputs. Example: version 3, includeDeviceId true gives prefix,
        // packageName, two pieces, "3", separator, "0", separator, "0", separator, millis.
        return prefix + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + version + StringDecoder.decode(new byte[]{}, new byte[]{}) + (includeDeviceId ? CONST_0 : CONST_1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + CONST_0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * 获取移动设备标识符(OAID)
     * @param context 应用上下文
     * @return OAID字符串，未开启采集时返回空字符串
     */
    public static String getOaid(Context context) {
        // Mirrors getDeviceIdentifier: gated by the collection setting, with a debug override read
        // from stored properties before asking the device component.
        if (SettingsManager.getInstance().isIdCollectionEnabled()) {
            if (DebugConfig.isDebugMode()) {
                String storedOaid = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(storedOaid)) {
                    return storedOaid;
                }
            }
            // 从设备服务获取OAID
            return ComponentManager.provider.getInstance().getDeviceComponent().getMdidInfo().getOaid();
        }
        return "";
    }

    /**
     * 获取设备的CDID
     * @return CDID字符串
     */
    public static String getDeviceCdid() {
        // No collection gate applies here, unlike getOaid and getDeviceIdentifier.
        return ComponentManager.provider.getInstance().getIdentityComponent().getCdid();
    }

    /**
     * 构建并返回设备信息JSON对象，基础字段只构建一次并缓存
     * @param context 应用上下文
     * @param includeDeviceId 是否包含设备ID
     * @param includeHardware 是否包含硬件信息
     * @return 设备信息JSON对象的副本
     */
    public static synchronized JSONObject buildDeviceInfoCached(Context context, boolean includeDeviceId, boolean includeHardware) {
        // elapsedRealtime is monotonic, so the measured span is not skewed by wall-clock changes;
        // the method holds the class lock, which serializes every cached build.
        long startTime = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // Base fields are written only on the first call with a context; later calls keep
                // that policy code, model, app version, channel and static info, and refresh only
                // the fields below.
                if (cachedInfo == null) {
                    cachedInfo = new JSONObject();
                    // 基础设备信息
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPolicyCode());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AndroidUtils.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AndroidUtils.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApkChannelReader.getChannel(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    // Four fixed -1 entries are written once, matching the uncached builder.
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.defaultChannelName);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getHardwareInfo());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemInfo());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getStaticInfo(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }
                
                // 移除旧字段
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeDeviceId && includeHardware) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                // 动态字段处理
                if (includeHardware) {
                    // Read on each call that asks for hardware fields, while the encoded form
                    // below is reused.
                    String deviceId = getDeviceIdentifier(context);
                    // 更新设备ID缓存
                    if (TextUtils.isEmpty(cachedId) && !TextUtils.isEmpty(deviceId)) {
                        cachedId = ComponentManager.provider.getInstance().getDeviceComponent().encodeId(deviceId);
                    }
                    try {
                        // While cachedId is still null, org.json's put with a null value removes
                        // the entry instead of storing it.
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
                    } catch (Exception e) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    }
                }
                
                // 缺失时补充标识字段
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    // Identity values are filled only while missing, so once present they are not
                    // re-read on later calls.
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.provider.getInstance().getIdentityComponent().getUuid());
                }
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceCdid());
                }
                
                // 每次刷新的字段
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Dynamic info and runtime state are removed and rebuilt on every call.
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getDynamicInfo(context));
                
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getRuntimeState(context));
                
                // Both getters are null-checked; the OAID itself is re-read through getOaid, which
                // applies the collection gate and debug override and can store an empty string.
                MdidInfoBean deviceInfo = ComponentManager.provider.getInstance().getDeviceComponent().getMdidInfo();
                if (deviceInfo != null) {
                    if (deviceInfo.getOaid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid(context));
                    }
                    if (deviceInfo.getCdid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo.getCdid());
                    }
                }
                
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Resolved with the application's resources, not those of the passed context.
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), IdHelper.getInstance().resolveId(AppHelper.getApplication().getResources()));
                
                // 时间戳处理
                long currentTime = System.currentTimeMillis();
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored under a cleared key so each call carries its own build time.
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
                
                // 生成签名
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + SettingsConstants.defaultChannelName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeHardware) {
                    sb.append(getDeviceIdentifier(context));
                }
                // The HashUtil2 hex output is lowercased so the stored signature has a single
                // case.
                String signature = HashUtil2.hashHex(sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(currentTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toLowerCase();
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        long endTime = SystemClock.elapsedRealtime();
        // 防御性返回缓存副本
        JSONObject copy;
        try {
            // Serializing and reparsing hands callers a separate copy, so their edits cannot alter
            // the shared cache; if reparsing fails the live cached object is returned instead.
            copy = new JSONObject(cachedInfo.toString());
        } catch (JSONException e) {
            return cachedInfo;
        }
        // 耗时信息，构建后未输出
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String costLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + (endTime - startTime);
        return copy;
    }

    /**
     * 构建并返回完整的设备信息JSON对象
     * @param context 应用上下文
     * @param includeDeviceId 是否包含设备ID
     * @param includeHardware 是否包含硬件信息
     * @return 设备信息JSON对象
     */
    public static JSONObject buildDeviceInfo(Context context, boolean includeDeviceId, boolean includeHardware) {
        // With caching on, the code below is skipped and the result is a copy of the shared
        // object.
        if (cacheEnabled) {
            return buildDeviceInfoCached(context, includeDeviceId, includeHardware);
        }

        long startTime = SystemClock.elapsedRealtime();
        // A fresh object on each call; with a null context it is returned empty.
        JSONObject deviceInfo = new JSONObject();

        if (context != null) {
            try {
                // 基础设备信息
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPolicyCode());

                // This field is written only when the caller asks for the identifier and hardware
                // fields together.
                if (includeDeviceId && includeHardware) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }

                if (includeHardware) {
                    // 编码后的标识符，失败时使用原始值
                    try {
                        // If encoding throws, the plain identifier is stored instead;
                        // getDeviceIdentifier runs again for that fallback, as it does for the
                        // hash input below.
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.provider.getInstance().getDeviceComponent().encodeId(getDeviceIdentifier(context)));
                    } catch (Exception e) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                    }
                }

                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AndroidUtils.getVersionName(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AndroidUtils.getVersionCode(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApkChannelReader.getChannel(context));
                // UUID and CDID are read fresh on every uncached build, unlike the fill-if-missing
                // rule of the cached path.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.provider.getInstance().getIdentityComponent().getUuid());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);

                // 版本信息
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 渠道和设备信息
                String chan = SettingsConstants.defaultChannelName;
                // The same channel name feeds the hash input below.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), chan);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getHardwareInfo());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemInfo());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getStaticInfo(context));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceCdid());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getDynamicInfo(context));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getRuntimeState(context));

                // OAID和CDID信息
                MdidInfoBean mdidInfoBean = ComponentManager.provider.getInstance().getDeviceComponent().getMdidInfo();
                // A null MdidInfoBean skips both fields, leaving them absent from the record.
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }

                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), IdHelper.getInstance().resolveId(AppHelper.getApplication().getResources()));
                long timestamp = System.currentTimeMillis();
                // timestamp is shared with the hash input so the stored time and the hashed time
                // are equal.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // 生成MD5签名
                StringBuilder hashBuilder = new StringBuilder();
                hashBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                hashBuilder.append(chan);
                hashBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeHardware) {
                    hashBuilder.append(getDeviceIdentifier(context));
                }
                // This hash input ends with two decoded pieces after the timestamp, while the
                // cached builder appends one; both store lowercased hex from HashUtil2.
                String hash = HashUtil2.hashHex(hashBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamp).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toLowerCase();
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hash);

            } catch (JSONException e) {
                // A JSONException stops the remaining puts, but the partly filled object is still
                // returned.
                e.printStackTrace();
            }
        }

        // 耗时信息，构建后未输出
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String costLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime);
        return deviceInfo;
    }
}
