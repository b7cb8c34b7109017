package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a banner renderer fits a video ad: 0 by the video's aspect, 1 by the media view's drawn size.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1})
public @interface VideoMode {
}
