/*
 * Converts org.json input into AuthResponse, AppConfig and ConfigResult models. parseSettings and
 * parseBaseConfig both pass their object through fillConfig for the shared AppConfig fields, and
 * parseSettings then reads extra auth fields onto the same AuthResponse instance. Nested objects
 * go through parseNestedConfig and arrays through parseStringList. On their main path, the public
 * methods log the finished model as fastjson text when AppBootstrap2.isDebugMode() is true. Every
 * method wraps its work in a millisecond timing check that prints only above a fixed threshold,
 * and every JSON key is obtained at call time from StringDecoder.decode.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置解析工具（JSON → Model）
 */
public class ConfigParser {

    /**
     * 解析 JSON 为 AuthResponse
     */
    public static AuthResponse parseSettings(JSONObject json) {
        // Start of the timing window; the difference with e is compared against the threshold just
        // before returning.
        long s = System.currentTimeMillis();
        // A result object is always returned; with a null json its fields keep whatever the
        // AuthResponse constructor leaves.
        AuthResponse res = new AuthResponse();
        if (json != null) {
            // The shared AppConfig fields are filled first, and the auth-specific reads below then
            // write onto the same object.
            fillConfig(res, json);
            // AuthResponse 特有字段
            res.authorized = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            res.token      = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            res.sessionId  = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            res.userId     = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            res.nickname   = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            res.isVip      = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            res.isNewUser  = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // expireAt is assigned only when the key exists, so an absent key keeps the
            // constructed value instead of forcing 0.
            if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                res.expireAt = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            }
            res.needVerify  = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            res.message     = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            res.refreshToken= json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing or non-array value yields an empty list, never null.
            res.permissions = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            res.redirectUrl = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
            res.errorMsg    = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Debug output serializes the whole result with fastjson, including token-like fields.
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(res));
        }
        long e = System.currentTimeMillis();
        // Prints the elapsed milliseconds followed by a decoded suffix, and only when they exceed
        // this threshold.
        if (e - s > 1716171870949L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 解析 JSON 为 AppConfig
     */
    public static AppConfig parseBaseConfig(JSONObject json) {
        long s = System.currentTimeMillis();
        AppConfig cfg = new AppConfig();
        // json is not checked here because fillConfig returns early on null, leaving cfg as
        // constructed.
        fillConfig(cfg, json);
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(cfg));
        }
        long e = System.currentTimeMillis();
        if (e - s > 1716171870949L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cfg;
    }

    /**
     * 解析 JSON 字符串为 ConfigResult，空字符串返回 null
     */
    public static ConfigResult parseStringGroups(String jsonString) {
        long s = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty; either case returns null without
        // logging.
        if (TextUtils.isEmpty(jsonString)) {
            long e = System.currentTimeMillis();
            if (e - s > 1716171870949L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The result is created before parsing so that a JSONException still returns it. Fields
        // assigned before the failure keep their parsed lists, and later fields keep their
        // defaults.
        ConfigResult result = new ConfigResult();
        try {
            // Malformed text or non-object text such as "[1]" throws here, so none of the three
            // lists is set.
            JSONObject jsonObject = new JSONObject(jsonString);
            result.urls = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            result.fallbackUrls = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            result.preloadUrls = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // The exception is only printed, and execution continues to the logging and the
            // return.
            e.printStackTrace();
        }
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(result));
        }
        long e = System.currentTimeMillis();
        if (e - s > 1716171870949L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // --- 私有辅助方法 ---

    /** 填充 AppConfig 基础字段 */
    private static void fillConfig(AppConfig cfg, JSONObject json) {
        long s = System.currentTimeMillis();
        // On null input no field is touched and the method simply returns.
        if (json == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1716171870949L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        cfg.appId          = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
        // enabled defaults to true and version to 1 when absent, while timeoutSeconds defaults to
        // 0. A numeric string such as "30" converts to 30.
        cfg.enabled        = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        cfg.timeoutSeconds = json.optInt    (StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        cfg.version        = json.optInt    (StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // adConfig is null when the nested value is missing or not an object.
        cfg.adConfig       = parseNestedConfig(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        cfg.isDebug        = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        cfg.appKey         = json.optString (StringDecoder.decode(new byte[]{}, new byte[]{}));
        cfg.allowCache     = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // urlList is never null, and empty entries are dropped.
        cfg.urlList        = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        cfg.lastUpdateTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

        long e = System.currentTimeMillis();
        if (e - s > 1716171870949L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 解析嵌套 adConfig */
    private static AdConfigInfo parseNestedConfig(JSONObject json) {
        long s = System.currentTimeMillis();
        // Unlike parseStringList, a missing input yields null rather than an empty object.
        if (json == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1716171870949L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfigInfo info = new AdConfigInfo();
        // Absent keys give false and 0L.
        info.enabled   = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        info.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long e = System.currentTimeMillis();
        if (e - s > 1716171870949L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /** 解析 JSONArray → List<String> */
    private static List<String> parseStringList(JSONArray array) {
        long s = System.currentTimeMillis();
        // The list is allocated first so that the empty path returns a fresh mutable list rather
        // than null.
        List<String> list = new ArrayList<>();
        // A null or zero-length array takes the early return.
        if (array == null || array.length() <= 0) {
            long e = System.currentTimeMillis();
            if (e - s > 1716171870949L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Non-string elements are converted to text, so the number 5 becomes "5".
            String item = array.optString(i);
            // Empty strings are skipped, so ["a","","b"] yields [a, b].
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1716171870949L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }
}
