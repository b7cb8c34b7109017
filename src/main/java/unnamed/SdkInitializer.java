/*
 * Stores the Application and AdConfig5 handed to init, then checkInit lazily runs nativeInit with
 * them and caches a true result in mInit. The base nativeInit returns false, so checkInit succeeds
 * only when a subclass overrides it. init must run before checkInit, or nativeInit receives nulls.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class SdkInitializer implements SdkProvider {

    public boolean mInit;
    public AdConfig5 mContentParams;
    public Application mApplication;


    /**
     * Only success is cached: a false result leaves mInit false, so the next call runs nativeInit
     * again.
     */
    public boolean checkInit() { { long JID = System.currentTimeMillis();
        if (mInit) { { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876732L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return true; }

        mInit = nativeInit(mApplication, mContentParams); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876732L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return mInit; } }

    public boolean nativeInit(Application application, AdConfig5 contentParams) { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876732L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return false; } }

    @Override
    public Context getApplicationContent() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876732L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return mApplication; } }

    @CallSuper
    @Override
    public void init(Application context, AdConfig5 initParams) { { long JID = System.currentTimeMillis();
        mApplication = context;
        mContentParams = initParams; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876732L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }
}
