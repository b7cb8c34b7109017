/*
 * create only stores the host and the settings. Each load call builds a new draw widget, swaps its
 * fragment into the host's root view, and keeps the latest widget.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Loads the draw (vertical video) content widget, with its ads, into the view of a host fragment.
 */
public final class FragmentAdLoader {
    private final Fragment host;
    private final boolean enableRefresh;
    private final int progressBarStyle;
    private IDPWidget widget;

    private FragmentAdLoader(Fragment host, boolean enableRefresh, int progressBarStyle) {
        this.host = host;
        this.enableRefresh = enableRefresh;
        this.progressBarStyle = progressBarStyle;
    }

    public static FragmentAdLoader create(Fragment host, boolean enableRefresh, int progressBarStyle) {
        return new FragmentAdLoader(host, enableRefresh, progressBarStyle);
    }

    /** builds the widget and puts its fragment in the host's view; nothing while the host has no view group */
    public IDPWidget load() {
        View container = host.getView();
        // The host must also be added, because its child fragment manager is used below. A null
        // return means nothing was loaded.
        if (!(container instanceof ViewGroup) || !host.isAdded()) {
            return null;
        }
        // replace needs the container's id, so a root view without one is given a generated id.
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .enableRefresh(enableRefresh)
                .progressBarStyle(progressBarStyle)
                .hideClose(true, null));
        // Each call replaces whatever fragment is in the container. commitAllowingStateLoss lets
        // this run after the host's state is saved, but the change may be lost on restore.
        host.getChildFragmentManager().beginTransaction()
                .replace(container.getId(), widget.getFragment())
                .commitAllowingStateLoss();
        return widget;
    }
}
