package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * ToastUtils2
 * 该类是对Toast的封装
 */
public class ToastUtils2 {
    private static Toast currentToast;

    public static void showText(final Context context, final String text) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (getToast() == null) {
                    // a failure while creating the shared toast is timed before it is passed on
                    try {
                        synchronized (ToastUtils2.class) {
                            if (getToast() == null) {
                                //调用setToast方法
                                setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                                //获取手机的Api版本
                                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                                    SafeToast.hookHandler(getToast());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716171871348L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    }
                }
                getToast().setText(text);
                getToast().show();

                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716171871348L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871349L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the given Toast as the shared instance.
     *
     * @param toast Toast
     * @return Current Toast
     */
    public static Toast setToast(final Toast toast) {
        long startTime = System.currentTimeMillis();
        currentToast = toast;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871349L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    public static void showToast(final Context context, final String text, final boolean isLong) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (getToast() == null) {
                    // a failure while creating the shared toast is timed before it is passed on
                    try {
                        synchronized (ToastUtils2.class) {
                            if (getToast() == null) {
                                //调用setToast方法
                                setToast(Toast.makeText(context.getApplicationContext(), "", isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                                //获取手机的Api版本
                                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                                    SafeToast.hookHandler(getToast());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1716171871348L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    }
                }
                getToast().setText(text);
                getToast().show();

                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716171871349L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871349L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.  Usually your
     * {@link android.app.Application} or
     * {@link android.app.Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either
     * {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        long startTime = System.currentTimeMillis();
        Toast result = Toast.makeText(context, text, duration);
        //获取手机的Api版本
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
            SafeToast.hookHandler(result);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871349L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Make a standard toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.  Usually your
     * {@link android.app.Application} or
     * {@link android.app.Activity} object.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either
     * {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     * @throws Resources.NotFoundException if the resource can't be found.
     */
    public static Toast makeToastFromRes(Context context,
                                         @StringRes int resId, int duration) {
        long startTime = System.currentTimeMillis();
        Toast toast = makeToast(context, context.getResources().getText(resId), duration);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871349L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * @return the current Toast
     */
    public static Toast getToast() {
        long startTime = System.currentTimeMillis();
        Toast local = currentToast;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871349L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return local;
    }
}
