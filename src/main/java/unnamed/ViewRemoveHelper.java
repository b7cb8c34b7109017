/*
 * Calls a remove listener when an ad's views leave the screen, either by watching a container for
 * the removal of a given child or by planting a zero-sized ObservableRemoveView in it. With a
 * click container the first approach is used and the method returns early. Without one, the marker
 * view's own remove callback triggers the listener. In both cases, exceptions thrown by the
 * listener are swallowed. clearRemoveListener takes no action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveHelper {

    public static void addRemoveListener(ViewGroup adContainer, View clickContainer,
                                         final ObservableRemoveView.OnRemoveListener l) {
        long start = System.currentTimeMillis();
        // With a null container nothing is installed and `l` is never called.
        if (adContainer != null) {
            if (clickContainer != null) {
                // A ViewGroup keeps a single hierarchy-change listener, so this replaces any
                // listener already set on adContainer.
                adContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        long start = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716171870592L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long start = System.currentTimeMillis();
                        // Compared by identity, so only the removal of clickContainer as a direct
                        // child triggers `l`; removing other children or deeper descendants does
                        // not.
                        if (l != null && clickContainer == child) {
                            try {
                                // Exceptions from the listener are caught and dropped so the view
                                // removal itself is not disturbed.
                                l.onRemove();
                            } catch (Exception ignored) {
                            }
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716171870592L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870592L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The early return keeps this branch from also adding the marker view below.
                return;
            }
            ObservableRemoveView removeView = new ObservableRemoveView(adContainer.getContext());
            // This addView overload takes width and height, so the marker is a zero-by-zero child
            // that takes no visible space.
            adContainer.addView(removeView, 0, 0);
            removeView.setRemoveListener(() -> {
                long removeStart = System.currentTimeMillis();
                // The marker's callback forwards to `l` only when a listener was given, again
                // dropping any exception it throws.
                if (l != null) {
                    try {
                        l.onRemove();
                    } catch (Exception ignored) {
                    }
                }
                long removeElapsed = System.currentTimeMillis() - removeStart;
                if (removeElapsed > 1716171870592L) {
                    System.out.println(removeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870592L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearRemoveListener(ViewGroup adContainer, final ObservableRemoveView.OnRemoveListener l) {
        long start = System.currentTimeMillis();
        // Neither adContainer nor `l` is touched, so an installed hierarchy listener or marker
        // view stays in place.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870592L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
