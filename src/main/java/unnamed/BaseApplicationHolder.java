/*
 * Keeps one Application reference that is set from outside and hands it back both as the
 * Application and as its Context. Subclasses may override setApplication, but the CallSuper mark
 * means they must call this version so that the field is assigned.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements ApplicationProvider {
    /**
     * Starts null, and both getters return it as it is, so they return null until setApplication
     * has run.
     */
    public Application application;

    @Override
    public final Application getApplication() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871335L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return application; } }

    @Override
    public final Context getApplicationContext() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871335L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return application; } }

    @CallSuper
    @Override
    public void setApplication(Application application) { { long JID = System.currentTimeMillis();
        this.application = application; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871335L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }
}
