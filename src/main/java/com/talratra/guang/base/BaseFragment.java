/*
 * Gives fragments a fixed start-up order. onCreateView inflates the layout named by getLayoutId
 * and keeps its root, then onViewCreated calls initView before initData. The kept root also backs
 * findViewById, so subclasses can look up views without holding the view themselves.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's fragments: a subclass names its layout in {@link #getLayoutId()}, finds its views in
 * {@link #initView()} and then loads its data in {@link #initData()}.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only by onCreateView, so it is null until then.
     */
    private View mRootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout's root parameters apply.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that initData can use the views it found.
        initView();
        initData();
    }

    /** A view of the fragment's layout, or null before the layout is made. */
    public View findViewById(@IdRes int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }
}
