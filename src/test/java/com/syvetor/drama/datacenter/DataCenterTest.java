/*
 * Exercises DataCenter under Robolectric without a server. Requests fail, so callbacks must
 * receive their fallback values. Each test takes a new DataCenter in @Before. Tests that need
 * loaded state write DataCenter's private fields through reflection before calling the method that
 * reads them. Callbacks arrive on the main looper, so waitFor idles it until the expected answers
 * are in. startDramaSdk marks the drama helper singleton ready, and @After clears that flag so it
 * does not carry into the next test.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.hh.pangle.center.PangleContentADHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.DramaItem;
import unnamed.UserInfo2;

/** No server here: the requests go to hidden (empty) addresses and fail, which drives the error paths. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {
    /**
     * Replaced before every test so caches and load flags from one test do not reach another.
     */
    private DataCenter center;

    @Before
    public void freshDataCenter() throws ReflectiveOperationException {
        center = FreshDataCenter.install();
    }

    /** idles the main looper until the failed request's answer has come back */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        // At most 200 rounds of 20 ms, about four seconds. After that it returns whether or not
        // done holds, and the assertions that follow report what was actually heard.
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(20);
            // Callbacks posted to the main looper only run when Robolectric idles it, so sleeping
            // alone would never deliver them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static DramaItem drama(String id) {
        return TestDramas.item(id, "drama " + id);
    }

    private static List<String> codes(List<? extends DramaItem> items) {
        List<String> codes = new ArrayList<>();
        for (DramaItem item : items) {
            codes.add(item.getDramaCode());
        }
        return codes;
    }

    @Test
    public void everyWaiterOfTheGlobalInfoHearsTheFailureAndTheSourceTypeFallsBackToOne() throws Exception {
        // A synchronized list, so callback adds and the size checks in waitFor do not race.
        List<Boolean> refreshed = Collections.synchronizedList(new ArrayList<>());
        AtomicReference<Integer> sourceType = new AtomicReference<>();
        center.refreshBalance(ok -> { refreshed.add(ok); return Unit.INSTANCE; });
        // A second call while the first load is pending registers a second waiter for the same
        // load. Both must hear the failure.
        center.refreshBalance(ok -> { refreshed.add(ok); return Unit.INSTANCE; });
        center.getDramaSourceType(type -> { sourceType.set(type); return Unit.INSTANCE; });
        waitFor(() -> refreshed.size() == 2 && sourceType.get() != null);

        assertEquals(Arrays.asList(false, false), refreshed);
        // A failed load answers source type 1.
        assertEquals(Integer.valueOf(1), sourceType.get());
    }

    /** the drama SDK holding [catalogue]; its sign-in needs the user's token, a hidden string here: it is marked as done */
    private static void startDramaSdk(DJXDrama... catalogue) throws ReflectiveOperationException {
        DJXSdk.setCatalogue(Arrays.asList(catalogue));
        DJXSdk.init(RuntimeEnvironment.getApplication(), "config", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
        // The helper is a shared singleton, so this flag outlives the test unless stopDramaSdk
        // resets it.
        setField(PangleContentADHelper.class, PangleContentADHelper.Companion.getInstance(), "dramaReady", true);
    }

    private static void setField(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // setAccessible is needed for private fields. A wrong name throws NoSuchFieldException, so
        // a renamed field fails the test instead of being skipped.
        field.set(owner, value);
    }

    @After
    public void stopDramaSdk() throws ReflectiveOperationException {
        // Runs after every test, including those that never started the SDK, so each test begins
        // with the helper not ready.
        setField(PangleContentADHelper.class, PangleContentADHelper.Companion.getInstance(), "dramaReady", false);
    }

    @Test
    public void theRecentWatchListHoldsTheWatchedDramasAtTheirLastWatchedEpisode() throws Exception {
        startDramaSdk(new DJXDrama(1, "one", "c1", 10), new DJXDrama(2, "two", "c2", 20));
        // the global info came just now (its answer is parsed by hidden keys: its state is put in place), with the
        // user's watch record
        UserInfo2.ViewDrama watched = new UserInfo2.ViewDrama();
        watched.dramaId = "2";
        watched.dramaSourceType = 1;
        watched.lastViewNo = 3;
        // These three writes must come before getDramaList, which reads them. An expireTime of now
        // makes the cached record count as fresh.
        setField(DataCenter.class, center, "loadState", 1);
        setField(DataCenter.class, center, "expireTime", SystemClock.elapsedRealtime());
        setField(DataCenter.class, center, "cachedItems", new ArrayList<>(Collections.singletonList(watched)));
        AtomicReference<List<? extends DramaItem>> recent = new AtomicReference<>();

        center.getDramaList(list -> { recent.set(list); return Unit.INSTANCE; });
        waitFor(() -> recent.get() != null);

        // Only drama 2, the one in the watch record, is listed, even though the catalogue holds
        // two.
        assertEquals(Collections.singletonList("2"), codes(recent.get()));
        // The progress comes from the record's lastViewNo of 3.
        assertEquals(3, recent.get().get(0).getProgressNo());
    }

    @Test
    public void twoCallersAskingForTheDramaListAtOnceBothHearTheAnswer() throws Exception {
        startDramaSdk(new DJXDrama(1, "one", "c1", 10));
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        // the home asks for its recent-watch list and its category lists at once
        center.getDramaList(list -> { heard.add("watched"); return Unit.INSTANCE; });
        center.requestAllDramaListByHeatType(30000L, groups -> { heard.add("categories"); return Unit.INSTANCE; });
        waitFor(() -> heard.size() == 2);

        assertEquals(2, heard.size());
    }

    @Test
    public void failedRequestsAnswerTheirDefaults() throws Exception {
        AtomicReference<String> card = new AtomicReference<>();
        AtomicReference<Integer> unlockEpisode = new AtomicReference<>();
        center.requestDramaList(1, 2, 3, null, text -> { card.set(text); return Unit.INSTANCE; });
        center.getUnlockEpisodeConfig(episode -> { unlockEpisode.set(episode); return Unit.INSTANCE; });
        waitFor(() -> card.get() != null && unlockEpisode.get() != null);

        // On failure the card text is empty and the unlock episode is 0.
        assertEquals("", card.get());
        assertEquals(Integer.valueOf(0), unlockEpisode.get());
    }

    @Test
    public void aTypeListLeavesOutExcludedDramasAndPutsPinnedAndConfiguredOnesAtTheirPlace() {
        UserInfo2.ConfigInfo.DramaType.SpecialIdxConfig first = new UserInfo2.ConfigInfo.DramaType.SpecialIdxConfig();
        first.id = "5";
        first.idx = 1;
        UserInfo2.ConfigInfo.TopDramaConfig top = new UserInfo2.ConfigInfo.TopDramaConfig();
        top.dramaCode = "9";
        top.code = "9";
        DramaItem pinned = new DramaItem();
        pinned.dramaSourceType = 3;
        pinned.gzZpDrama = top;
        List<DramaItem> all = Arrays.asList(drama("1"), drama("2"), drama("3"), drama("4"), drama("5"), pinned);

        // max age -1: built from the given list, not from the type's cache
        List<DramaItem> list = DataCenter.Companion.queryItems(center, -1L, Collections.singletonList("2"), 0, "",
                Collections.singletonList(first), all);

        // Trace: "2" is excluded and dropped. The pinned item (source type 3, top code "9") goes
        // first. "5" is moved to index 1 by its SpecialIdxConfig. The rest, 1, 3 and 4, keep their
        // order.
        assertEquals(Arrays.asList("9", "5", "1", "3", "4"), codes(list));
    }

    @Test
    public void aTypeOtherThanAllHoldsOnlyTheDramasFiledUnderItsName() {
        DramaItem romance = drama("1");
        romance.gzdpDrama.scriptAuthor = "romance";
        DramaItem war = drama("2");
        war.gzdpDrama.scriptAuthor = "war";

        List<DramaItem> list = DataCenter.Companion.queryItems(center, -1L, Collections.<String>emptyList(), 7, "war",
                null, Arrays.asList(romance, war));

        // Only the item whose scriptAuthor is "war" matches, and it is stamped with the requested
        // type 7.
        assertEquals(Collections.singletonList("2"), codes(list));
        assertEquals(7, list.get(0).getDramaType());
    }

    @Test
    public void aTypeListIsBuiltAfterItsMaxAgeAndComesFromItsCacheWithin() {
        List<String> none = Collections.emptyList();
        List<DramaItem> built = DataCenter.Companion.queryItems(center, -1L, none, 0, "", null,
                Arrays.asList(drama("1"), drama("2")));
        // Type 0 with an empty name was just built from 1 and 2. Within the 30000 max age the
        // cache answers, so drama 3 in the new list is ignored.
        List<DramaItem> cached = DataCenter.Companion.queryItems(center, 30000L, none, 0, "", null,
                Collections.singletonList(drama("3")));

        assertEquals(Arrays.asList("1", "2"), codes(built));
        assertEquals(Arrays.asList("1", "2"), codes(cached));
    }

    @Test
    public void theAmountWithoutAdIsTheRateOverTheDivisorEvenWhereTheQuotientDoesNotEnd() {
        UserInfo2.BalanceInfo.BalanceStairConfig.BalanceStair stair = new UserInfo2.BalanceInfo.BalanceStairConfig.BalanceStair();
        stair.currBalanceMin = "0";
        stair.currBalanceMax = "10";
        stair.addBalanceMin = "1";
        stair.addBalanceMax = "1";
        UserInfo2.BalanceInfo info = new UserInfo2.BalanceInfo();
        info.balance = 5;
        info.balanceStairConfig = new UserInfo2.BalanceInfo.BalanceStairConfig();
        info.balanceStairConfig.stairConfigs = Collections.singletonList(stair);
        info.balanceStairConfig.noAdDivide = "3";
        List<String> heard = new ArrayList<>();

        new AddBalanceCallback((rate, withoutAd) -> { heard.add(rate); heard.add(withoutAd); return Unit.INSTANCE; }, center)
                .invoke(info);

        // Trace: balance 5 falls in the 0 to 10 stair, and add min = max = 1 gives rate "1".
        // Without an ad it is 1 divided by noAdDivide 3, written to ten decimal places.
        assertEquals(Arrays.asList("1", "0.3333333333"), heard);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNewUserRedPacketStatusAskedWhileTheGlobalInfoLoadsIsItsAwardStatusAndGuide() throws Exception {
        // the global info is being fetched; its answer (parsed by hidden keys) is put in place as the parser does
        ((AtomicBoolean) getField(center, "loadingFlag")).set(true);
        AtomicReference<String> heard = new AtomicReference<>();
        center.requestNewUserRedPocket((isNew, guide) -> { heard.set(isNew + " " + guide); return Unit.INSTANCE; });
        setField(DataCenter.class, center, "lastPlayPosition", 1); // firstUnlockAwardStatus
        setField(DataCenter.class, center, "cachedCount", 4); // withdrawGuide
        setField(DataCenter.class, center, "currentType", 2); // dramaSourceType
        setField(DataCenter.class, center, "currentPage", 3); // currMovieTicket
        // Invoking each waiter with true does what a finished load does. The fields above must be
        // in place first because the waiter reads them.
        for (Function1<Boolean, Unit> waiter : (List<Function1<Boolean, Unit>>) getField(center, "configWaiters")) {
            waiter.invoke(true);
        }

        // An award status of 1 reads as true, and the withdraw guide 4 is passed through.
        assertEquals("true 4", heard.get());
    }

    @Test
    public void aDramaDetailUnlocksEachEpisodeOfAnUnlockedRange() throws Exception {
        DramaItem item = drama("7");
        item.gzdpDrama.total = 5;
        // The range "2-4" includes both ends. With total 5, episodes 2, 3 and 4 are unlocked and
        // episodes 1 and 5 stay locked.
        item.unlockEpisodes = Collections.singletonList("2-4");
        AtomicReference<List<? extends DramaItem>> detail = new AtomicReference<>();

        // Calls the request's result handler directly with the item list, as if the detail request
        // had answered.
        new DataCenterRequestDramaDetail3(Collections.singletonList("7"), center,
                list -> { detail.set(list); return Unit.INSTANCE; }).invoke(Collections.singletonList(item));
        waitFor(() -> detail.get() != null);

        List<Boolean> locked = new ArrayList<>();
        for (DramaItem.Episode episode : detail.get().get(0).episodes) {
            locked.add(episode.locked);
        }
        assertEquals(Arrays.asList(true, false, false, false, true), locked);
    }

    private static Object getField(Object owner, String name) throws ReflectiveOperationException {
        // Uses the owner's runtime class, so only fields declared on that exact class are found.
        // setField takes the class explicitly instead.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
