/*
 * Uses the same enter and exit scheme as AnimationDialog, but each hook is a chain of overridable
 * methods, each calling the next and ending in an empty method. Overriding any link replaces
 * everything after it unless the override calls super. onCreate sets up the window, then runs
 * initWindow, sets the layout of getLayoutId and runs initViews. show animates the content in and
 * posts onShown, and dismiss runs onDismiss, fades the content out and closes.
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

/**
 * An animated dialog in steps a subclass hooks into:
 * window set-up ({@link #initWindow()}), layout ({@link #getLayoutId()}), views ({@link #initViews()}),
 * content laid out and shown ({@link #onShown()}), and leaving ({@link #onDismiss()}) before the
 * content plays out and the dialog closes. Each step has the other names its subclasses know it by;
 * a step's default passes on to the next name, so a subclass overrides whichever one it uses.
 */
public abstract class AnimationDialog2 extends Dialog {

    private static final long ANIMATION_DURATION = 200L;

    private View contentView;
    private boolean dismissing;

    public AnimationDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // initWindow runs after the transparent, full-size defaults are applied, so a subclass can
        // change them there.
        initWindow();
        setContentView(getLayoutId());
        contentView = findViewById(android.R.id.content);
        initViews();
    }

    /** Window set-up before the layout is set. */
    protected void initWindow() {
    }

    /** The dialog's layout. */
    protected int getLayoutId() {
        // getLayoutRes defaults to 0, so a subclass must override one of the two; setContentView
        // cannot inflate layout 0.
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    /** Finds and binds the views once the layout is set. */
    protected void initViews() {
        initView();
    }

    protected void initView() {
        onInitViews();
    }

    protected void onInitViews() {
        // This calls the no-argument onCreate(). It is an overload separate from Dialog's
        // onCreate(Bundle) and is empty by default.
        onCreate();
    }

    protected void onCreate() {
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        if (contentView != null) {
            contentView.startAnimation(inAnimation());
            // onShown is posted to the content view, so it runs on a later turn of the main loop,
            // after show has returned.
            contentView.post(this::onShown);
        }
    }

    /** The content is shown and laid out: view positions can be read. */
    protected void onShown() {
        onPrepareShow();
    }

    protected void onPrepareShow() {
        onPrepareAnimation();
    }

    protected void onPrepareAnimation() {
        updateLayoutBounds();
    }

    protected void updateLayoutBounds() {
        onLayoutReady();
    }

    protected void onLayoutReady() {
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        // The flag is set before the onDismiss hooks run, so a dismiss called from inside them
        // returns at once instead of starting a second exit.
        dismissing = true;
        onDismiss();
        // onDismiss has already run at this point even if the dialog was never shown, so the hooks
        // see every dismiss, animated or not.
        if (contentView == null || !isShowing()) {
            close();
            return;
        }
        AnimationSet out = outAnimation();
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing is posted so that it happens after the animation's end callback has
                // returned.
                contentView.post(AnimationDialog2.this::close);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }

    /** The dialog is leaving: view positions are still those shown. */
    protected void onDismiss() {
        onDismissed();
    }

    protected void onDismissed() {
        beforeDismiss();
    }

    protected void beforeDismiss() {
        notifyDismissed();
    }

    protected void notifyDismissed() {
    }

    private void close() {
        dismissing = false;
        try {
            super.dismiss();
        } catch (Exception ignored) {
            // the window may already be gone with its activity
        }
    }

    private static AnimationSet inAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }

    private static AnimationSet outAnimation() {
        AnimationSet set = new AnimationSet(true);
        // The exit animation only fades. fillAfter keeps the content invisible until the window is
        // gone.
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);
        return set;
    }
}
