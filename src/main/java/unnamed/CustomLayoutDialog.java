/*
 * Wraps a layout resource, inflated once when the dialog is built, as the dialog's content.
 * Because the view exists before the dialog is created, callers can use contentView before show().
 * onCreate attaches that view. show and dismiss catch any exception from the framework call, and
 * show logs it only in debug builds. onStop sets a flag that isStopped reports; nothing in this
 * class clears it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

/**
 * Dialog that shows an inflated layout as its content.
 */
public class CustomLayoutDialog extends Dialog {

    public View contentView;
    private int layoutResId;
    private boolean stopped;

    public CustomLayoutDialog(Activity activity, int themeResId, int layoutResId) {
        super(activity, themeResId);
        this.layoutResId = layoutResId;
        // Inflated with no parent, so the view can exist and be used before onCreate attaches it.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }

    public CustomLayoutDialog(Activity activity, int layoutResId) {
        // Uses the customDialog style as the theme.
        this(activity, R.style.customDialog, layoutResId);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

    public boolean isStopped() {
        return stopped;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created, so the view built in the constructor is attached
        // only then.
        setContentView(this.contentView);
    }

    @Override
    public void onStop() {
        // Set before the superclass call and never reset, so isStopped stays true after the first
        // stop.
        stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if(DebugConfig.isDebug()){
                DebugLog.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
