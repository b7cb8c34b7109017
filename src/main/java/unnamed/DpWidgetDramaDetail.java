/*
 * Lets the play page drive a content SDK's drama player: host its fragment, read or change the
 * current episode index, seek within an episode, refresh, handle back, and release it with
 * destroy.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A drama player built by a content SDK: its fragment, the episode it plays and the controls on it.
 */
public interface DpWidgetDramaDetail {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    /** jumps to progress (ms) in the episode */
    void seekTo(int index, long progress);

    void scrollToTop();

    void refresh();

    void backRefresh();

    boolean canBackPress();

    void destroy();
}
