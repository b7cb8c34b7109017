/*
 * Shows a titled row of news tabs over a ViewPager and builds the tabs from a channel list
 * requested when the view is created. onViewCreated sets the heading text, applies the status-bar
 * height if the argument flag asks for it, tints the divider and sends a channel request with a
 * NewsTabCallback wrapping this fragment. The callback path ends in onTabsLoaded, which calls
 * buildTabs. buildTabs refills SHOW_TABS with one TabInfo and one TabBaiduNewsItemFragment per
 * usable name, attaches a new TabPagerAdapter and links the TabLayout. The adapter reads SHOW_TABS
 * directly rather than a copy.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.AppInfoProvider2;
import unnamed.ChannelRequest;
import unnamed.NewsTabCallback;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {
    /**
     * This list is passed by reference to every TabPagerAdapter, so a later clear here also
     * changes what an earlier adapter sees.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    /**
     * The arguments bundle carries the flag across recreation, and onViewCreated reads it with the
     * identical decode call as the key.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean topMarginStatusBar) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), topMarginStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);

        View divider = view.findViewById(R.id.v_divider);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The heading is set from a decoded string before any tabs exist.
        tvTitle.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        Bundle args = getArguments();
        if (args != null) {
            boolean isTopMarginStatusBar = args.getBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), false);
            // The spacer's height changes only for a true flag; without a bundle or key the
            // inflated height stays.
            if (isTopMarginStatusBar) {
                View statusBar = view.findViewById(R.id.status_bar);
                ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                layoutParams.height = StatusBarHelper.getStatusBarHeight(getActivity());
            }
        }

        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        ChannelRequest channelRequest = new ChannelRequest();
        channelRequest.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        channelRequest.channelId = AppInfoProvider2.getInstance().getAppInfo().getChannelId();
        // No pages exist until the callback delivers names, because the pager has no adapter
        // before buildTabs runs.
        ComponentManager.ComponentProvider.getInstance().getNewsComponent().requestChannels(this.getContext(),
                channelRequest, new NewsTabCallback(this));
    }

    private Unit buildTabs(List<String> tabsNames) {
        if (tabsNames != null) {
            SHOW_TABS.clear();
            for (String tabName : tabsNames) {
                // Only names that contain the separator become tabs, so the tab count can fall
                // below the name count.
                if (tabName.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    String[] split = tabName.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The text before the separator is the title and the text after it is the
                    // channel.
                    TabInfo tabInfo = new TabInfo(split[0], split[1]);

                    // A new page fragment is made for each tab on every build, carrying the whole
                    // name as its channel and needRefresh as true.
                    Fragment newsFragment = TabBaiduNewsItemFragment.newInstance(tabName, true,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tabInfo.fragment = newsFragment;
                    SHOW_TABS.add(tabInfo);
                }
            }

            // Every build replaces the adapter with a new one built over SHOW_TABS.
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(pagerAdapter);
            // The limit is the name count minus one, so it is never below the tab count minus one,
            // and every page stays within the retained range.
            viewPager.setOffscreenPageLimit(tabsNames.size() - 1);
            // Linking after the adapter is set lets the tabs read their titles from getPageTitle.
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    /**
     * Pages sit in the child fragment manager under this fragment, and getItem returns the
     * fragment already stored in each TabInfo.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabInfoList) {
            super(fragment.getChildFragmentManager());
            tabs = tabInfoList;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }

    }

    /**
     * Forwards a delivered name list to buildTabs, and null changes nothing.
     */
    public Unit onTabsLoaded(List<String> tabs) {
        buildTabs(tabs);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds a tab's title, its channel and the page fragment that buildTabs creates for it.
     */
    public static class TabInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

}
