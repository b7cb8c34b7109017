/*
 * Lets a registry-made service receive the application and later hand back it and its context;
 * attach is the hook the registry calls, and by default it only forwards to setApplication.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A service made by {@link ServiceRegistry} (one instance per registered class) and handed the application.
 */
public interface ApplicationProvider {

    Application getApplication();

    Context getApplicationContext();

    void setApplication(Application application);

    /** Called by the registry right after it makes the service. */
    default void attach(Application application) {
        setApplication(application);
    }
}
