/*
 * Starts Android activities from decoded intent actions and URIs and reports the outcome as a
 * boolean, so launch failures never propagate to callers. Most entry points build an Intent and
 * pass it to startIntent, which catches any exception from startActivity and returns false.
 * openWithFallback tries one decoded URI first and, only when that launch fails, hands a second
 * decoded target to openWithPrefix, which puts a decoded prefix in front of it before parsing.
 * Every decoded string is produced by StringDecoder at call time; nothing is cached in this class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class ActivityLauncher {

    /**
     * Falls back only when startIntent returns false, meaning startActivity threw; the fallback's
     * own result is not passed back to the caller.
     */
    public static void openWithFallback(Context context) {
        String uriString = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uriString));
        if (startIntent(context, intent)) return;
        String fallbackTarget = StringDecoder.decode(new byte[]{}, new byte[]{});
        openWithPrefix(context, fallbackTarget);
    }

    /**
     * Returns false for a null context or a null or empty url without building any intent.
     * FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
     * application.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }
        return false;
    }

    /**
     * Any exception thrown while resolving or starting the launch intent is caught and printed,
     * and the method returns false.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void primeStrings() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Central launch helper: an exception such as ActivityNotFoundException, thrown when no app
     * handles the intent, is printed and becomes false. Callers can therefore chain fallbacks on
     * the return value.
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The suffix is appended to a decoded prefix before parsing, so a suffix "abc" yields the
     * prefix followed by "abc". A null or empty suffix returns false before anything is decoded.
     */
    public static boolean openWithPrefix(Context context, String suffix) {
        if (context == null || TextUtils.isEmpty(suffix)) {
            return false;
        }
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    /**
     * Same false-on-exception rule as startIntent; the outcome itself arrives later through the
     * activity's onActivityResult with this requestCode.
     */
    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void primeTexts() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * str1 is URL-encoded using a decoded charset name and then placed into the decoded template
     * with str2 and the five flags. Any encoding or formatting exception is swallowed.
     */
    public static void formatReport(String str1, String str2, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5) {
        String template = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(template, URLEncoder.encode(str1, StringDecoder.decode(new byte[]{}, new byte[]{})), str2, b1, b2, b3, b4, b5);
        } catch (Exception ignored) {

        }
    }
}
