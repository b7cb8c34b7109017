/*
 * Transparent dialog over an activity that does not dim what lies beneath it. Touches pass through
 * to the windows below, while the dialog still receives key events such as back.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 激励视频、全屏视频播放时盖在广告页上的透明窗口：触摸照常落到下面的广告上，只接住返回键，
 * 让广告的控制器（{@link RewardAdController}）在返回时关掉广告页并补发跳过、关闭回调。
 */
public class RewardDialog extends Dialog {

    public RewardDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A blank view serves as the only content, so nothing visible is drawn.
        setContentView(new View(activity));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Without this flag the activity behind would be darkened.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // FLAG_NOT_TOUCHABLE sends every touch to the windows below; FLAG_NOT_FOCUSABLE is not
            // set, so the dialog keeps focus and still gets the back key.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }
}
