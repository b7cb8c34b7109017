package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

    /** Lets the fragment take a back press; true when it did. */
    public boolean onBackPressed() {
        return false;
    }
}
