/*
 * Dialog holding a ResultCallback that the caller sets to receive a result as a string.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class PromptDialog extends Dialog {

    private ResultCallback callback;

    public PromptDialog(Context context, String type) {
        super(context);

    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Single-method listener, so a lambda can be passed to setCallback.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

}
