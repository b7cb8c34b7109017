/*
 * Forwards application setup, cache clearing and status fetching to a DailyStatusProvider, and
 * wraps each call in a timing check. setApplication must run first, because it is the only place
 * the provider is created.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AdApplication extends BaseApplicationHolder implements SdkConstants {

    /**
     * Created in setApplication and null until then, so calling clearCache or fetchStatus earlier
     * throws NullPointerException.
     */
    private DailyStatusProvider helper;

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base holder receives the application before the provider is created.
        super.setApplication(application);
        helper = new DailyStatusProvider();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void clearCache(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        helper.clearCache(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void fetchStatus(Callback3<Boolean> onFetchListener) {
        long currentTimeMillis = System.currentTimeMillis();
        helper.fetchStatus(onFetchListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
