/*
 * Dialog subclass that keeps one OnExpandItemListener, set through setListener, for callbacks that
 * carry an ExpandItem.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandDialog extends Dialog {

    private OnExpandItemListener listener;

    public ExpandDialog(Context context, String title, List<ExpandItem> data) {
        super(context);
    }

    /**
     * Each call replaces any earlier listener, and passing null clears it. Output is printed only
     * when the assignment takes longer than the threshold.
     */
    public void setListener(OnExpandItemListener listener) {
        long s = System.currentTimeMillis();
        this.listener = listener;

        long e = System.currentTimeMillis();
        if (e - s > 1716171872254L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback type that receives a single ExpandItem.
     */
    public interface OnExpandItemListener {
        void onExpand(ExpandItem item);
    }
}
