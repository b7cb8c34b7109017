/*
 * Checks the launch path: Robolectric creates the application before any activity, and the started
 * MainActivity shows a visible DramaMainFragment in its content container.
 */
package com.syvetor.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.main.DramaMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsAfterTheApplicationAndShowsTheDramaMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is looked up by the content container id, which is where the activity
        // places it.
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(screen instanceof DramaMainFragment);
        assertTrue(screen.isVisible());
    }
}
