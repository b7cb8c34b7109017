/*
 * Installs a new DataCenter, gives KsAdSDK a catalogue of two entries, hosts DramaKSHomeFragment,
 * and waits until its child page appears in container_layout. It then checks that the list shows
 * both entries, and that clicking the second one stores that entry's tube id in the DataCenter
 * config.
 */
package com.syvetor.drama.home.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DramaKSHomeFragmentTest {
    @Test
    public void homeListsTheKuaishouCatalogueAndAClickPicksTheDramaToPlay() throws Exception {
        // A new data center, so a request left over from an earlier test can't hold up the server
        // calls this home waits on.
        FreshDataCenter.install();
        KsTubePage.setCatalogue(Arrays.asList(
                new KSTubeChannelData(101, "tube 1", "cover1", 20),
                new KSTubeChannelData(102, "tube 2", "cover2", 30)));
        // The SDK is started before the home is added, so the page reads this catalogue.
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks-app").build());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaKSHomeFragment home = new DramaKSHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Fragment page = null;
        // the unlock config and the global info are asked of the server first; their requests fail here
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = home.getChildFragmentManager().findFragmentById(R.id.container_layout);
        }
        ListView tubes = (ListView) page.requireView();
        assertEquals(2, tubes.getAdapter().getCount());
        // the click picks the drama, then opens play through ARouter, whose route path is a hidden (empty) string
        assertThrows(HandlerException.class, () -> tubes.performItemClick(tubes.getChildAt(1), 1, 1));
        // The tube id is stored before navigation throws, so it can be read after the click.
        assertEquals(102L, DataCenter.Companion.getInstance().getConfig().getTubeId());
    }
}
