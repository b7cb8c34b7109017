/*
 * Lets a lifecycle observer detach itself when its page is destroyed. onStateChanged first hands
 * every event to the overridable onLifecycleEvent, so subclasses still see ON_DESTROY, and only
 * then removes the observer and drops the stored Lifecycle.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期观察者：记下它所观察的 {@link Lifecycle}，页面销毁时自行注销，不再持有页面。
 */
public class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    /**
     * Stored by whoever registers this observer; when it is null, unregistering falls back to the
     * source owner's lifecycle.
     */
    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Runs before removal, so a subclass's ON_DESTROY handling still executes while the
        // observer is registered.
        onLifecycleEvent(source, event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregister(source);
        }
    }

    /** 生命周期事件，子类按需处理 */
    public void onLifecycleEvent(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }

    private void unregister(@NonNull LifecycleOwner owner) {
        // Prefers the stored lifecycle, in case the observer was added to a Lifecycle other than
        // the event source's.
        Lifecycle current = lifecycle != null ? lifecycle : owner.getLifecycle();
        current.removeObserver(this);
        // Clearing the reference keeps the observer from holding the page's lifecycle after
        // destruction.
        lifecycle = null;
    }
}
