package com.syvetor.basis.componentprovider.push;

import android.app.Application;

/**
 * The push module as the app start sees it.
 */
public interface IPushService {

    /** Sets push up for the app (once, at start). */
    void init(Application application);
}
