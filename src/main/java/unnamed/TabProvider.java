/*
 * Two separate accessors; the implementation alone keeps the fragment and the title matching.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A tab of a paged page: the fragment it shows and the title on its tab.
 */
public interface TabProvider {
    Fragment getFragment();

    String title();
}
