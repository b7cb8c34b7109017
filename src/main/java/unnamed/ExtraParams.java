/*
 * Copies up to three values (title, content and image URL) out of a string map by matching each
 * key against three fixed keys. Keys that match none are ignored, and a null map leaves all three
 * fields null. toString joins the three values with fixed separators.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ExtraParams {

    private String title;
    private String content;
    private String imageUrl;

    public ExtraParams(Map<String, String> extra) {
        if (extra == null) {
            return;
        }
        // Map keys are unique, so each field is set at most once. TextUtils.equals also compares
        // safely when a key is null.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.title = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.content = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.imageUrl = entry.getValue();
            }
        }
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + content + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
