/*
 * Immutable event that carries the laid-out item view and the corner radius to highlight it with.
 */
package unnamed;

import android.view.View;

/**
 * Posted when a drama item's view is laid out, so the guide can highlight it (with the given corner radius).
 */
public class DramaHolderEvent {

    public final View targetView;
    public final int cornerRadius;

    public DramaHolderEvent(View targetView, int cornerRadius) {
        this.targetView = targetView;
        this.cornerRadius = cornerRadius;
    }
}
