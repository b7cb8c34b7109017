package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXDrama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DramaInfo;

@RunWith(RobolectricTestRunner.class)
public class DramaLoaderTest {
    @Test
    public void loadAllDramasPagesThroughTheWholeCatalogue() {
        List<DJXDrama> catalogue = new ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            catalogue.add(new DJXDrama(i, "drama " + i, "cover" + i, 10 + i));
        }
        DJXSdk.setCatalogue(catalogue);
        DJXSdk.init(RuntimeEnvironment.getApplication(), "config", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);

        AtomicReference<List<? extends DramaInfo>> got = new AtomicReference<>();
        new DramaLoader().loadAllDramas(list -> { got.set(list); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals(45, got.get().size());
        assertEquals("drama 45", got.get().get(44).title);
        assertEquals("1", got.get().get(0).dramaId);
    }
}
