/*
 * Nothing is asserted: the only output is printed lines, and a launcher class absent from the
 * classpath ends the run quietly rather than failing. The launcher's name comes from the manifest
 * through the package manager. The class is loaded reflectively and driven through setup, and then
 * its support fragments are listed.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Host of the app under Robolectric (the README's start command, not a test of a job): starts the
 * application, opens the launcher activity the manifest names, and prints what it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // Precondition: the manifest must declare a launcher activity; if it does not, launch is
        // null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            // Loading by name keeps this class free of a compile-time reference to the launcher;
            // asSubclass throws ClassCastException if the named class is not an Activity.
            type = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] launcher " + launcher + " is not in the build yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // "resumed" is inferred from not finishing, so a launcher that finishes itself during
        // setup prints false.
        System.out.println("[start] launcher: " + activity.getClass().getName() + ", resumed: " + !activity.isFinishing());
        if (activity instanceof FragmentActivity) {
            // Only fragments held directly by the activity's support manager are listed; child
            // fragments nested inside them are not.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("[start] screen: " + f.getClass().getName() + ", shown: " + f.isVisible());
            }
        }
    }
}
