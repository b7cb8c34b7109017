/*
 * Toast subclass whose static hookHandler swaps the Handler inside a Toast's inner object for a
 * HandlerWrapper around the previous one, using fields resolved once at class load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 通过反射将 Toast 内部使用的 Handler 替换为包装后的 Handler
 */
public class SafeToast extends Toast {
    /**
     * If either reflective lookup fails, the field stays null, and hookHandler's catch then prints
     * the resulting exception.
     */
    private static Field innerField;
    private static Field handlerField;

    static {
        try {
            innerField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            innerField.setAccessible(true);
            handlerField = innerField.getType().getDeclaredField(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
            // 反射失败时忽略
        }
    }

    public SafeToast(Context context) {
        super(context);
    }

    /**
     * Wraps whatever handler is currently present, so calling this twice on the same Toast nests
     * one wrapper inside another.
     */
    public static void hookHandler(Toast toast) {
        long funcStart = System.currentTimeMillis();

        try {
            Object inner = innerField.get(toast);
            Handler preHandler = (Handler) handlerField.get(inner);
            handlerField.set(inner, new HandlerWrapper(preHandler));

        } catch (Exception e) {
            e.printStackTrace();
        }

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171871348L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
