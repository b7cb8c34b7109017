/*
 * Forwards getTextView and setLevel to the AdRequest3 given to the constructor, which is passed to
 * the AdContainerWrapper superclass and also kept in delegate2. Each forwarded call is timed with
 * System.currentTimeMillis, and the elapsed milliseconds are printed, followed by a decoded
 * string, only when they exceed a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

public class DelegatingTextView extends AdContainerWrapper implements  AdRequest3 {
    public final AdRequest3 delegate2;
    public DelegatingTextView(AdRequest3 delegate) {
        super(delegate);
        delegate2 = delegate;
    }

    @Override
    public TextView getTextView() {
        long start = System.currentTimeMillis();
        TextView tv = this.delegate2.getTextView();
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1716171871184L;
        // The check only prints: the TextView is returned as the delegate gave it, null included.
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public void setLevel(int level) {
        long startTime = System.currentTimeMillis();
        this.delegate2.setLevel(level);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171871184L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
    }
}
