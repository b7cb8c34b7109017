/*
 * Builds a screen with a row of icon tabs above a ViewPager and keeps the two in step. When the
 * view is created, the fragment finds both widgets and fills one shared list of tab entries. Each
 * entry pairs a title and two icons with a page fragment, and the same list feeds both the tab
 * adapter and the page adapter. A tab click goes through setCurrentItem, which moves the pager and
 * then flips the selected flags, so only the rows whose flag changed are redrawn.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import unnamed.StringDecoder;
import unnamed.DeviceChecker;
import unnamed.SettingsConstants;
import unnamed.StatusBarHelper;
import unnamed.TabProvider;
import unnamed.DeviceInfo2;

@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {
    private AsyncListDiffer<TabEntry<LayoutBaseFragment>> diffUtil;
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    /**
     * Both adapters read this one list, so index i is the same entry in the tab row and in the
     * pager, and the selected flags shown by the tabs live here.
     */
    private List<TabEntry<LayoutBaseFragment>> tabs = new ArrayList<>();

    /**
     * Tabs are added in a fixed order (tq, ys, optional sj, mw, wd), so every later index depends
     * on whether the optional tab was added; the list is cleared first so the entries are not
     * added twice.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // Each routed page gets a string argument made from the cached device identifier plus a
        // decoded suffix, and two boolean flags; this tab passes false then true, while ys, mw and
        // wd pass true then false. The cast expects the route to give a LayoutBaseFragment.
        LayoutBaseFragment tqFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabEntry<LayoutBaseFragment> tq = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tqFragment);
        tq.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tq.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tq);
        LayoutBaseFragment ysFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabEntry<LayoutBaseFragment> ys = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), ysFragment);
        ys.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        ys.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(ys);
        // The news tab is only shown when a key is configured and neither device check matches
        if(!TextUtils.isEmpty(SettingsConstants.baiduNewsKey) && !DeviceChecker.matchesGroupF(getContext()) && !DeviceChecker.matchesGroupC(getContext())){
            // When this tab is skipped, mw and wd move from indices 3 and 4 to 2 and 3, and the
            // grid below gets four columns instead of five.
            TabEntry<LayoutBaseFragment> sj = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            sj.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            sj.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(sj);
        }
        LayoutBaseFragment mwFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabEntry<LayoutBaseFragment> mw = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mwFragment);
        mw.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        mw.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(mw);
        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabEntry<LayoutBaseFragment> wd = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), wdFragment);
        wd.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        wd.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(wd);
        // The span count equals the tab count, so all tabs share one row in equal cells, for
        // example five columns for five tabs.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(),tabs.size()));
        // Both checks use full equality, and equality includes the selected flag, so an entry
        // whose flag differs counts as a different item.
        tabAdapter.setDiffCallback(new DiffUtil.ItemCallback<TabEntry<LayoutBaseFragment>>() {
            @Override
            public boolean areItemsTheSame(@NonNull TabEntry<LayoutBaseFragment> oldItem, @NonNull TabEntry<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabEntry<LayoutBaseFragment> oldItem, @NonNull TabEntry<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });
        // The diff runs against the adapter's list, which starts empty from its constructor, so
        // every entry is reported as inserted.
        tabAdapter.setDiffNewData(tabs);
        // Pages follow the same list order, so a tab position can be passed straight to the pager.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // With n tabs the limit is n - 1, for example 4 for five tabs, so once created, every page
        // stays alive while the user moves between pages.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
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
        tabAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's position is the tab index, which is also the page index.
                setCurrentItem(position);
            }
        });
        // Starts on the first tab: it is marked selected and the others are left or set
        // unselected.
        setCurrentItem(0);
    }


    /**
     * Must run before initData, which uses both views.
     */
    private void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.viewPager);
        rlTab = rootView.findViewById(R.id.rl_tab);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getActivity());
        initView(view);
        initData();
    }

    /**
     * Carries a tab's title, its two icon resources and a selection flag beside its page fragment;
     * through TabProvider the page adapter reads the fragment and title from it.
     */
    public static final class TabEntry<T extends BaseFragment> implements TabProvider {
        public final String tabTitle;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;

        public TabEntry(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        private final T fragment;
        /**
         * Changed only by refreshTabUI; the tab adapter reads it to pick the text colour and icon.
         */
        public boolean selected;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabEntry that = (TabEntry) o;
            // All five fields are compared, including the changeable selected flag, and the
            // fragment by its own equals.
            return selectedIconRes == that.selectedIconRes &&
                    unselectedIconRes == that.unselectedIconRes &&
                    selected == that.selected &&
                    Objects.equals(tabTitle, that.tabTitle) &&
                    Objects.equals(fragment, that.fragment);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so the hash changes whenever selected flips.
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

    /**
     * Shows one row per tab; both convert overloads draw a row the same way.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabEntry<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<TabEntry<LayoutBaseFragment>>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabEntry item) {
            // Full bind: title, then one of two decoded colour strings and one of two icons, both
            // chosen by the selected flag.
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabEntry<LayoutBaseFragment> item, @NonNull List<?> payloads) {
            // The partial-update bind redraws the whole row after the base call, so an update with
            // a payload looks the same as a full bind.
            super.convert(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * Sets selected only on the given index and clears it everywhere else. A row is redrawn only
     * if its flag actually changes, so moving from tab 0 to tab 2 redraws rows 0 and 2 and nothing
     * else. A position outside the list leaves every tab unselected.
     */
    private void refreshTabUI(int position) {
        for(int i=0;i<tabs.size();i++){
            if (i == position) {
                if(!tabs.get(i).selected){
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i,null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i,null);
                }
            }
        }

    }

    private void setCurrentItem(int position) {
        // The pager is moved first and the tab row after it; the tab row uses the given position
        // as it is.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

}
