/*
 * Checks that sharing text from the application context starts an activity carrying
 * FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context requires.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    @Test
    public void sharingTextStartsTheChooserInANewTask() {
        AppHelper.shareText("text", "subject");

        // Robolectric records activity starts on the shadow application, so nothing is launched
        // for real.
        Intent started = shadowOf(AppHelper.getApplication()).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
