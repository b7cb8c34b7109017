/*
 * Shows a ViewPager of two routed fragments under a one-row RecyclerView tab strip. Each tab item
 * carries its own title, icon pair and selected flag. onViewCreated binds the views and calls
 * initData, which builds the TabItem list, gives it to both the tab adapter and the pager adapter,
 * and selects tab 0. Selection goes through setCurrentItem: it pauses or resumes the first video
 * page it finds, moves the pager, and then refreshTabUI flips the selected flags and rebinds the
 * rows that changed. TabItem serves both as the page source for CommonFragmentAdapter, through
 * TabProvider, and as the row model for TabAdapter.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.recyclerview.widget.DiffUtil;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DebugConfig;
import unnamed.DeviceInfo2;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.TabProvider;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;

    /**
     * The same TabItem objects back both the tab rows and the pages. Flag changes made in
     * refreshTabUI therefore show when a row is rebound.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Needs initView to have run, since it uses rlTab and viewPager. tabs.clear() stops a repeated
     * call from doubling the list.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // First page: a routed fragment with no extras. Its icon pair is set just below.
        LayoutBaseFragment firstTabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).navigation();
        TabItem<LayoutBaseFragment> firstTab = new TabItem<>(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), firstTabFragment);
        firstTab.selectedIconRes = R.drawable.review2_tab_video_sj_select;
        firstTab.unselectedIconRes = R.drawable.review2_tab_video_sj_unselect;

        tabs.add(firstTab);

        // Second page: a routed fragment with a base-URL-plus-suffix string extra and one boolean
        // extra.
        LayoutBaseFragment secondTabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).withString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), DeviceInfo2.getBaseUrl(DebugConfig.getEnvironment()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).withBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false).navigation();
        TabItem<LayoutBaseFragment> secondTab = new TabItem<>(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), secondTabFragment);
        secondTab.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        secondTab.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;

        tabs.add(secondTab);

        // The span count equals the tab count, so all tabs share one row with equal widths; two
        // tabs give two columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // Both checks use TabItem.equals, which also compares the selected flag. As a result, an
        // item whose flag differs counts as a different item rather than a changed one.
        tabAdapter.setDiffCallback(new DiffUtil.ItemCallback<TabItem<LayoutBaseFragment>>() {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> item1, @NonNull TabItem<LayoutBaseFragment> item2) {
                return item1.equals(item2);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> item1, @NonNull TabItem<LayoutBaseFragment> item2) {
                return item1.equals(item2);
            }
        });
        tabAdapter.setDiffNewData(tabs);

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // With two tabs the limit is 1, so both pages stay attached.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // Left empty, so a swipe does not go through setCurrentItem or refreshTabUI.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A row position equals the page index, because both come from the same tabs list.
        tabAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                setCurrentItem(position);

            }
        });


        // 默认第一个
        setCurrentItem(0);

    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    // 刷新tab 的选中状态
    private void refreshTabUI(int position) {
        // Notifies only the rows whose flag actually changes. Moving from 0 to 1 flips and rebinds
        // both rows, while reselecting 1 notifies none. A null payload asks RecyclerView for a
        // full rebind of the row.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Resumes the video page if it sits at the target index and pauses it otherwise. The break
     * stops at the first CSJVideoFragment or MyVideoFragment found, so each call handles at most
     * one such page. The pager moves and the rows are refreshed only after that.
     */
    private void setCurrentItem(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            BaseFragment f = TabItem.fragmentOf(tabs.get(i));

            if (f instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment) f).onVideoResume();
                } else {
                    ((CSJVideoFragment) f).onVideoPause();
                }
                break;
            } else if (f instanceof MyVideoFragment) {
                if (position == i) {
                    ((MyVideoFragment) f).onResume();
                } else {
                    ((MyVideoFragment) f).onPause();
                }
                break;
            }
        }
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }


    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getActivity());
        initView(view);
        initData();
    }


    /**
     * Page-and-tab model: TabProvider exposes the fragment and title to CommonFragmentAdapter, and
     * the public fields decide how TabAdapter draws the row.
     */
    public static final class TabItem<T extends BaseFragment> implements TabProvider {
        public final String title;
        private final T fragment;

        /**
         * Changed in refreshTabUI and read by TabAdapter to choose the text colour and the icon.
         */
        public boolean selected;

        @DrawableRes
        public int selectedIconRes;

        @DrawableRes
        public int unselectedIconRes;

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return this.title;
        }

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        /**
         * Static accessor that returns the private fragment as a BaseFragment, so setCurrentItem
         * can run instanceof checks on any TabItem.
         */
        public static BaseFragment fragmentOf(TabItem<?> item) {
            return item.fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes
                    && unselectedIconRes == tabItem.unselectedIconRes
                    && selected == tabItem.selected
                    && Objects.equals(title, tabItem.title)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields as equals, so the hash changes whenever selected changes.
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }


    /**
     * Row adapter for the tab strip. It starts with an empty list and gets its data from
     * setDiffNewData in initData.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor((item.selected ? StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) : StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ))));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<?> payloads) {
            super.convert(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor((item.selected ? StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) : StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ))));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }
    }


}
