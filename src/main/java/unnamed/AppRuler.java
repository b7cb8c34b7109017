/*
 * Singleton created at class load that answers start-up questions. The privacy flag lives in a
 * named MMKV store; root state and version come from helpers over the application each time they
 * are asked.
 */
package unnamed;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * The app's rules of use as the start-up reads them: whether the user has agreed to the privacy policy
 * (kept across launches; analytics, crash reports and push start only after it), whether the device is
 * restricted (rooted: no automatic sign-in), and the version code the crash reports carry.
 */
public class AppRuler {
    private static final String STORE_ID = "app_ruler";
    private static final String KEY_AGREED = "privacy_agreed";

    private static final AppRuler instance = new AppRuler();

    private AppRuler() {
    }

    public static AppRuler getInstance() {
        return instance;
    }

    private MMKV store() {
        // Looked up on every call, so no store instance is held between reads.
        return MmkvStore.getStore(STORE_ID);
    }

    /** The user has agreed to the privacy policy (at this or an earlier launch). */
    public boolean hasAgreed() {
        // False until setAgreed has run at this or an earlier launch.
        return store().decodeBool(KEY_AGREED, false);
    }

    /** The user agrees to the privacy policy. */
    public void setAgreed() {
        // Only ever writes true; nothing in this class clears the agreement.
        store().encode(KEY_AGREED, true);
    }

    /** The device is rooted. */
    public boolean isRestricted() {
        return DeviceChecker.isRestricted(AppHelper.getApplication());
    }

    /** The installed version code of the app. */
    public int getVersionCode() {
        Application application = AppHelper.getApplication();
        // Uses the app's own package name, so this is the version of the running install.
        return PackageVersionHelper.getVersionCode(application, application.getPackageName());
    }
}
