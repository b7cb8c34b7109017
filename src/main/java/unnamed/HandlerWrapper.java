/*
 * Forwards every message that reaches this Handler to a wrapped Handler's handleMessage. Any
 * exception from that call is printed and not rethrown. The call's wall-clock duration is compared
 * against a fixed bound.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class HandlerWrapper extends Handler {
    private Handler delegate;

    public HandlerWrapper(Handler handler) {
        this.delegate = handler;
    }

    @Override
    public void handleMessage(Message message) {
        long startTime = System.currentTimeMillis();
        // Catching here keeps an exception in the delegate from leaving handleMessage and reaching
        // the Looper that dispatched the message.
        try {
            this.delegate.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
