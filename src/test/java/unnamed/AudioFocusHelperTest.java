/*
 * Checks that after focus is abandoned, a new requestFocus really reaches the audio service again
 * instead of being skipped as already held. The helper is given the shadowed audio manager through
 * reflection.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.syvetor.drama.play.inner.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusHelperTest {
    @Test
    public void focusIsRequestedAgainAfterItWasAbandoned() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The video view is built only because the helper's constructor takes one.
        AudioFocusHelper helper = new AudioFocusHelper(new BaseVideoView<>(app));
        // the service name the helper asks for is a hidden string, so hand it the audio service here
        Field field = AudioFocusHelper.class.getDeclaredField("audioManager");
        field.setAccessible(true);
        field.set(helper, audioManager);

        helper.requestFocus();
        // Keeps the first request object so a second request can be told apart by identity.
        Object first = shadowOf(audioManager).getLastAudioFocusRequest();
        helper.abandonFocus();
        helper.requestFocus();

        // If the second request had been skipped, the last recorded request would still be the
        // first object.
        assertNotSame(first, shadowOf(audioManager).getLastAudioFocusRequest());
    }
}
