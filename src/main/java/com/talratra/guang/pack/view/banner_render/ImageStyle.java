package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a banner renderer sizes the ad image: 0 leaves the renderer's own style, 1 (the default) lets a tall
 * image set the container's height, 2 is the gradient card's style.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2})
public @interface ImageStyle {
}
