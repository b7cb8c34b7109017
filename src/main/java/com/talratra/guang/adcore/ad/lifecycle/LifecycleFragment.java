/*
 * Hosts a LifecycleRegistry in a framework Fragment, so a page that is not a FragmentActivity can
 * still give ad observers androidx lifecycle events. Each Fragment callback forwards the matching
 * event to the registry, and observers added through getLifecycle receive them. On the way up
 * (create, start, resume) the event is sent after super; on the way down (pause, stop, destroy) it
 * is sent before super. This means observers see the event while the Fragment is still in the
 * earlier state.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 不带界面的框架 Fragment，挂在不是 FragmentActivity 的页面上，把页面的生命周期转成
 * {@link Lifecycle} 事件，供广告的生命周期观察者使用。
 */
public class LifecycleFragment extends Fragment implements LifecycleOwner {

    /**
     * The registry's owner is this Fragment, so the source passed to observers is the Fragment
     * itself.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate, so observers see ON_CREATE once the Fragment has been
        // created.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        // Sent before super.onPause, so observers can react while the Fragment is still resumed.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy; an AutoUnregisterLifeObserver removes itself here.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
