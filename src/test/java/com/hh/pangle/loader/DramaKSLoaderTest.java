package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.tube.KSTubeChannelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SessionModel;

@RunWith(RobolectricTestRunner.class)
public class DramaKSLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void catalogue(int count) {
        List<KSTubeChannelData> tubes = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            tubes.add(new KSTubeChannelData(100 + i, "tube " + i, "cover" + i, 20 + i));
        }
        KsTubePage.setCatalogue(tubes);
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
    }

    @Test
    public void requestAllDramasPagesUntilAnEmptyPage() {
        catalogue(65);
        AtomicReference<List<SessionModel>> got = new AtomicReference<>();
        new DramaKSLoader().requestAllDramas(app, 1L, list -> { got.set(list); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals(65, got.get().size());
        assertEquals(165L, got.get().get(64).getTubeId());
        assertEquals("tube 65", got.get().get(64).getTubeName());
        assertEquals(85, got.get().get(64).getTotalEpisodeCount());
    }

    @Test
    public void requestDramaFindsOneByIdAndAnswersNullForAnUnknownId() {
        catalogue(3);
        DramaKSLoader loader = new DramaKSLoader();
        AtomicReference<SessionModel> found = new AtomicReference<>();
        AtomicReference<SessionModel> missing = new AtomicReference<>(new SessionModel());
        loader.requestDrama(app, 1L, 102L, d -> { found.set(d); return kotlin.Unit.INSTANCE; });
        loader.requestDrama(app, 1L, 999L, d -> { missing.set(d); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals("tube 2", found.get().getTubeName());
        assertNull(missing.get());
    }
}
