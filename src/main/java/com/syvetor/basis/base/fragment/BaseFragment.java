/*
 * Gives every fragment ARouter argument injection in onCreate, and a back-press hook that a host
 * may call.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's fragments: a routed fragment's {@code @Autowired} fields take their arguments on create.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, so injected fields are ready by onCreateView.
        ARouter.getInstance().inject(this);
    }

    /** Lets the fragment take a back press; true when it did. */
    public boolean onBackPressed() {
        return false;
    }
}
