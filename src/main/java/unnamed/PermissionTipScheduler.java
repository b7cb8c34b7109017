/*
 * Shows a permission tip screen after a short delay, dropping any tip still pending. showTip first
 * calls cancelTip, which removes a queued show message and posts a sticky TipEvent on the default
 * EventBus. It then stores the text and queues a show message 500 ms later on the main looper.
 * When that message fires, TipHandler starts PermissionTipActivity with the stored text as an
 * extra. tipMessage is read when the message fires, not when it is queued, so the screen shows the
 * last text set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipScheduler {
    /**
     * The code uses the literal 1 instead of this field, so the two must stay in step.
     */
    private final int MSG_SHOW_TIP = 1;
    private Handler tipHandler;
    private String tipMessage;

    public PermissionTipScheduler() {
        // Bound to the main looper, so handleMessage runs on the UI thread whatever thread calls
        // showTip.
        this.tipHandler = new TipHandler(Looper.getMainLooper());
    }

    /**
     * Static accessor through which the inner handler reads tipMessage.
     */
    public static String getTipMessage(PermissionTipScheduler permissionTipScheduler) {
        long l2 = System.currentTimeMillis();
        String string = permissionTipScheduler.tipMessage;
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171871061L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void cancelTip() {
        long l2 = System.currentTimeMillis();
        this.tipHandler.removeMessages(1);
        // A sticky event stays on the bus, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new PermissionTipActivity.TipEvent());
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171871061L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showTip(String string) {
        long l2 = System.currentTimeMillis();
        this.cancelTip();
        this.tipMessage = string;
        Message message = this.tipHandler.obtainMessage(1);
        this.tipHandler.sendMessageDelayed(message, 500L);
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171871061L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            long l2 = System.currentTimeMillis();
            if (message.what == 1) {
                Context context = AppBootstrap2.getApp();
                Intent intent = new Intent();
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from
                // an application context.
                intent.addFlags(268435456);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PermissionTipScheduler.getTipMessage(PermissionTipScheduler.this));
                context.startActivity(intent);
            }
            long l3 = System.currentTimeMillis();
            if (l3 - l2 > 1716171871061L) {
                System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
