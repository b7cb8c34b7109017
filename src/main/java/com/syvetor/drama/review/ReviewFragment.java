/*
 * Builds a screen of two or three ViewPager pages under a row of three tab buttons, each an icon
 * plus a label, and keeps the tabs in step with the pager. onViewCreated binds the tab views and
 * builds the page list: two routed fragments go first and last, and a news page goes in the middle
 * unless the device check hides it. It then wires the pager and the tab clicks. Clicks go through
 * setCurrentItem. Swipes come back through onPageSelected, which maps the page index to a tab
 * index before refreshUI highlights that tab.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.DeviceChecker;
import unnamed.DeviceInfo2;
import unnamed.PageItem;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;
    private ViewPager viewPager;
    private CommonFragmentAdapter<PageItem<LayoutBaseFragment>> commonFragmentAdapter;

    /**
     * Binds the three tab rows and gives each label a decoded string. It must run before refreshUI
     * or any click listener, because those use these fields.
     */
    private void initView(View view) {

        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Takes a tab index, not a page index. Values 0, 1 and 2 select the first, middle and last tab
     * and clear the other two. Any other value matches no case and leaves every state unchanged.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Highlights the tab first, then moves the pager. Without the middle page the pager holds two
     * pages, so ViewPager clamps index 2 to page 1. onPageSelected(1) then maps that page back to
     * tab 2.
     */
    private void setCurrentItem(int position) {
        refreshUI(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        StatusBarHelper.setLightStatusBar(getActivity());
        StatusBarHelper.addMarginTop(getActivity(), view);
        viewPager = view.findViewById(R.id.viewPager);
        List<PageItem<LayoutBaseFragment>> pageItems = new ArrayList<>();

        // Routes to a fragment with a string extra (the environment's base URL plus a decoded
        // suffix) and two boolean extras. For a fragment route, navigation() returns the instance,
        // which is cast here.
        LayoutBaseFragment firstPageFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(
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
        ), true).withBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false).navigation();

        // Built the same way with its own decoded path, keys and suffix. This page is always added
        // last.
        LayoutBaseFragment lastPageFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(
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
        ), true).withBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false).navigation();

        pageItems.add(new PageItem<>(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), firstPageFragment));

        // When the check matches, the middle tab is hidden and no news page is added. The pager
        // then has two pages: index 0 is the first page and index 1 is the last.
        if (DeviceChecker.matchesGroupF(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            pageItems.add(new PageItem<>(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), TabBaiduNewsFragment.newInstance()));
        }

        pageItems.add(new PageItem<>(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), lastPageFragment));

        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), pageItems);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every other page attached: the limit is 2 for three pages and 1 for two.
        viewPager.setOffscreenPageLimit(pageItems.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page always lights tab 2. With three pages the mapping is 0→0, 1→1 and
                // 2→2. With two pages it is 0→0 and 1→2.
                refreshUI(position == pageItems.size() - 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each button passes a fixed tab index, then reports the click to the analytics helper.
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Sets the starting highlight, because the listener is added after setAdapter and only
        // sees later page changes.
        refreshUI(0);
    }
}
