package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.hh.pangle.loader.DramaKSLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigManager;
import unnamed.DramaItem;
import unnamed.PlayStateEvent;
import unnamed.UserInfo2;
import unnamed.UserInfo3;

/**
 * The play page (DramaPlayActivity) builds this fragment through ARouter, whose route path is a hidden (empty)
 * string: it is hosted here the way the page hosts it, with the drama the Kuaishou home picked and a callback that
 * records what the page would hear.
 */
@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {
    @After
    public void signOutAndLetTheGlobalInfoRequestEnd() throws Exception {
        user(null);
        GlobalInfoCache.forget();
        GlobalInfoCache.fresh();
    }

    /** the user the server's config answer gave (the play report is signed with its key; none: signed out) */
    private static void user(UserInfo3 info) throws Exception {
        Field user = ConfigManager.class.getDeclaredField("userInfo");
        user.setAccessible(true);
        user.set(ConfigManager.getInstance(), info);
    }

    @Test
    public void aKuaishouEpisodeStartsAndItsPlayReportIsAskedForWithItsTitle() throws Exception {
        List<String> heard = new ArrayList<>();
        DramaItem[] drama = {null};
        startTheFirstEpisode(heard, drama, null);

        // the play report's request body keys are hidden (empty) strings, so the title it is asked with is read
        // from the episode it is given; the report fails here, which the page hears as onVolumeChanged
        assertEquals("tube 301", drama[0].gzKsDrama.episodeInfo.title);
        assertEquals("301", drama[0].getDramaId());
        assertEquals(Integer.valueOf(1), drama[0].localIndex);
        assertTrue(heard.toString(), heard.contains("onPageChanged 1") && heard.contains("onVolumeChanged 1"));
    }

    @Test
    public void theViewFinishReportWaitsOnlyForTheTimeStillToWatchAfterASecondPause() throws Exception {
        // the server's config: an episode counts as watched at half its length (60 s in the stand-in player)
        UserInfo2.ConfigInfo config = new UserInfo2.ConfigInfo();
        config.viewFinishEpisodeRatio = 0.5;
        KSDramaPlayFragment fragment = startTheFirstEpisode(new ArrayList<>(), new DramaItem[1], config);

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        playState(0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        playState(1);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        playState(0);

        // 30 s to watch, 10 s and then 5 s of them watched
        Field left = KSDramaPlayFragment.class.getDeclaredField("currentViewFinishEpisode");
        left.setAccessible(true);
        assertEquals(15_000L, left.get(fragment));
    }

    /** the page's pause (0) or play (1) of the player, as its dialogs send it */
    private static void playState(int state) {
        EventBus.getDefault().post(new PlayStateEvent(state));
        ShadowLooper.idleMainLooper();
    }

    /** hosts the play fragment for a signed-in user on a Kuaishou drama, until its first episode started (config: the server's, if it came) */
    private KSDramaPlayFragment startTheFirstEpisode(List<String> heard, DramaItem[] drama, UserInfo2.ConfigInfo config)
            throws Exception {
        UserInfo3 signedIn = new UserInfo3();
        signedIn.userId = "u1";
        user(signedIn);
        // the server's global info put this user on Kuaishou dramas (source type 2); its keys are hidden strings
        Field sourceType = DataCenter.class.getDeclaredField("currentType");
        sourceType.setAccessible(true);
        DataCenter center = FreshDataCenter.install();
        sourceType.set(center, 2);
        Field cacheInfo = DataCenter.class.getDeclaredField("cacheInfo");
        cacheInfo.setAccessible(true);
        cacheInfo.set(center, config);
        KSTubeChannelData tube = new KSTubeChannelData(301, "tube 301", "cover", 10);
        tube.freeEpisodeCount = 2;
        KsTubePage.setCatalogue(Collections.singletonList(tube));
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks-app").build());
        // the drama the Kuaishou home's list click picked
        DataCenter.Companion.getInstance().setConfig(DramaKSLoader.ItemConverter.toDrama(tube));
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        fragment.setDramaPlayCallBack((DramaPlayActivity.DramaPlayCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DramaPlayActivity.DramaPlayCallback.class},
                (proxy, method, args) -> {
                    Object arg = args == null ? null : args[0];
                    if (arg instanceof DramaItem) drama[0] = (DramaItem) arg;
                    else heard.add(method.getName() + " " + arg);
                    return null;
                }));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        // the drama's detail waits for the global info (its request fails here), then the episode starts
        for (int i = 0; i < 200 && !heard.contains("onVolumeChanged 1"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return fragment;
    }
}
