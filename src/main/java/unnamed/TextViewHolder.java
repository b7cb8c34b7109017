/*
 * Base for ad view contracts that hold one TextView through a weak reference, so the wrapper never
 * keeps the view alive and getView may return null.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements AdViewContract {

    private WeakReference<TextView> viewRef;

    /**
     * A null view leaves viewRef null, which getView treats like a cleared reference.
     */
    public TextViewHolder(TextView view) {
        if (view != null) {
            this.viewRef = new WeakReference<>(view);
        }
    }

    public TextView getView() {
        long start = System.currentTimeMillis();
        TextView view = this.viewRef == null ? null : this.viewRef.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

}
