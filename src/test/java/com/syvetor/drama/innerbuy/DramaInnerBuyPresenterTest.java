/*
 * Drives DramaInnerBuyPresenter with a view stub that records only the order result. It checks
 * that a direct purchase and a membership poll made after fresh global info both answer not paid.
 * Each test waits at most 150 rounds of 20 ms, idling the main looper, until a result is recorded.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;


import android.os.SystemClock;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.DramaInnerBuyView;
import unnamed.DramaItem;
import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyPresenterTest {
    @Test
    public void anUnpaidPurchaseAnswersNotPaid() throws Exception {
        // purchase takes an activity, so a Robolectric one is built.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StringBuilder result = new StringBuilder();
        // Only the order result is recorded; the carousel and goods callbacks are ignored.
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new DramaInnerBuyView() {
            @Override public void carouselDramasCallback(List<? extends DramaItem> list, int center) { }
            @Override public void goodsListCallback(List<? extends UserInfo2.MemberInfo.MemberGoods> goods) { }
            @Override public void orderWithCommodityCallback(boolean paid, String message) { result.append(paid); }
        });

        // the order is placed with the server, whose address is a hidden, empty string here: no order, not paid
        presenter.purchase(host, "week", 2);
        // The loop stops as soon as any result is appended, and the assertion expects exactly one
        // false.
        for (int i = 0; i < 150 && result.length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals("false", result.toString());
    }

    @Test
    public void anUnpaidPurchasePolledAfterFreshGlobalInfoStaysUnpaid() throws Exception {
        // the global info came just now (its server answer is parsed by hidden keys: its state is put in place), and it
        // holds no membership for the user
        DataCenter center = FreshDataCenter.install();
        set(center, "loadState", 1);
        set(center, "expireTime", SystemClock.elapsedRealtime());
        set(center, "cacheInfo", new UserInfo2.ConfigInfo());
        StringBuilder result = new StringBuilder();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new DramaInnerBuyView() {
            @Override public void carouselDramasCallback(List<? extends DramaItem> list, int center) { }
            @Override public void goodsListCallback(List<? extends UserInfo2.MemberInfo.MemberGoods> goods) { }
            @Override public void orderWithCommodityCallback(boolean paid, String message) { result.append(paid); }
        });

        // as the purchase page does once the pay app has returned: poll the membership
        presenter.startPolling("");
        for (int i = 0; i < 150 && result.length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals("false", result.toString());
        // Installed again, so the next test doesn't inherit the planted loadState, expireTime and
        // cacheInfo.
        FreshDataCenter.install();
    }

    /**
     * Writes a DataCenter field by name regardless of its access; a name not declared on
     * DataCenter itself throws NoSuchFieldException.
     */
    private static void set(DataCenter center, String name, Object value) throws Exception {
        Field field = DataCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(center, value);
    }
}
