/*
 * A single-method contract for WeChat login; the callback is nullable, so callers may leave it
 * out.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * Logs the user in with WeChat.
 */
public interface LoginApi {

    void loginWechat(String str, Context context, @Nullable LoginCallback loginCallback);
}
