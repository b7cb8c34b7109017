// Stand-in for IDJXWidget of the CSJ short-drama (djx) content SDK: a player widget shown as a Fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(long progressMs);

    void scrollToTop();

    void refresh();

    void backRefresh();

    boolean canBackPress();

    void destroy();
}
