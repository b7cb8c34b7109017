/*
 * Builds a tabbed screen where a RecyclerView row of icon-and-text tabs drives a ViewPager of
 * child fragments. onViewCreated styles the status bar, looks up both views, then fills `tabs`
 * with three or four TabItem entries. Each entry pairs a fragment, most of them obtained through
 * ARouter routes, with a selected and a normal icon. The same list feeds TabAdapter for the tab
 * row and CommonFragmentAdapter for the pages. A tab click calls setCurrentItem, which moves the
 * pager and then flips the `selected` flags so only the rows that changed are rebound.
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
import unnamed.StringDecoder;
import unnamed.DeviceChecker;
import unnamed.SettingsConstants;
import unnamed.StatusBarHelper;
import unnamed.TabProvider;
import unnamed.DeviceInfo2;

/**
 * Registered under this ARouter path so other code can obtain the fragment by route instead of by
 * class.
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    private TabAdapter                            tabAdapter;
    private ViewPager                             viewPager;
    private RecyclerView                          rlTab;
    /**
     * Shared by both adapters and changed in place by refreshTabUI; its order is the tab order,
     * the page order and the index space used by setCurrentItem.
     */
    private List<TabItem<LayoutBaseFragment>>     tabs     = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    public int layoutResID() {
        // The layout must contain the viewPager and rl_tab ids that initView looks up.
        return R.layout.video_fragment_audit_review_4;
    }


    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.setLightStatusBar(getActivity());
        // initView has to run first, because initData uses rlTab and viewPager straight away.
        initView(view);
        initData();
    }

    private void initData() {
        // The field outlives the view, so clearing stops a recreated view from appending a second
        // set of tabs to the old ones.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // navigation() returns a plain Object, so a route that resolves to anything other than a
        // LayoutBaseFragment throws ClassCastException at this cast. The string extra is the
        // cached identifier joined to a decoded suffix.
        TabItem<LayoutBaseFragment> tabTopic = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                        .navigation());
        tabTopic.selIconRes = R.drawable.review4_topic_sel;
        tabTopic.norIconRes = R.drawable.review4_topic_nor;
        tabs.add(tabTopic);
        // This tab is added only when both checks are false, so the list holds three or four items
        // and later indexes shift. With it, the text tab is index 2; without it, index 1.
        if(!DeviceChecker.isRestricted(getContext()) && !isKsdjZiXunHideChannel()) {
            TabItem<LayoutBaseFragment> tabNew = new TabItem<>(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TabBaiduNewsFragment4.newInstance()
            );

            tabNew.selIconRes = R.drawable.review4_new_sel;
            tabNew.norIconRes = R.drawable.review4_new_nor;
            tabs.add(tabNew);
        }

        TabItem<LayoutBaseFragment> tabText = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                        .navigation()
        );

        tabText.selIconRes = R.drawable.review4_text_sel;
        tabText.norIconRes = R.drawable.review4_text_nor;
        tabs.add(tabText);

        // Same route pattern as the first and third tabs, but the two boolean extras get true then
        // false rather than false then true.
        TabItem<LayoutBaseFragment> tabMine = new TabItem<>(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        .navigation()
        );

        tabMine.selIconRes = R.drawable.review4_mine_sel;
        tabMine.norIconRes = R.drawable.review4_mine_nor;
        tabs.add(tabMine);

        // The span count equals the tab count so the tabs share one row in equal columns; four
        // tabs give four spans.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use TabItem.equals, which includes `selected`, so a tab whose flag changed
        // counts as a different item.
        tabAdapter.setDiffCallback(new DiffUtil.ItemCallback<TabItem<LayoutBaseFragment>>() {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });
        tabAdapter.setDiffNewData(tabs);

        CommonFragmentAdapter pagerAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page attached. With four tabs the limit is 3, so all three pages that are
        // not shown stay alive and switching does not recreate child fragments.
        viewPager.setOffscreenPageLimit(tabs.size()-1);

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
                setCurrentItem(position);
            }
        });

        // No item starts selected, so this marks row 0 and shows page 0.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    // Hides the news channel for a specific build channel when any device check matches
    private boolean isKsdjZiXunHideChannel() {
        // && short-circuits, so the four device checks run only when the build channel matches the
        // decoded string; any one of them returning true hides the tab.
        return SettingsConstants.CHANNEL.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                (DeviceChecker.isRiskEnvironment(getContext())||
                        DeviceChecker.isRestricted(getContext())||
                        DeviceChecker.isAbnormal(getContext()) ||
                        DeviceChecker.isFlagged(getContext()));
    }

    /**
     * Walks every tab but notifies only rows whose flag differs from the wanted state; moving from
     * tab 0 to tab 2 notifies rows 0 and 2 only. A null payload makes RecyclerView rebind the
     * whole row. An index outside the list clears every flag.
     */
    private void  refreshTabUI(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if(i == index) {
                if(!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else if(tabs.get(i).selected) {
                tabs.get(i).selected = false;
                tabAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void setCurrentItem(int position) {
        // The pager moves first, then the tab row; both use the same index because they share the
        // order of `tabs`.
        viewPager.setCurrentItem(position);

        refreshTabUI(position);
    }

    /**
     * Implements TabProvider so the same list can be passed to CommonFragmentAdapter. The icon
     * fields and `selected` are public and mutable: icons are set after construction and
     * `selected` is toggled by refreshTabUI.
     */
    public static final class TabItem<T extends BaseFragment> implements TabProvider {

        public final String    title;
        private final T        fragment;
        public @DrawableRes int selIconRes;
        public @DrawableRes int norIconRes;
        public              boolean   selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TabItem.class != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Compares all five fields. hashCode uses the same set, so equal items hash alike, but
            // an item's hash changes whenever its `selected` flag is flipped.
            return selIconRes == tabItem.selIconRes && norIconRes == tabItem.norIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selIconRes, norIconRes, selected);
        }

        @Override public Fragment getFragment() {
            return fragment;
        }

        @Override public String title() {
            return title;
        }
    }

    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            // Starts with an empty list; rows arrive through setDiffNewData.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        /**
         * The payload path calls super and then binds the same three views, so a partial update
         * draws exactly what a full bind would.
         */
        @Override public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<?> payloads) {
            super.convert(helper, item, payloads);

            helper.setText(R.id.tv_tab_text, item.title);
            // Picks one of two decoded color strings by `selected`; Color.parseColor throws
            // IllegalArgumentException for text it does not recognize.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selIconRes : item.norIconRes);
        }

        /**
         * Full bind: title, text color by selection, and selIconRes or norIconRes for the icon.
         */
        @Override public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selIconRes : item.norIconRes);
        }
    }
}
