/*
 * Backs a FragmentPagerAdapter with a copied list of tab providers. It asks each tab for its
 * fragment and its title by position.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabProvider;

/**
 * The pages of a view pager from a list of tabs: each tab gives its fragment and its title; only the page
 * on screen is resumed.
 */
public class CommonFragmentAdapter<T extends TabProvider> extends FragmentPagerAdapter {

    /**
     * The list is copied at construction. Later changes to the caller's list don't reach the
     * pager, and a null list gives zero pages.
     */
    private final List<T> tabs = new ArrayList<>();

    public CommonFragmentAdapter(@NonNull FragmentManager fragmentManager, @Nullable List<T> tabs) {
        // With this behaviour, pages off screen are held at STARTED, so only the visible page gets
        // onResume.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
