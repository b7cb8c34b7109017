/*
 * Builds navigation strings by joining values from StringCipher.decode with the environment base
 * URL from DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()), and a few methods start
 * navigations directly through RouterUtils or ARouter. Most builders share one shape: a decoded
 * prefix, then URLEncoder.encode of the base URL plus one path constant and any arguments, so the
 * whole address travels as one escaped value. A few builders add a second part after the first: a
 * decoded constant followed by prefix plus address, encoded again. The base URL is looked up on
 * every call rather than cached, so a change of environment shows up in the next string built. The
 * class holds no mutable state, since every field is a static final string decoded once at class
 * initialization.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL拼接工具类
 *
 */
public class UrlBuilder {

    /**
     * Every key below is decoded once during class initialization, in declaration order; if
     * StringCipher.decode throws here, the first access to the class fails with
     * ExceptionInInitializerError.
     */
    public static final String baseUrlKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String signKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String logTagKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String tokenKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Path segment shared by buildPathUrl and buildUserUrl, so changing it changes both results.
     */
    private static final String pathKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Appended by buildMethodUrl; buildCityUrl uses titleKey instead.
     */
    private static final String cityKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String deviceKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String versionKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String userKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by buildIndexedUrl and buildCountedUrl as the segment ahead of their numeric
     * argument.
     */
    private static final String sessionKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String pageKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String channelKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String encodingKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String appKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by buildFlaggedUrl and buildRangedUrl as the segment directly after the base URL.
     */
    private static final String paramPrefix = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String sourceKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String typeKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String fromKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String toKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String bodyKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String titleKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Used alone by buildDetailUrl, and by buildDetailedUrl followed by a further decoded joiner
     * and a name.
     */
    public static final String detailKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String formatKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String idKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String hashKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String nameKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Used alone by buildBodyUrl, and by buildTitleUrl ahead of a decoded joiner and the title.
     */
    public static final String separatorKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String widthKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String heightKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String stateKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String modeKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String offsetKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String countKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String indexKey = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String lengthKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Matched as a plain substring by containsCheck and appended as a path segment by
     * buildContainsUrl.
     */
    public static final String containsKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Only buildIndexUrl appends this segment.
     */
    private static final String pathSuffix = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String hostKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String schemeKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String portKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String extraKey = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String joinSeparator = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String referrerKey = StringCipher.decode(new byte[]{}, new byte[]{});



    public static void sendShareRequest() {
        // Joins the base URL and a decoded path with no escaping and passes the result to
        // RouterUtils.navigate with a null second argument; sendDefaultRequest and
        // sendAlternateRequest follow the same steps with their own decoded paths.
        RouterUtils.navigate(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + StringCipher.decode(new byte[]{}, new byte[]{}), null);
    }



    /**
     * 跳转页面
     */
    public static void navigateWithBooleanAndString(String name) {
        // Builds an ARouter postcard for a decoded route and attaches three boolean extras (true,
        // false, true) plus the caller's name as a string extra; navigation() then starts the
        // target.
        ARouter.getInstance().build(StringCipher.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringCipher.decode(new byte[]{}, new byte[]{}), name)
                .navigation();
    }

    /**
     * 导航到指定页面
     */
    public static void navigateWithInts(int offset, int detail) {
        // Same ARouter pattern with two int extras, offset first and detail second, each under its
        // own decoded key.
        ARouter.getInstance().build(StringCipher.decode(new byte[]{}, new byte[]{}))
                .withInt(StringCipher.decode(new byte[]{}, new byte[]{}), offset)
                .withInt(StringCipher.decode(new byte[]{}, new byte[]{}), detail).navigation();
    }

    public static void sendDefaultRequest() {
        RouterUtils.navigate(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + StringCipher.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void sendAlternateRequest() {
        RouterUtils.navigate(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + StringCipher.decode(new byte[]{}, new byte[]{}), null);
    }



    public static String buildIndexUrl() {
        // URLEncoder.encode without a charset uses the platform default encoding, so any ':' or
        // '/' in the base URL becomes %3A or %2F and the address survives as a single value after
        // the prefix.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + pathSuffix);
    }

    public static String buildQueryUrl() {
        // Unlike the other one-segment builders, this one decodes its path inline rather than
        // reading it from a field.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildMethodUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + cityKey);
    }

    public static String buildExtraUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + extraKey);
    }

