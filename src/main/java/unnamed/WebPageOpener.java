/*
 * Turns an ad description given as JSON text into a launch of YGSdkWebActivity. canLoad parses the
 * text and goes on only when its type field equals one decoded value and a nested data object
 * exists. It then copies that object's fields into Intent extras, with fixed defaults for missing
 * booleans, passes the intent to AdReflectionBridge for more extras and starts the activity. The
 * boolean result tells the caller whether this loader handled the data; any failure is caught and
 * reported as false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebPageOpener extends AbstractLoaderChain {

    /** 用于打开webview */
    @Override
    public boolean canLoad(Context context, String adData) {

        // Start time for the duration check after the try block, which runs on both the success
        // and failure paths.
        long start = System.currentTimeMillis();
        // Set only after startActivity returns, so a throw at any earlier step leaves it false.
        boolean opened = false;
        try {
            // Throws JSONException for malformed or null text, which the catch below turns into a
            // false result.
            JSONObject json = new JSONObject(adData);
            String typeAd = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject adJsonData = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string for a missing key, so isEmpty rejects an absent
            // type before the equality test. optJSONObject gives null when the key is missing or
            // holds a non-object, which also stops the launch.
            if (!TextUtils.isEmpty(typeAd) && typeAd.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adJsonData != null) {
                // optInt yields 0 when the field is missing or not numeric, so an ad without an id
                // still launches, with id 0.
                int adId = adJsonData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Read once and used for the extra put right after it, again before the flags are
                // set and in the bridge call, so all three carry the same URL.
                String adUrl = adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adUrl);
                // Each optBoolean with a second argument falls back to that default when the key
                // is absent. Some flags default to true and others to false, so a missing key does
                // not always mean off.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                // Image and title are both read before either is put, then written next to a
                // second copy of the URL.
                String adImg = adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adTitle = adJsonData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adImg);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adTitle);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adUrl);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It lets startActivity work when
                // context is not an Activity, such as an application context, which would
                // otherwise throw.
                intent.setFlags(268435456);
                // With no default given, optBoolean returns false for a missing or non-boolean
                // value.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adJsonData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Runs after all the explicit extras are set, so it receives the fully populated
                // intent together with the whole data object.
                AdReflectionBridge.putExtraFromJson(intent, adJsonData);
                AdReflectionBridge.putAdExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), adUrl);
                // Explicit target class; the type and data-object check above is the only gate on
                // reaching it.
                intent.setClass(context, YGSdkWebActivity.class);
                context.startActivity(intent);
                opened = true;
            }
        } catch (Exception e) {
            // Catches parse errors and launch failures alike, prints the trace and falls through
            // to the false path.
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (opened) {
            // Prints the duration only when it exceeds this fixed threshold. The success and
            // failure paths use the same test and differ only in the decoded suffix they print.
            if (duration > 1716171870922L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (duration > 1716171870922L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when the type did not match, the data object was missing, or an exception was
        // caught.
        return false;
    }
}
