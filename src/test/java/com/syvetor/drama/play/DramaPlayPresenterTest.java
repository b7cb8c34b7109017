/*
 * Tests DramaPlayPresenter's ticket and unlock-ad paths by giving it Page, an AddTicketView that
 * appends each call it receives to a shared StringBuilder. Each test fixes the global info the
 * presenter reads, calls one presenter method, and waits on the main looper until something is
 * appended. It then compares the whole text, so an extra, missing or wrong call gives a different
 * string. setUp gives every test a new data center and presenter, and tearDown ends the pending
 * request and clears the cached state.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTicketView;
import unnamed.AdRequest2;
import unnamed.DramaItem;
import unnamed.MovieTicketBalanceBean;
import unnamed.PrivacyPolicyManager;
import unnamed.ProgressRedPackBean;
import unnamed.RadarRedpackBean;
import unnamed.ReceiveAwardBean;

/** The play page (DramaPlayActivity) can't open here (ARouter's hidden path): its presenter answers a page that records. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayPresenterTest {
    /**
     * Entries read "<what> <episodeIndex>;", so the order and number of view calls show up in one
     * comparison; an empty builder means no answer yet.
     */
    private final StringBuilder answers = new StringBuilder();
    private DramaPlayPresenter presenter;

    @Before
    public void setUp() throws Exception {
        GlobalInfoCache.fresh();
        // The Page wraps a real, set-up FragmentActivity because the presenter asks the view for
        // its Activity.
        presenter = new DramaPlayPresenter(new Page(Robolectric.buildActivity(FragmentActivity.class).setup().get()));
    }

    @After
    public void letTheGlobalInfoRequestEnd() throws Exception {
        GlobalInfoCache.forget();
    }

    @Test
    public void aTicketInHandUnlocksTheEpisode() throws Exception {
        tickets(1);
        // Episode 3, locked. With one ticket in hand, the presenter must answer canUserMovieTicket
        // for that episode.
        presenter.requestUserMovieTicket(DramaItem.Episode.create(3, true), null);
        idle();
        assertEquals("use 3;", answers.toString());
    }

    @Test
    public void withoutTicketsTheUnlockDialogIsOffered() throws Exception {
        tickets(0);
        presenter.requestUserMovieTicket(DramaItem.Episode.create(3, true), null);
        idle();
        // With currMovieTicket 0, the other branch runs: canNotUserMovieTicket and no use.
        assertEquals("no ticket 3;", answers.toString());
    }

    @Test
    public void anUnlockAdThatCannotLoadLeavesTheEpisodeLocked() throws Exception {
        DramaItem drama = new DramaItem();
        DramaItem.Episode episode = DramaItem.Episode.create(3, true);
        // Starts true so that only a callback reporting false can pass the first check; a callback
        // that never comes leaves it true and fails.
        boolean[] loaded = {true};

        // the play page comes after the start-up, which starts the ad SDK side (here, not left to an earlier test);
        // its reports are held (the stats store's SQL is hidden strings). The unlock ad's slot id is a hidden,
        // empty string: no ad comes within the load's 5 s
        ComponentManager.getInstance().getAdComponent().init(RuntimeEnvironment.getApplication(), new AdRequest2());
        PrivacyPolicyManager.getInstance().setEnabled(true, false);
        presenter.watchMovieSkitAdDefault(drama, 0, episode, ok -> { loaded[0] = ok; return kotlin.Unit.INSTANCE; });
        // Runs queued and delayed main-looper work over 5 s of fake time, the load's limit, so its
        // timeout path can fire.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        idle();

        // The load reports false, the view hears only addMovieTicketError for episode 3, and the
        // episode keeps its locked flag.
        assertFalse(loaded[0]);
        assertEquals("error 3;", answers.toString());
        assertTrue(episode.locked);
    }

    private static void tickets(int count) {
        // Global info JSON with count as the tickets in hand and 5 as the total; keep writes it
        // into the data center's cache.
        GlobalInfoCache.keep("{\"currMovieTicket\":" + count + ",\"totalMovieTicket\":5,\"balanceInfo\":{\"balance\":1.0}}");
    }

    private void idle() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, and returns as soon as anything is recorded, so a
        // second call arriving later would not be seen.
        for (int i = 0; i < 100 && answers.length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Only the four ticket-result methods record anything; the rest stay empty because no test
     * here checks them.
     */
    private class Page implements AddTicketView {
        private final Activity activity;

        Page(Activity activity) {
            this.activity = activity;
        }

        @Override public Activity getActivity() { return activity; }
        @Override public void showAOnPause(String positionId) { }
        @Override public void addMovieTicketSuccess(MovieTicketBalanceBean bean, int count, DramaItem.Episode episode) { answers.append("added ").append(count).append(';'); }
        @Override public void addMovieTicketByOverSuccess(MovieTicketBalanceBean bean, int count) { }
        @Override public void addMovieTicketError(String msg, int code, DramaItem.Episode episode) { answers.append("error ").append(episode.episodeIndex).append(';'); }
        @Override public void canUserMovieTicket(DramaItem.Episode episode, MovieTicketBalanceBean bag) { answers.append("use ").append(episode.episodeIndex).append(';'); }
        @Override public void canNotUserMovieTicket(DramaItem.Episode episode) { answers.append("no ticket ").append(episode.episodeIndex).append(';'); }
        @Override public void receiveAward1Success(int index, ReceiveAwardBean bean) { }
        @Override public void receiveAwardNewUserSuccess(ReceiveAwardBean bean) { }
        @Override public void applyRadarRedpackBean(RadarRedpackBean bean) { }
        @Override public void applyProgressRedpackBean(ProgressRedPackBean bean) { }
    }
}
