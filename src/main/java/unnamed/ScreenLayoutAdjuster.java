/*
 * Resizes an activity's content so it stays above the on-screen keyboard. The constructor takes
 * the first child of android.R.id.content, keeps its FrameLayout.LayoutParams and registers a
 * global layout listener. Each layout pass goes through onLayoutChanged to updateLayout, which
 * compares the window's visible height with the content height and rewrites the child's height.
 * release unregisters the listener; until it is called, the adjuster stays attached to the view
 * tree.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 处理键盘弹出时的屏幕适配
 */
public class ScreenLayoutAdjuster {
    private View rootView;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always runs an
     * adjustment.
     */
    private int lastVisibleHeight;
    private final FrameLayout content;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentParams;

    /**
     * 构造方法 - 初始化布局调整器
     */
    public ScreenLayoutAdjuster(Activity activity) {
        // The content view must have a first child whose layout params are
        // FrameLayout.LayoutParams. An empty content view, or a child with another params type,
        // makes this constructor throw.
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        rootView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                onLayoutChanged(ScreenLayoutAdjuster.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
    }

    /**
     * 更新布局 - 根据键盘高度调整内容视图大小
     */
    private void updateLayout() {
        // Skips the work while the visible height is unchanged. This also stops the requestLayout
        // below, which triggers another global layout pass, from resizing again and again.
        long startTime = System.currentTimeMillis();
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int contentHeight = content.getMeasuredHeight();
            int keyboardHeight = contentHeight - visibleHeight;
            // A hidden area larger than a quarter of the content height counts as a keyboard. For
            // example, content 1920 and visible 1100 give 820 > 480, so the height becomes 1100,
            // plus the status bar height on KitKat and later. Visible 1800 gives 120, so the
            // height goes back to 1920.
            if (keyboardHeight > (contentHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = contentHeight - keyboardHeight + StatusBarUtils2.readStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = contentHeight - keyboardHeight;
                }
            } else {
                contentParams.height = contentHeight;
            }
            rootView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 可视区域高度计算
     */
    private int computeVisibleHeight() {
        // The visible display frame is the part of the window left uncovered, for example by the
        // keyboard; only its height is used.
        long startTime = System.currentTimeMillis();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visibleHeight;
    }

    /**
     * 布局变化回调 - 全局布局监听器的回调方法
     */
    public static void onLayoutChanged(ScreenLayoutAdjuster controller) {
        long startTime = System.currentTimeMillis();
        controller.updateLayout();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放资源 - 移除布局监听器
     */

    public void release() {
        // Clearing the listener makes a second call do nothing. After release, layout changes no
        // longer resize the content.
        long startTime = System.currentTimeMillis();
        if (layoutListener != null && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
