// Stand-in for IDPWidget of the CSJ content (news / draw video) SDK: a content widget shown as a Fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** draw widget: shows the item at this page */
    void setCurrentPage(int page);

    void destroy();
}
