/*
 * Detaches a view from its parent so it can be added to another container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 播放器控件的挂载辅助
 */
public class PlayerHelper {

    /**
     * 把播放器从当前父布局中移除，便于挂到新的条目上
     */
    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        // A null parent, or one that is not a ViewGroup, leaves the view where it is; Android
        // refuses to add a view that still has a parent, so it must be detached first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
