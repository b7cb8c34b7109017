package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Stands in for a toast's internal handler (see {@link ToastHandlerHook#replaceHandler}): hands every
 * message to the original handler and swallows the exception a toast throws when its window is gone.
 */
public class ToastTnHandler extends Handler {

    private final Handler impl;

    public ToastTnHandler(Handler impl) {
        // Runs on the wrapped handler's looper, so messages are handled on the same thread as
        // before.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Handler.dispatchMessage runs a message's Runnable itself, or else calls
            // handleMessage, which forwards to impl. Any exception from either path is printed
            // here and not rethrown.
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
