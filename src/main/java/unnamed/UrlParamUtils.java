/*
 * Merges a map of query parameters into a URL. Keys whose value in the URL is absent or empty are
 * appended through Uri.Builder. Keys that already have a value are rewritten in place by a
 * regular-expression replacement.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 对url的参数是设置
 */
public class UrlParamUtils {

    /**
     * 默认同ID的参数会被替换掉
     */
    private static String replaceParamValue(String url, final String key, final String value) {
        // An empty url or key returns the url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            String findPattern = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            String replacePattern = key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
            // replaceAll treats findPattern as a regex and replacePattern as a replacement string,
            // so regex characters in key, or $ and \ in value, change what is matched and written.
            return url.replaceAll(findPattern, replacePattern);
        }
        return url;
    }

    /**
     * 只添加缺失的参数
     */
    public static String appendMissingParams(String url, final Map<String, String> params) {
        //解析出url中的参数
        Uri uri = Uri.parse(url);
        //当前url缺失的参数
        Map<String, String> missingParams = new HashMap<>();
        //取出url中值为空的参数
        String queryValue;
        // params is iterated directly, so a null map throws here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            queryValue = uri.getQueryParameter(entry.getKey());
            // Example: for "a?x=&y=2" with x→1, x's value is empty, so x is queued for appending
            // even though "x=" is already in the URL.
            if (TextUtils.isEmpty(queryValue)) {
                missingParams.put(entry.getKey(), entry.getValue());
            } else {
                //进行根据具体的值进行替换,替换已有参数的值
                url = replaceParamValue(url, entry.getKey(), entry.getValue());
            }
        }
        if (missingParams.size() > 0) {
            // Re-parsed from url because the replacements above may have changed it.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> item : missingParams.entrySet()) {
                uriBuilder.appendQueryParameter(item.getKey(), item.getValue());
            }
            // missingParams is a HashMap, so the appended parameters' order need not follow the
            // input map.
            return uriBuilder.toString();
        }
        return url;
    }
}
