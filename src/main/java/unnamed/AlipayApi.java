/*
 * Two calls share one callback type, so sign-in and sign-out report success, cancel and error the
 * same way.
 */
package unnamed;

import android.content.Context;

/**
 * Signs the user in with Alipay, or out again.
 */
public interface AlipayApi {

    void loginAlipay(Context context, AlipayAuthCallback callback);

    void releaseAlipay(Context context, AlipayAuthCallback callback);
}
