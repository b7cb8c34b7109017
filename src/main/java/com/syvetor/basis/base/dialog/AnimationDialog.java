/*
 * Extends Dialog so that show plays an entrance animation on the window's content frame, and
 * dismiss plays an exit animation before the real dismissal. The dismissing flag, shared by
 * dismiss and callDismiss, makes repeated dismiss calls wait for the running animation. Subclasses
 * give the layout and bind views in init, and either animation hook may return null to skip it.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A dialog whose content (the layout of {@link #getLayoutResource()}) comes in with {@link #getInAnimation()}
 * and leaves with {@link #getOutAnimation()}; {@link #callDismiss()} closes it once the out-animation has run.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200L;

    private View contentView;
    private boolean dismissing;

    public AnimationDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The dialog's layout. */
    protected abstract int getLayoutResource();

    /** Finds and binds the views once the layout is set. */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, so this comes first. The
        // transparent, full-size window lets the layout itself draw the dialog's shape.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setContentView(getLayoutResource());
        // The content frame holding the layout is what gets animated. Dialog.show runs onCreate on
        // the first show, so the frame is found before show starts the in-animation.
        contentView = findViewById(android.R.id.content);
        init();
    }

    @Override
    public void show() {
        super.show();
        // The flag is cleared on each show, so a dialog shown again after closing can be dismissed
        // again.
        dismissing = false;
        AnimationSet in = getInAnimation();
        if (contentView != null && in != null) {
            contentView.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        // A dismiss that arrives while the out-animation runs is dropped; the close already
        // scheduled will finish it.
        if (dismissing) {
            return;
        }
        AnimationSet out = getOutAnimation();
        // With no content frame, no out-animation or a hidden dialog, there is nothing to play, so
        // the dialog closes at once.
        if (contentView == null || out == null || !isShowing()) {
            callDismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close is posted rather than called directly, so the window is torn down on a
                // later turn of the main loop, after the animation's end callback has returned.
                contentView.post(AnimationDialog.this::callDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }

    /** Closes the dialog for good (after the out-animation). */
    protected void callDismiss() {
        dismissing = false;
        try {
            super.dismiss();
        } catch (Exception ignored) {
            // the window may already be gone with its activity
        }
    }

    /** Animation of the content coming in: grows from the middle and fades in; null for none. */
    @Nullable
    protected AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }

    /** Animation of the content leaving: shrinks to the middle and fades out; null for none. */
    @Nullable
    protected AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(ANIMATION_DURATION);
        // fillAfter keeps the content at its shrunk, transparent end state until the window
        // closes, so it does not flash back at full size.
        set.setFillAfter(true);
        return set;
    }
}
