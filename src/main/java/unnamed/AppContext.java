/*
 * Static access to the application through the utility library; get returns the same object as
 * getApplication, only typed as Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application, for code that has no context of its own.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context get() {
        return getApplication();
    }
}
