/*
 * Video view that replaces the player's built-in audio focus with an AudioFocusHelper and ties
 * focus to the playback calls. start and resume request focus, while pause, release and
 * stopPlayback give it up.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AudioFocusHelper;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * 播放器控件：在 DKPlayer 的 BaseVideoView 上用自己的音频焦点处理，
 * 并把播放状态判断、重播、停止播放开放给播放页
 */
public class BaseVideoView<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.BaseVideoView<P> {

    protected AudioFocusHelper focusHelper;

    public BaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 焦点由 focusHelper 处理，关闭 DKPlayer 自带的
        setEnableAudioFocus(false);
        // Created after super, so the helper receives a fully constructed view.
        focusHelper = new AudioFocusHelper(this);
    }

    @Override
    public void start() {
        super.start();
        // Focus is also requested while the player is still preparing, because start can return
        // before playback begins.
        if (isInPlaybackState() || mCurrentPlayState == STATE_PREPARING) {
            focusHelper.requestFocus();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Focus is requested only when the view is actually playing after resume; a resume that
        // does not reach playing asks for nothing.
        if (isPlaying()) {
            focusHelper.requestFocus();
        }
    }

    @Override
    public void pause() {
        super.pause();
        focusHelper.abandonFocus();
    }

    @Override
    public void release() {
        super.release();
        focusHelper.abandonFocus();
    }

    @Override
    public boolean isInPlaybackState() {
        // Re-declared public so play pages can call it; it returns the parent's result unchanged.
        return super.isInPlaybackState();
    }

    /**
     * 从头重新播放
     */
    public void replay() {
        // Calls the parent's replay with resetPosition true, so playback restarts from the
        // beginning.
        replay(true);
    }

    /**
     * 停止播放，回到空闲状态；之后可 release 或重新 setUrl/start
     */
    public void stopPlayback() {
        // stop is called only on an existing player that is in a playback state. The idle state is
        // set and focus released in every case.
        if (mMediaPlayer != null && isInPlaybackState()) {
            mMediaPlayer.stop();
        }
        setPlayState(STATE_IDLE);
        focusHelper.abandonFocus();
    }
}
