/*
 * Shows a count in a wrapped TextView, formatted with a decoded pattern, and hides the view when
 * the count is negative.
 */
package unnamed;

import android.widget.TextView;

public class CountTextView extends TextViewHolder {
    public CountTextView(TextView textView) {
        super(textView);
    }

    @Override
    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = getView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count));
        }
        // A negative count is still formatted and set before the hide, so the old text is replaced
        // even though the view is then hidden.
        if (count < 0) {
            ViewUtils.hide(textView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
