/*
 * Beyond NativeAdView3, this interface adds only the count's text view getter and the count
 * setter.
 */
package unnamed;

import android.widget.TextView;

/**
 * An interaction ad's view that counts down: the text view showing the count, and the count to show.
 */
public interface AdRequest3 extends NativeAdView3 {

    TextView getTextView();

    void setLevel(int level);
}
