/*
 * Shows, hides or checks the soft keyboard through the InputMethodManager system service.
 * hideKeyboardIfActive combines the check with the hide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {

    /**
     * 如果输入法处于活动状态则隐藏键盘。
     */
    public static void hideKeyboardIfActive(Context context, View view) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }

    /**
     * 弹出键盘。
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(view, 0);
    }

    /**
     * @return 输入法是否处于活动状态
     */
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false when no manager service is available. isActive() reports whether any view
        // in this process is currently the input target.
        return imm != null && imm.isActive();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The view's window token selects which window's keyboard is closed, so the view should be
        // attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
