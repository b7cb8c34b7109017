/*
 * Opens a maker-specific settings screen by comparing Build.MANUFACTURER against a chain of
 * decoded names. Each matching branch either names a target component or sets an intent action. A
 * maker with no match gets an action plus this app's package as URI data. The intent is started
 * from the given context and a toast follows a successful start. Any exception instead starts a
 * fallback intent built from a decoded action string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class AutoStartLauncher {
    /**
     * 按手机厂商打开对应的设置界面
     */
    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            ComponentName componentName = null;
            // The comparison uses case-sensitive equals, and only the first matching branch runs.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch leaves componentName null, so the intent resolves by its action
                // alone.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString expects "package/class" form and returns null otherwise,
                // which leaves the intent without a component.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else {
                // 其他厂商：以本应用包名作为数据打开
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Uri.fromParts builds a "scheme:package" URI from this app's own package name, so
                // the opened screen concerns this app.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // A non-null component makes the intent explicit. Null clears it, so only the action
            // and data steer resolution.
            intent.setComponent(componentName);
            // If no activity matches, startActivity throws and control goes to the catch block, so
            // the toast is only shown after a successful start.
            context.startActivity(intent);
            ToastHelper.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // Exceptions thrown by this fallback start are not caught here and propagate to the
            // caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取当前手机厂商标志
     *
     * @return 当前手机的制造厂商
     */
    public static String getManufacturer() {
        // The raw system value, unmodified, so its exact case decides which branch matches above.
        return Build.MANUFACTURER;
    }
}
