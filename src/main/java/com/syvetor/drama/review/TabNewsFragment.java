/*
 * Builds a tabbed news screen whose pages are channel feeds. The constructor fills a fixed master
 * list of title/channel pairs. Each time the view is created, that list is copied into SHOW_TABS
 * and a TabNewsItemFragment with the refresh flag set is built for every entry. TabsAdapter then
 * serves those prebuilt fragments and their titles to the ViewPager. A boolean stored in the
 * arguments by newInstance decides whether the status-bar spacer view is stretched to the
 * status-bar height.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarHelper;
import unnamed.StringDecoder;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Master list, filled once in the constructor and not modified afterwards, so every view
     * rebuild starts from the same entries.
     */
    private final List<Tab> GREEN_TABS = new ArrayList<>();
    /**
     * List the adapter reads. It is cleared and refilled on every onViewCreated so a recreated
     * view does not append duplicates. addAll copies references, so setting a Tab's fragment here
     * also changes the same Tab in GREEN_TABS.
     */
    private final List<Tab> SHOW_TABS = new ArrayList<>();


    /**
     * The Tab constructor takes the title first and the channel second, and the order of these
     * adds is the order of the pages and tabs.
     */
    public TabNewsFragment() {
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new Tab(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    /**
     * Delegates with false, so the status-bar spacer keeps the height given in the layout.
     */
    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }
    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }


    private ViewPager viewPager;
    private TabLayout newTopTab;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);

        View topMargin = view.findViewById(R.id.status_bar);
        View divider = view.findViewById(R.id.v_divider);

        // With no arguments, or with the key absent, the flag reads as false and the spacer is
        // left as laid out.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                // Overwrites the spacer's height with the status-bar height so the tab strip
                // starts below the status bar.
                topMargin.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());
            }
        }

        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);

        // Builds a fresh item fragment on every view creation, replacing any fragment kept from a
        // previous view, with needRefresh passed as true.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            Tab item = SHOW_TABS.get(i);
            item.fragment = TabNewsItemFragment.newInstance(item.channel,true);
        }

        // The adapter keeps a reference to SHOW_TABS rather than a copy and uses the child
        // fragment manager, so pages are nested inside this fragment.
        TabsAdapter adapter = new TabsAdapter(this, SHOW_TABS);

        // The adapter must be set first, because TabLayout builds its tab labels from the
        // adapter's getPageTitle values when the two are linked.
        viewPager.setAdapter(adapter);
        newTopTab.setupWithViewPager(viewPager); // 将TabLayout和ViewPager关联起来。
    }


    /**
     * @param marginTop 顶部是否需要预留出状态栏 statusBar
     * @return TabNewsFragment
     */
    public static TabNewsFragment newInstance(boolean marginTop) {
        // The flag travels in the arguments because the system recreates fragments through the
        // no-argument constructor and restores only their arguments.
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), marginTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pairs a tab label with the channel handed to its item fragment. The fragment field stays
     * null until TabNewsFragment.onViewCreated fills it.
     */
    public static class Tab {
        public String title;
        public String channel;
        public Fragment fragment;

        public Tab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Unlike the usual pattern, this adapter creates no pages itself: getItem returns the instance
     * already stored in the Tab, and the page count equals the list size.
     */
    public static class TabsAdapter extends FragmentStatePagerAdapter {
        private final List<Tab> tabs;

        public TabsAdapter(@NonNull Fragment fragment, List<Tab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Every Tab must have its fragment set before the pager asks for pages, since nothing
            // is built here.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<Tab> getTabs() {
            return tabs;
        }
    }

}
