/*
 * Maps string keys to views through weak references, so the cache by itself never keeps a view
 * alive. putView stores or replaces an entry, findView reads it back, and clear releases
 * everything and sets the map to null. After clear, the instance stays inert: findView always
 * returns null and putView stores nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {

    /**
     * Set to null by clear, so every method checks for null before using it.
     */
    private Map<String, WeakReference<? extends View>> viewRefs = new HashMap<>();

    public void clear() {
        long start = System.currentTimeMillis();
        if (viewRefs == null || viewRefs.isEmpty()) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716171870578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each reference is cleared before the map is emptied, so none of them still returns its
        // view afterward.
        for (Map.Entry<String, WeakReference<? extends View>> entry : viewRefs.entrySet()) {
            WeakReference ref = entry.getValue();
            if (ref != null) {
                ref.clear();
            }
        }
        viewRefs.clear();
        viewRefs = null;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171870578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the key is absent, when its view has been garbage collected, or after
     * clear has run.
     */
    public View findView(String viewId) {
        long start = System.currentTimeMillis();
        if (viewRefs == null) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716171870578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> ref = viewRefs.get(viewId);
        View view = null;
        if (ref != null) {
            view = ref.get();
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171870578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public <T extends View> void putView(String viewId, T view) {
        long start = System.currentTimeMillis();
        if (viewRefs == null) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716171870578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> ref = viewRefs.get(viewId);
        // A new reference is made when there is none, when its view is gone, or when a different
        // view is passed; the same live view keeps its existing reference. Passing null stores a
        // fresh empty reference every time.
        if (ref == null || ref.get() == null || (ref.get() != view)) {
            ref = new WeakReference<>(view);
            viewRefs.put(viewId, ref);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171870578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
