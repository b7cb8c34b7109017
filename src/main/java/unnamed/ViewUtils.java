/*
 * Null-tolerant helpers for detaching a view and toggling its visibility. Each checks the current
 * state first and does nothing when the view is null or already in the requested state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /**
     * Assumes the parent is a ViewGroup, since the cast applies to whatever getParent returns; a
     * detached view is left alone.
     */
    public static void removeFromParent(View view) {
        final long startTime = System.currentTimeMillis();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171870940L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returns early after timing, so the trailing timing block runs only when nothing was
            // removed.
            return;
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870940L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View view) {
        final long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870940L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        final long startTime = System.currentTimeMillis();
        // GONE, not INVISIBLE, so the hidden view also gives up its layout space; show restores
        // VISIBLE.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870940L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
