package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AudioFocusHelper;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * The drama pages' player view: the player library's view, with audio focus kept by the app's own
 * {@link AudioFocusHelper} (taken when playback starts or resumes, given up on pause and release).
 */
public class BaseVideoView<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.BaseVideoView<P> {

    protected AudioFocusHelper audioFocusHelper;

    public BaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEnableAudioFocus(false);
        audioFocusHelper = new AudioFocusHelper(this);
    }

    @Override
    protected void startInPlaybackState() {
        super.startInPlaybackState();
        if (!isMute()) {
            audioFocusHelper.requestFocus();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (isPlaying() && !isMute()) {
            audioFocusHelper.requestFocus();
        }
    }

    @Override
    public void pause() {
        super.pause();
        audioFocusHelper.abandonFocus();
    }

    @Override
    public void release() {
        super.release();
        audioFocusHelper.abandonFocus();
    }

    @Override
    protected boolean isInPlaybackState() {
        return super.isInPlaybackState();
    }
}
