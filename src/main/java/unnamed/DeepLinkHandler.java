/*
 * Parses jsonParams as a JSON object and reads one action field. When the action matches a set
 * value, it starts the launch activity from the app configuration, if one is set, in a new task,
 * and reports the request as handled. Invalid JSON, an empty action or any exception inside gives
 * false, because the catch swallows it silently.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends AbstractLoaderChain {

    @Override
    public boolean canLoad(Context ctx, String jsonParams) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            boolean handled = false;
            try {
                JSONObject json = new JSONObject(jsonParams);
                String action = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (AppBootstrap2.getAppConfig() != null && AppBootstrap2.getAppConfig().getLaunchActivityClass() != null) {
                            Intent intent = new Intent(ctx, AppBootstrap2.getAppConfig().getLaunchActivityClass());
                            // FLAG_ACTIVITY_NEW_TASK is needed because ctx may not be an Activity.
                            // Android requires this flag when starting an activity from a
                            // non-Activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        }
                        // handled becomes true whenever the action matches, even if no launch
                        // activity is configured and nothing is started.
                        handled = true;
                    }
                }

            } catch (Exception e) {
            }
            return handled;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870923L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
