/*
 * The constructor builds a single view sized to the status bar and adds it, hidden, to the
 * window's decor view. The two setters then only switch its visibility and change its background,
 * so each manager owns exactly one such view for its activity. The colour can be set before or
 * after enabling, because both act on the same view.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar on Android 4.4, where a translucent status bar shows the window behind it:
 * puts a view of the status bar's height at the top of the window and colours it.
 */
public class SystemBarTintManager {

    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        // FrameLayout params with TOP gravity pin the view to the top edge at full width, over the
        // area the translucent status bar shows through.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        // Starts hidden, so nothing shows until setStatusBarTintEnabled(true).
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    private static int getStatusBarHeight(Resources resources) {
        // Looks up the platform's dimension by name. An id of 0 means it was not found, which
        // gives a zero-height view instead of an exception.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }
}
