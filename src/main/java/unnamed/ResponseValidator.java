/*
 * Decides whether a JSON response can be handled by this chain step. It reads one string field
 * from the object and returns true only when that field is non-empty and equals an expected value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseValidator extends AbstractLoaderChain {
    @Override
    public boolean canLoad(Context context, String json) {
        long startTime = System.currentTimeMillis();
        try {
            // optString gives an empty string when the field is absent, so a missing field leads
            // to false rather than an exception.
            String value = new JSONObject(json).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870923L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // Malformed or null JSON lands here; the stack trace is printed and the method answers
            // false.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870923L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
