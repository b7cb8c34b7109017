/*
 * A plain frame whose one addition, getMediaView, hands back its first child so the renderer can
 * read the media view's size, or the frame when it is empty.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The frame an ad source's media (video) view is put in; the renderer sizes the ad by the media view inside.
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(@NonNull Context context) {
        super(context);
    }

    public MediaViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media view held, or the frame itself while it holds none. */
    public View getMediaView() {
        // Only the child at index 0 counts; returning the frame itself means callers never get
        // null.
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
