/*
 * Pauses and resumes a BaseVideoView as the system grants and withdraws audio focus. requestFocus
 * asks AudioManager for permanent music-stream focus, and abandonFocus gives it up. System focus
 * callbacks are filtered against the last known state, then replayed on the main thread, where
 * handleFocusChange pauses, starts or restores volume. Three fields are shared across these paths:
 * focusState, plus two markers that decide whether a later gain should start playback.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.syvetor.drama.play.inner.BaseVideoView;

import java.lang.ref.WeakReference;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    /**
     * Held weakly so the helper does not keep the view alive; handleFocusChange does nothing once
     * the view has been collected.
     */
    private WeakReference<BaseVideoView> videoViewRef;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean resumeRequested = false;
    private boolean pausedByFocus = false;
    /**
     * Last focus value received or obtained; it is used to drop repeated callbacks and to skip a
     * second request while focus is held.
     */
    private int focusState = AudioManager.AUDIOFOCUS_NONE;

    public AudioFocusHelper(@NonNull BaseVideoView videoView) {
        videoViewRef = new WeakReference<>(videoView);
        audioManager = (AudioManager) videoView.getContext()
                .getApplicationContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void applyFocusChange(AudioFocusHelper helper, int focusChange) {
        helper.handleFocusChange(focusChange);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        if (focusState == focusChange) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AudioFocusHelper.applyFocusChange(AudioFocusHelper.this, focusChange);
            }
        });
        focusState = focusChange;
    }

    private void handleFocusChange(int focusChange) {
        final BaseVideoView videoView = videoViewRef.get();
        if (videoView == null) return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (videoView.isPlaying()) {
                    pausedByFocus = true;
                    videoView.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // Example: while the view is playing, LOSS_TRANSIENT pauses it and sets
                // pausedByFocus, and the next GAIN starts it again and clears both flags. A view
                // that was already paused before the loss stays paused.
                if (resumeRequested || pausedByFocus) {
                    videoView.start();
                    resumeRequested = false;
                    pausedByFocus = false;
                }
                if (!videoView.isMute()) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                break;
            default:
                break;
        }
    }

    public void requestFocus() {
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) return;
        if (audioManager == null) return;
        /* Request audio focus for playback */
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // The request was denied, so remember it; a later GAIN callback then starts playback.
            resumeRequested = true;
        }
    }

    public void abandonFocus() {
        if (audioManager == null) return;
        resumeRequested = false;
        // Reset so that the next requestFocus asks the system again instead of returning early.
        focusState = AudioManager.AUDIOFOCUS_NONE;
        audioManager.abandonAudioFocus(this);
    }
}
