/*
 * Player view that always decodes through AndroidMediaPlayer. Both shorter constructors chain into
 * the three-argument one, which sets the factory right after the base view is built, so views made
 * in code and views inflated from XML play the same way.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/**
 * 自有短剧的播放器，解码用系统 MediaPlayer
 */
public class InnerVideoView extends BaseVideoView<AndroidMediaPlayer> {

    public InnerVideoView(@NonNull Context context) {
        this(context, null);
    }

    public InnerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayerFactory(AndroidMediaPlayerFactory.create());
    }
}
