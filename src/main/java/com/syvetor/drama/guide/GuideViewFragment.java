/*
 * Overlay fragment that binds a guide view to a target event, can lay a light animation over the
 * target's screen position, and removes itself on back press or a mask click. The event must be
 * set with setDramaHolderBUIDone before onStart, because showGuideView returns without showing
 * anything when it is null. Every removal marks the guide as shown, stops the animation and drops
 * the fragment at once. The callback from newInstance receives true on a back press and the view's
 * focus flag on a mask click.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.Callback2;
import unnamed.DramaEventTracker;
import unnamed.DramaHolderEvent;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean isShowing;
    private GuideView guideView;
    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;
    private DramaHolderEvent mDramaHolderBUIDone;
    private Callback2<Boolean> clickLookMoreRunnable;
    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;

    /**
     * A view with zero width or height has not been laid out, so null is returned and
     * addLightAnimatorView skips the overlay. Otherwise the array holds the screen x and y.
     */
    private int[] getTargetViewPosition(View targetView) {
        if (targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
            return null;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        return location;
    }

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    /**
     * 创建引导界面
     */
    public static GuideViewFragment newInstance(Callback2<Boolean> listener) {
        GuideViewFragment guideViewFragment = new GuideViewFragment();
        guideViewFragment.clickLookMoreRunnable = listener;
        return guideViewFragment;
    }

    @Override
    public boolean onBackPressed() {
        // With back disabled the press is still consumed by returning true, so the guide stays
        // open and the host does not handle it.
        if (!enableBackPressed) {
            return true;
        }
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    private void removeMySelf() {
        UserUtil.INSTANCE.setGuideShown(true);
        stopLightAnimator();
        // Committing now and allowing state loss removes the fragment at once, even after the
        // host's state has been saved.
        getParentFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping again here covers a fragment destroyed by its host without going through
        // removeMySelf.
        stopLightAnimator();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The flag limits binding, animation and session tracking to the first onStart, so
        // returning from the background does not repeat them.
        if (!isShowing) {
            isShowing = true;
            // 添加引导界面
            showGuideView();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // 设置点击引导界面的回调
        guideView.setOnMaskClickListener(focus -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(focus);
            }
            // 关闭引导界面
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else if (!focus) {
                removeMySelf();
            }
        });
    }

    public void setDramaHolderBUIDone(DramaHolderEvent dramaHolderBUIDone) {
        // Only the first event is kept, and later calls are ignored.
        if (mDramaHolderBUIDone == null) {
            this.mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }

    /**
     * 展示引导界面
     */
    private void showGuideView() {
        // Without an event, the guide is never bound or shown and no session start is tracked.
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.bindData(mDramaHolderBUIDone);
        if (enableLightAnimator) {
            View targetView = mDramaHolderBUIDone.targetView;
            if (targetView != null) {
                // When the position is null, no overlay is created, so startLightAnimator does
                // nothing unless an overlay exists from an earlier call.
                addLightAnimatorView(targetView, getTargetViewPosition(targetView));
                startLightAnimator();
            }
        }
        guideView.showContent();
        DramaEventTracker.trackSessionStart();
    }

    private void startLightAnimator() {
        // 开启光效动画
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.playLightAnimation();
        }
    }

    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopAnimation();
        }
    }

    public void addLightAnimatorView(View view, int[] location) {
        // 在根布局中叠加动画视图，不影响实际布局
        if (location == null) {
            return;
        }
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        int w = view.getWidth();
        int h = view.getHeight();
        // The overlay copies the target's size and uses its screen coordinates as margins, so a
        // 200x80 target at (40, 300) gets a 200x80 overlay with left margin 40 and top margin 300.
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(w, h);
        p.topMargin = location[1];
        p.leftMargin = location[0];
        // The reused overlay is detached from any earlier parent first, because addView throws for
        // a child that already has a parent.
        ViewParent parent = lightAnimatorView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeViewInLayout(lightAnimatorView);
        }
        // The overlay is added only when the fragment's root view is a ViewGroup, and otherwise it
        // stays detached.
        View rootView = getView();
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(lightAnimatorView, p);
        }
    }

}
