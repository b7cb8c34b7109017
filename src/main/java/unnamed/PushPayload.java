/*
 * Builds a push message from a map of string fields. Three values, title, data and fallback, come
 * from exact key matches in the map. Then data is split into parts, and four prefixed parts become
 * the web URL, image URL, deeplink and endpoint. Each part loses its prefix through stripPrefix
 * and, when sanitize is true, is then cleaned by normalize. A field with no match in the input
 * stays null, and the getters return the stored values unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class PushPayload {

    /**
     * Title, data and fallback are filled from the map only and stay null when their key is
     * absent.
     */
    private String title;
    private String data;
    private String fallback;
    /**
     * These four are filled only from parts of data, so they stay null when data is null or no
     * part carries the matching prefix.
     */
    private String webUrl;
    private String imageUrl;
    private String deeplink;
    private String endpoint;

    public PushPayload(Map<String, String> rawFields, boolean sanitize) {
        if(rawFields == null) {
            // A null map leaves every field null.
            return;
        }
        // Each key is compared with TextUtils.equals against three fixed names, so at most one
        // field is set per key and other keys are ignored.
        for (String key : rawFields.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                title = rawFields.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                data = rawFields.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                fallback = rawFields.get(key);
            }
        }
        if (data == null) {
            return;
        }
        // The data field holds several prefixed parts
        String[] pairs = data.split(StringDecoder.decode(new byte[]{11},new byte[]{}));
        // Prefixes are tested in a fixed order and only the first match is used. If two parts
        // share a prefix, the later part overwrites the earlier value.
        for (String pair : pairs) {
            if (pair.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                webUrl = stripPrefix(StringDecoder.decode(new byte[]{},new byte[]{}), pair);
                webUrl = normalize(webUrl, sanitize);
            } else if (pair.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                imageUrl = stripPrefix(StringDecoder.decode(new byte[]{},new byte[]{}), pair);
                imageUrl = normalize(imageUrl, sanitize);
            } else if(pair.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                deeplink = stripPrefix(StringDecoder.decode(new byte[]{},new byte[]{}), pair);
                deeplink = normalize(deeplink, sanitize);
            } else if(pair.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                endpoint = stripPrefix(StringDecoder.decode(new byte[]{},new byte[]{}), pair);
                endpoint = normalize(endpoint, sanitize);
            }
        }
    }

    /**
     * Returns url unchanged when sanitize is false or url is null or empty. Otherwise replaceFirst
     * treats its first argument as a regular expression and removes its first match. Then exactly
     * one character is cut off when url ends with the second marker, so a 10-character result
     * becomes 9 characters.
     */
    private String normalize(String url, boolean sanitize) {
        final long startTime1 = System.currentTimeMillis();
        if(sanitize && !TextUtils.isEmpty(url)) {
            if(url.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                url = url.replaceFirst(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            }
            if (url.endsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                url = url.substring(0, url.length() - 1);
            }
        }
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return url;
    }

    /**
     * Returns everything after the first prefix.length() characters. Callers check startsWith
     * first, so with a 4-character prefix and a 20-character part the result is the last 16
     * characters.
     */
    private String stripPrefix(String prefix, String field) {
        final long startTime1 = System.currentTimeMillis();
        String temp = field.substring(prefix.length(), field.length());
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return temp;
    }

    /**
     * The endpoint part after prefix removal and optional normalizing, or null.
     */
    public String getEndpoint(){
        final long startTime1 = System.currentTimeMillis();
        final String endpoint = this.endpoint;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return endpoint;
    }

    /**
     * The deeplink part after prefix removal and optional normalizing, or null.
     */
    public String getDeeplink() {
        final long startTime1 = System.currentTimeMillis();
        final String deeplink = this.deeplink;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return deeplink;
    }

    public String getTitle() {
        final long startTime1 = System.currentTimeMillis();
        final String title = this.title;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return title;
    }

    /**
     * The raw, unsplit data value, with its prefixes still in place.
     */
    public String getData() {
        final long startTime1 = System.currentTimeMillis();
        final String data = this.data;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return data;
    }

    public String getFallback() {
        final long startTime1 = System.currentTimeMillis();
        final String fallback = this.fallback;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return fallback;
    }

    /**
     * The web URL part after prefix removal and optional normalizing, or null.
     */
    public String getWebUrl() {
        final long startTime1 = System.currentTimeMillis();
        final String webUrl = this.webUrl;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return webUrl;
    }

    public String getImageUrl() {
        final long startTime1 = System.currentTimeMillis();
        final String imageUrl = this.imageUrl;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public String toString() {
        final long startTime1 = System.currentTimeMillis();
        // Only deeplink, title, fallback and data appear in the result; null values are printed as
        // "null" by string concatenation.
        final String _this = StringDecoder.decode(new byte[]{},new byte[]{})+ deeplink + StringDecoder.decode(new byte[]{},new byte[]{}) + title + StringDecoder.decode(new byte[]{},new byte[]{}) + fallback + StringDecoder.decode(new byte[]{},new byte[]{}) + data + StringDecoder.decode(new byte[]{},new byte[]{}) ;
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870557L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return _this;
    }
}
