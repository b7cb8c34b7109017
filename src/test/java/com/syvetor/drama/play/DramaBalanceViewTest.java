/*
 * Robolectric tests for the play page's two balance views. The first puts a global info answer in
 * the cache and gives DramaBalanceView a red-packet reward, then reads the added amount and the
 * balance it shows. The second starts DramaBalanceView2's private count step by reflection and
 * reads the final balance text. Both tests run the main looper, because the views fill in and
 * animate through posted work.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import unnamed.MovieTicketBalanceBean;

@RunWith(RobolectricTestRunner.class)
public class DramaBalanceViewTest {
    /**
     * Runs after every test, including a failed one, so the global info a test put into
     * GlobalInfoCache is dropped before the next test starts.
     */
    @After
    public void letTheGlobalInfoRequestEnd() throws Exception {
        GlobalInfoCache.forget();
    }

    @Test
    public void aRedPacketAddsItsAmountToTheShownBalance() throws Exception {
        // The cache is reset first, so the answer kept on the next line is the only one the view
        // can read.
        GlobalInfoCache.fresh();
        // a red-packet user group: the other groups colour the added amount by a hidden, empty colour string
        GlobalInfoCache.keep("{\"withdrawGuide\":1102,\"balanceInfo\":{\"balance\":1.0}}");
        // the play page reads the user's group with the new-user red pocket before it shows rewards
        DataCenter.Companion.getInstance().requestNewUserRedPocket((shown, group) -> kotlin.Unit.INSTANCE);
        // A plain FragmentActivity taken through setup is enough to host the view once it is set
        // as the content view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaBalanceView balance = new DramaBalanceView(activity);
        activity.setContentView(balance);
        // The view's children only appear after posted work runs, so the looper is idled up to 100
        // times with a 20 ms sleep each time, about 2 s, and the loop stops as soon as any child
        // exists.
        for (int i = 0; i < 100 && balance.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // The cached balance is 1.0, the packet's reward is 0.5 and its balance is 1.5.
        MovieTicketBalanceBean redPacket = new MovieTicketBalanceBean();
        redPacket.setBalanceAmount("1.5");
        redPacket.setRewardAmount("0.5");
        redPacket.setCashAmount(0.5);
        // The first three arguments are null, so the red packet is the only reward passed in.
        balance.showReward(null, null, null, redPacket);
        // Three seconds of looper time let the view's posted and delayed work run to its end
        // before the texts are read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        // The added amount is shown with a plus sign before the reward amount.
        assertEquals("+0.5", ((TextView) balance.findViewById(R.id.tv_exp_add)).getText().toString());
        assertEquals("1.5", ((TextView) balance.findViewById(R.id.tv_ticket_num)).getText().toString());
    }

    @Test
    public void theCountedBalanceKeepsEveryDigitWhenItGrowsLonger() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This test needs no cache setup, because it calls the count step directly instead of
        // going through showReward.
        DramaBalanceView2 balance = new DramaBalanceView2(activity);
        activity.setContentView(balance);
        // showReward reaches the count through a hidden, empty colour string (Color.parseColor("") throws),
        // so the count it starts for a red packet is started here
        Method count = DramaBalanceView2.class.getDeclaredMethod("animateCountUpdate", View.class, View.class,
                TextView.class, String.class, String.class, View.class, String.class);
        // animateCountUpdate is private, so reflection has to turn off the access check before it
        // can be called.
        count.setAccessible(true);
        TextView balanceNum = balance.findViewById(R.id.tv_balance_num);
        // The count is given "9.5" as the start and "1" as the amount to add, so its end value is
        // 10.5, one digit longer than where it started.
        count.invoke(balance, balance.findViewById(R.id.ll_balance_num), balance.findViewById(R.id.iv_balance_num),
                balanceNum, "9.5", "1", null, "");
        // One second of looper time lets the count finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals("10.5", balanceNum.getText().toString());
    }
}
