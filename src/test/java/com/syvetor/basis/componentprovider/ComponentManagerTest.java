/*
 * A Robolectric test that, with MainApplication as the app, the component hub gives the drama
 * module's implementation as the debug service. It checks that the provider path and the Companion
 * getInstance path return the same service object, and that its debug model has five items.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {
    /** The main module's debug menu asks the hub for the business module's service and its debug page. */
    @Test
    public void afterTheStartTheHubHandsEveryCallerTheOneDramaBusinessServiceWithItsDebugPage() {
        // Robolectric creates MainApplication as the app, so the hub is read after the app's own
        // start.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        IMainBusinessService service = ComponentManager.provider.getInstance().getDebugService();
        assertTrue(service instanceof DramaMainBusinessService);
        // assertSame shows that both access paths share one instance and do not build a new
        // service for each caller.
        assertSame(service, ComponentManager.Companion.getInstance().getDebugService());
        assertEquals(5, service.getDebugModel().getItems().size());
    }
}
