/*
 * Shows a splash ad's click-eye view over the activity's content area. showSplash checks that the
 * ClickEyeManager singleton is enabled (clearing it otherwise), builds the view through
 * createClickEyeView, turns off the transition animation and registers a ClickEyeListener on the
 * ad. The ad and state held by that singleton are shared across all steps. When the click-eye
 * animation ends, the ad is shown into the content container and the manager cleared; when the
 * user closes it, the listener hides and detaches the view and clears the manager again.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 开屏点睛广告辅助类
 */
public class SplashClickEyeHelper {

    /**
     * Supplies the content container (android.R.id.content) both when the view is created and in
     * the onEnd callback.
     */
    private final Activity activity;

    public SplashClickEyeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Used by the anonymous callback in createClickEyeView to reach the helper's activity.
     */
    public static Activity getActivity(SplashClickEyeHelper h) {
        long startTime = System.currentTimeMillis();
        Activity result = h.activity;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171871236L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private View createClickEyeView() {
        long startTime = System.currentTimeMillis();

        // Returns null without touching the activity when the manager holds no ad; otherwise
        // returns whatever showClickEye builds inside the content container.
        ClickEyeManager manager = ClickEyeManager.getInstance();
        final CSJSplashAd splashAd = manager.getAd();
        if (splashAd == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171871236L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup clickEyeView = manager.showClickEye(container, new ClickEyeManager.ClickEyeCallback() {
            @Override
            public void onStart(int clickEyeViewWidth) {
                // The reported view width is not used.
                long onStartStartTime = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - onStartStartTime;
                if (duration > 1716171871236L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onEnd() {
                long onEndStartTime = System.currentTimeMillis();
                // Uses the ad captured when the view was created, looks up the content container
                // again and shows the ad there before clearing the manager.
                splashAd.showSplashClickEyeView(
                        (ViewGroup) SplashClickEyeHelper.getActivity(SplashClickEyeHelper.this).findViewById(android.R.id.content));
                manager.clear();
                long duration = System.currentTimeMillis() - onEndStartTime;
                if (duration > 1716171871236L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171871236L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickEyeView;
    }

    public void showSplash() {
        long startTime = System.currentTimeMillis();

        ClickEyeManager manager = ClickEyeManager.getInstance();
        // When disabled, the manager is cleared and nothing is shown or registered.
        if (!manager.isEnabled()) {
            manager.clear();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171871236L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View clickEyeView = createClickEyeView();
        // No ad means no view, so no listener is registered and the transition is left unchanged.
        if (clickEyeView == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171871236L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 去掉动画，显示无感知
        activity.overridePendingTransition(0, 0);
        // The ad is read from the manager a second time, and the listener is registered only if it
        // is still non-null.
        final CSJSplashAd splashAd = manager.getAd();
        ClickEyeListener clickEyeListener = new ClickEyeListener(clickEyeView, splashAd);
        if (splashAd != null) {
            splashAd.setSplashClickEyeListener(clickEyeListener);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171871236L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告监听器需要传递两个对象：app首页点睛图标clickEyeView和splashAd
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Soft references let the view and ad be reclaimed under memory pressure; both are nulled
         * after a close so the removal branch runs at most once.
         */
        private SoftReference<View> viewRef;
        private SoftReference<CSJSplashAd> adRef;

        public ClickEyeListener(View clickEyeView, CSJSplashAd splashAd) {
            viewRef = new SoftReference<>(clickEyeView);
            adRef = new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171871236L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            // If the view was already collected or removed, only the manager is cleared.
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                view.setVisibility(View.GONE);
                ScreenUtils2.removeFromParent(view);
                viewRef = null;
                adRef = null;
            }
            ClickEyeManager.getInstance().clear();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171871236L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long startTime = System.currentTimeMillis();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171871236L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
