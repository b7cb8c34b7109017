/*
 * The component connects the hub to the SDK bootstrap. Every method forwards to AppBootstrap2
 * except the limited flag, which is kept here under the object's own lock. preInit and init each
 * build fresh launch settings from the request through getSdk, so the same request produces
 * settings for both steps.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The ad module's start as the hub hands it out ({@code getAdComponent()}): turns the app's start
 * settings into the SDK's launch settings ({@link AdSdkManager#getSdk}) and starts the SDK side with
 * them ({@link AppBootstrap2#init}); limited (no device ids) until the user has agreed to the privacy policy.
 */
public class AdSdkComponent implements ComponentManager.AdComponent {
    /**
     * The flag starts as true, so the component reports itself limited until setLimited(false) is
     * called.
     */
    private boolean limited = true;

    /** The SDK then names this device by the test device's id. */
    @Override
    public void setTestDeviceId(String deviceId) {
        AppBootstrap2.setStoreValue(deviceId);
    }

    @Override
    public synchronized void setLimited(Context context, boolean limited) {
        this.limited = limited;
    }

    @Override
    public synchronized boolean isLimited() {
        return limited;
    }

    /** Makes the SDK's launch settings from the app's start settings and hands them to the SDK side before it starts. */
    @Override
    public void preInit(Application application, AdRequest2 request) {
        AppBootstrap2.preInit(application, AdSdkManager.getInstance().getSdk(request));
    }

    @Override
    public void init(Application application, AdRequest2 request) {
        // The launch settings are rebuilt here rather than reused from preInit, so a request
        // changed between the two calls yields different settings.
        AppBootstrap2.init(application, AdSdkManager.getInstance().getSdk(request));
    }
}
