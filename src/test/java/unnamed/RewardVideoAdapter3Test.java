/*
 * Checks the life of a won reward-video bid through its loader. A bid on slot "901" at ecpm 35
 * reports loaded at once and is ready. show places the ad in the activity's content view and
 * reports shown, then rewarded, and clicking the × button reports closed. A bid on an empty slot
 * id reports failed and leaves the loader not ready and marked failed. All events pass through one
 * AdListener4 into a list, so the assertions also fix their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The CSJ reward video of an ad position, made by the factory the CSJ source registers (AdLoaderCreator) for
 * the position's config item (ad type 6). The position config and the source registry are keyed by hidden
 * strings, so the test starts at the factory with the item a config answer holds, and at the bid answer
 * (its markup and price) that a CSJ server-side bid hands the loader.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapter3Test {
    /**
     * Listener callbacks in call order; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener4 listener = new AdListener4() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String message) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("shown"); }
        @Override public void onRewardSuccess() { events.add("rewarded"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    /**
     * The loader gets its load result inside WonBid.won, so events already holds loaded or failed
     * when this returns.
     */
    private BaseBiddingAdLoader bidWon(String slotId) {
        return WonBid.won(WonBid.rewardVideo(slotId), 35.0, listener);
    }

    @Test
    public void aWonBidLoadsShowsRewardsAndCloses() {
        AdLoader loader = bidWon("901");
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.isReady());
        // The loader's ecpm is the bid price passed to WonBid.won.
        assertEquals(35.0, loader.getEcpm(), 0.0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.show(activity, 0);
        // Ten seconds of main-looper time let the posted show and reward callbacks run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "shown", "rewarded"), events);
        // Showing consumes the ad, so the same loader is not offered again.
        assertFalse("a shown ad is used up", loader.isReady());

        // The ad view is the first child of the activity's content frame; the close button is one
        // of its direct children.
        ViewGroup ad = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        closeButton(ad).performClick();
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void anEmptySlotFailsAndLeavesNothingToShow() {
        AdLoader loader = bidWon("");
        assertEquals(List.of("failed"), events);
        assertFalse(loader.isReady());
        assertTrue(loader.hasFailed());
    }

    /**
     * Searches only the direct children of the ad view for a TextView whose text is exactly the
     * multiplication sign, and fails the test if there is none.
     */
    private static View closeButton(ViewGroup ad) {
        for (int i = 0; i < ad.getChildCount(); i++) {
            View child = ad.getChildAt(i);
            if (child instanceof TextView && "\u00D7".contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no close button on the ad");
    }
}
