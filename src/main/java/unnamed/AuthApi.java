/*
 * Alipay service contract, a kind of ApplicationProvider: login reports through AuthListener3 and
 * pay through PayListener, while the two default methods only forward to openUrl and pay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The Alipay service: sign-in, opening an Alipay link, and payment. The purchase flow's names for
 * the same calls are the default methods at the end.
 */
public interface AuthApi extends ApplicationProvider {

    void login(Activity activity, boolean signWithPrivateKey, AuthListener3 authListener);

    void openUrl(Context context, String url);

    void pay(Activity activity, String orderInfo, String publishTypeStr, PayListener payListener);

    /**
     * Stores nothing itself: it opens the given url exactly as openUrl does, with the same
     * context.
     */
    default void storeToken(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Forwards every argument unchanged to pay, so the listener hears the payment's outcome.
     */
    default void bindAccount(Activity activity, String orderInfo, String publishTypeStr, PayListener payListener) {
        pay(activity, orderInfo, publishTypeStr, payListener);
    }
}
