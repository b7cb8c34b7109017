/*
 * Builds the debug page model, works its switch and its ECPM entry as a tester would, then checks
 * that DramaDebug's getters still report their non-debug values.
 */
package com.syvetor.drama.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DramaDebugTest {
    /** This build is not a debug build: the page runs, but what a tester enters does not reach the app. */
    @Test
    public void outsideADebugBuildThePagesSwitchAndEcpmEntryChangeNothingTheAppReads() {
        Application app = RuntimeEnvironment.getApplication();
        DebugModel page = DramaDebug.buildDebugModel();

        // The switch is item 0 and the ECPM entry is item 3 in the order buildDebugModel adds
        // them; reordering the page breaks these casts.
        DebugModelItemSwitch debugSwitch = (DebugModelItemSwitch) page.getItems().get(0);
        debugSwitch.toggle(app);
        assertTrue("the page shows what was switched", debugSwitch.isOn());
        // The item's own state changed, yet isSwitchOn still answers false.
        assertFalse(DramaDebug.isSwitchOn());

        DebugModelItemEdit ecpm = (DebugModelItemEdit) page.getItems().get(3);
        ecpm.submit(app, "250");
        // The submitted "250" is not what getEcpm returns.
        assertEquals("", DramaDebug.getEcpm());
    }
}
