/*
 * Calls its listener's onRemove at most once: on the first detach after the listener is set.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An empty view put into an ad container to learn when the container leaves the window: its listener hears
 * it once the view is detached.
 */
public class ObservableRemoveView extends View {

    /**
     * Null until set, and reset to null by the first detach.
     */
    private OnRemoveListener removeListener;

    public ObservableRemoveView(@NonNull Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Copied and cleared before the call, so later detaches do nothing unless a new listener
        // is set.
        OnRemoveListener listener = removeListener;
        removeListener = null;
        if (listener != null) {
            listener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
