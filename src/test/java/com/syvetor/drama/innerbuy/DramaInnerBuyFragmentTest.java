/*
 * Hosts DramaInnerBuyFragment directly, gives it two goods through goodsListCallback, and checks
 * that the goods list has two rows. After each test it removes the page and waits out the data
 * center's global-info request.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.FreshDataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.UserInfo2;

/**
 * DramaInnerBuyActivity builds this fragment through ARouter, whose route path is a hidden (empty) string: the
 * fragment is hosted directly. Its goods come with the global info, which the data center parses by hidden keys:
 * they are handed to the page's goods callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyFragmentTest {
    /**
     * Built per test instance, so each test has its own host and page.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final DramaInnerBuyFragment page = new DramaInnerBuyFragment();

    /** lets the data center's request for the global info end here (its answer can't reach a later test's looper) */
    @After
    public void letTheGlobalInfoRequestEnd() throws InterruptedException {
        // the goods' cards can't be laid out here (their colours are hidden, empty strings): the page goes first
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Uses the data center singleton as it stands, since this class installs no new one.
        FreshDataCenter.letTheGlobalInfoRequestEnd();
    }

    @Test
    public void thePurchasePageListsTheGoods() {
        page.setArguments(new Bundle()); // a routed fragment has its arguments from ARouter; their keys are hidden
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Only the commodity id is set, and the row count alone is checked.
        page.goodsListCallback(Arrays.asList(goods("week"), goods("month")));

        RecyclerView list = page.getView().findViewById(R.id.goods_recycler_view);
        // The count is read from the adapter, so no layout pass is needed to see both goods.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static UserInfo2.MemberInfo.MemberGoods goods(String id) {
        UserInfo2.MemberInfo.MemberGoods goods = new UserInfo2.MemberInfo.MemberGoods();
        goods.commodityId = id;
        return goods;
    }
}