    public static String buildPathSuffixUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + userKey);
    }

    public static String buildPageUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + deviceKey);
    }

    /**
     * 使用指定字符集编码，编码失败时地址部分为 null
     */
    public static String buildCharsetEncodedUrl() {
        // If the charset named by the decoded constant is unsupported, the stack trace is printed
        // and encoded is null; string concatenation then appends the four characters null after
        // the prefix instead of throwing.
        String prefix = StringCipher.decode(new byte[]{}, new byte[]{});
        String encoded;
        try {
            encoded = URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + encodingKey, StringCipher.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = null;
        }
        return prefix + encoded;
    }

    public static String buildJoinedPath(String path) {
        // Nothing is escaped here: path is joined raw, so it must already be valid inside a URL,
        // and a null path appears as the text null.
        return DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + joinSeparator + path;
    }

    public static String buildChannelUrl(String channel) {
        // channel follows countKey inside the encoded part, so any reserved characters it contains
        // are escaped along with the address.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + countKey + channel);
    }

    public static String buildModeUrl() {
        // The encoded tail does not use the base URL; DeviceInfo2.isDefaultIdentifier() alone
        // picks which of two decoded values is escaped and appended to the prefix.
        String result = StringCipher.decode(new byte[]{}, new byte[]{});
        if (DeviceInfo2.isDefaultIdentifier()) {
            result = result + URLEncoder.encode(StringCipher.decode(new byte[]{}, new byte[]{}));
        } else {
            result = result + URLEncoder.encode(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public static String buildParamUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + idKey);
    }

    public static String selectEnvironmentUrl() {
        String result;
        // Compares the current base URL with a decoded value using exact, case-sensitive equals;
        // any difference at all, even one trailing character, selects the second decoded result.
        if (DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()).equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            result = StringCipher.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringCipher.decode(new byte[]{}, new byte[]{});
        }
        return result;
    }

    public static String buildTitleUrl(String title) {
        // The title goes last, after separatorKey and a decoded joiner, and is escaped together
        // with them.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + separatorKey + StringCipher.decode(new byte[]{}, new byte[]{}) + title);
    }

    public static String buildReferrerUrl(String referrer) {
        // referrer is appended directly after offsetKey; the code adds no joiner between them.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + offsetKey + referrer);
    }

    /**
     * 前缀 + 编码后的地址 + 带有完整地址的编码参数
     */
    public static String buildSourceUrl() {
        // sourceUrl serves twice, as the leading prefix and, joined with path, as the value
        // encoded into the suffix. For prefix P, address A and a second decoded constant S, the
        // result is P + enc(A) + S + enc(P + A); buildFromUrl uses the same layout with schemeKey.
        String sourceUrl = StringCipher.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + hostKey;
        String suffix = StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(sourceUrl + path);
        return sourceUrl + URLEncoder.encode(path) + suffix;
    }

    public static String logAndBuildSourceUrl() {
        // The logged message is a decoded label followed by exactly the value returned, and
        // URLEncoder.encode runs twice on the same input to produce the two copies.
        String baseUrl = StringCipher.decode(new byte[]{}, new byte[]{});
        String relativePath = DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + logTagKey;
        Log.e(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + baseUrl + URLEncoder.encode(relativePath));
        return baseUrl + URLEncoder.encode(relativePath);
    }

    public static boolean containsCheck(String url) {
        // Plain substring test on the raw input; a null url throws NullPointerException.
        return url.contains(containsKey);
    }

    public static String buildIndexedUrl(int index) {
        // Builds A = base + sessionKey + joiner + index, then returns P + enc(A) + S + enc(P + A);
        // with index 3, the digit 3 appears inside both encoded parts. buildCountedUrl repeats
        // these steps with its count.
        String prefix = StringCipher.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + sessionKey;
        url = url + StringCipher.decode(new byte[]{}, new byte[]{}) + index;
        String result = StringCipher.decode(new byte[]{}, new byte[]{});
        result = result + URLEncoder.encode(prefix + url);
        // Reassigning result here puts the prefixed, encoded address in front of the suffix built
        // on the line above, so the order of these two lines sets the final layout.
        result = prefix + URLEncoder.encode(url) + result;
        return result;
    }

    public static String buildPathUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + pathKey);
    }

    public static String selectModeValue() {
        // Picks one of two decoded values using DeviceInfo2.isDefaultIdentifier(), the same test
        // buildModeUrl uses to choose what it escapes and appends.
        if (DeviceInfo2.isDefaultIdentifier()) {
            return StringCipher.decode(new byte[]{}, new byte[]{});
        }
        return StringCipher.decode(new byte[]{}, new byte[]{});
    }

    public static String buildCountedUrl(int count) {
        String prefix = StringCipher.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + sessionKey;
        url = url + StringCipher.decode(new byte[]{}, new byte[]{}) + count;
        String result = StringCipher.decode(new byte[]{}, new byte[]{});
        result = result + URLEncoder.encode(prefix + url);
        result = prefix + URLEncoder.encode(url) + result;
        return result;
    }

    public static String buildDetailUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + detailKey);
    }



    public static String buildContainsUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + containsKey);
    }

    public static String buildPortUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + formatKey);
    }

    public static String buildStateUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + nameKey);
    }

    public static String formatTimedUrl(String name, String method, long time) {
        // Uri.encode, not URLEncoder, escapes the formatted text, so a space becomes %20 rather
        // than +. The decoded format pattern receives base URL, referrerKey, name, method and time
        // in that order; the pattern decides which of them appear and how.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringCipher.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()), referrerKey, name, method, time));
    }

    public static String buildNamedUrl(String name, String method) {
        // method is placed before name, each after its own decoded joiner, which is the reverse of
        // the parameter order.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + portKey + StringCipher.decode(new byte[]{}, new byte[]{}) + method + StringCipher.decode(new byte[]{}, new byte[]{}) + name);
    }

    public static String buildFormattedUrl(String length) {
        // TextUtils.isEmpty treats null and "" the same way, so both give the address with
        // lengthKey alone; any other value adds a decoded joiner and the length text after
        // lengthKey.
        String url = TextUtils.isEmpty(length) ? URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + lengthKey) : URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + lengthKey + StringCipher.decode(new byte[]{}, new byte[]{}) + length);
        // The encoded address fills a decoded format pattern, and the formatted string is then
        // encoded again inside the suffix, so the final string carries it once as formatted and
        // once escaped.
        String result = String.format(StringCipher.decode(new byte[]{}, new byte[]{}), url);
        String suffix = StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(result);
        return result + suffix;
    }

    public static String buildValueUrl(double value) {
        // Java's string conversion renders the double, so 2 arrives as 2.0 and 0.1 as 0.1 before
        // encoding.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + typeKey + value);
    }

    public static String buildDetailedUrl(String name) {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + detailKey + StringCipher.decode(new byte[]{}, new byte[]{}) + name);
    }

    public static String buildSignedPathUrl() {
        // Reuses buildSignKeyUrl, so the raw address and its escaped form always match.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildSignKeyUrl());
    }


    public static String buildSignKeyUrl() {
        // Returns the base URL plus channelKey without escaping.
        return DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + channelKey;
    }

    public static String buildLevelUrl(int level) {
        // level is appended as decimal digits directly after modeKey.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + modeKey + level);
    }

    public static String buildCityUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + titleKey);
    }

    public static String buildEncodingUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + sourceKey);
    }

    public static String buildTokenUrl() {
        // Only decoded constants and SettingsConstants.paramValue are encoded here; the base URL
        // is not part of this address.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringCipher.decode(new byte[]{}, new byte[]{}) + SettingsConstants.paramValue + StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildFlaggedUrl(String name, int id, int offset, boolean flag) {
        // Appends name, id, offset and flag after paramPrefix, each behind its own decoded joiner,
        // and the boolean appears as true or false. Only the inner address is encoded, and
        // StringBuffer builds both layers.
        return new StringBuffer(StringCipher.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment())).append(paramPrefix).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(name).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(id).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(offset).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String buildRangedUrl(String name, double min, double max, boolean enable) {
        // Same layout as buildFlaggedUrl but with doubles, so min 1 and max 2.5 appear as 1.0 and
        // 2.5.
        return new StringBuffer(StringCipher.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment())).append(paramPrefix).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(name).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(min).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(max).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(enable).toString())).toString();
    }

    public static String buildDetailPathUrl() {
        // Passing null takes the isEmpty branch of buildFormattedUrl, so no length segment is
        // added.
        return buildFormattedUrl(null);
    }

    public static String buildSizedUrl(String name, int size) {
        // name sits between the prefix and two decoded constants without escaping; only the
        // address with versionKey and size is encoded.
        return new StringBuffer(StringCipher.decode(new byte[]{}, new byte[]{})).append(name).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(StringCipher.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + versionKey + size)).toString();
    }

    public static String buildBodyUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + separatorKey);
    }

    public static String buildUserUrl() {
        // Encodes the same address as buildPathUrl, since both append pathKey; any difference
        // between their results comes from the decoded prefix.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + pathKey);
    }

    public static String buildSourceTypeUrl() {
        // SettingsConstants.paramValue is read at call time and follows appKey inside the encoded
        // part.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + appKey + SettingsConstants.paramValue);
    }

    public static String buildSessionUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + hashKey);
    }

    public static String buildIndexedPageUrl(int index) {
        // The index follows pageKey after a decoded joiner.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + pageKey + StringCipher.decode(new byte[]{}, new byte[]{}) + index);
    }

    public static String buildVersionUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + heightKey);
    }

    public static String buildFlagUrl(int offset, boolean flag) {
        // The flag is written as 1 or 0, unlike buildFlaggedUrl, which writes true or false;
        // offset 5 with flag true ends the address in 5, a joiner, then 1.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + widthKey + StringCipher.decode(new byte[]{}, new byte[]{}) + offset + StringCipher.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String buildReferrerPathUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + stateKey);
    }

    public static String buildFromUrl() {
        String url = StringCipher.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + schemeKey;
        String suffix = StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        // Same two-part layout as buildSourceUrl, with schemeKey in place of hostKey.
        return url + URLEncoder.encode(path) + suffix;
    }

    public static String buildHostUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + bodyKey);
    }

    public static String buildDeviceUrl() {
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + toKey);
    }

    public static String buildToUrl() {
        // Appends fromKey, while buildDeviceUrl above appends toKey.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + fromKey);
    }
}
