package unnamed;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The statistics take events from the start on; the filter is set only when the SDK side starts. */
@RunWith(RobolectricTestRunner.class)
public class EventTracker5Test {
    @Test
    public void anEventTrackedBeforeTheFilterIsSetIsTakenWithoutACrash() throws Exception {
        Field instance = EventTracker5.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EventTracker5.getInstance(RuntimeEnvironment.getApplication()).track("open", new JSONObject());
    }
}
