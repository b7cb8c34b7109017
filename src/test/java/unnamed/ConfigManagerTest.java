package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The user-info answer as the request hands it on (the request itself goes to a hidden URL): a caller waiting on it
 * is told, also when the answer holds no user info.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Test
    @SuppressWarnings("unchecked")
    public void anAnswerWithoutUserInfoTellsTheWaitingCallerItFailed() throws Exception {
        List<String> events = new ArrayList<>();
        ConfigManager manager = ConfigManager.getInstance();
        Field pending = ConfigManager.class.getDeclaredField("pendingCallbacks");
        pending.setAccessible(true);
        ((List<ConfigCallback>) pending.get(manager)).add(new ConfigCallback() {
            @Override public void onSuccess(UserInfo3 userInfo) { events.add("success"); }
            @Override public void onError(String message) { events.add("error"); }
        });
        Method handle = ConfigManager.class.getDeclaredMethod("handleUserInfoResponse", JSONObject.class);
        handle.setAccessible(true);
        handle.invoke(manager, new JSONObject());
        assertEquals(List.of("error"), events);
    }
}
