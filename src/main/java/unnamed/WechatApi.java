/*
 * Two WeChat account actions, fetching the profile and removing the authorisation, each reporting
 * its outcome through an AuthListener2.
 */
package unnamed;

import android.content.Context;

/**
 * Gets the user's WeChat profile through WeChat sign-in, or removes the authorisation.
 */
public interface WechatApi {

    void fetchWechatUserInfo(Context context, AuthListener2 authListener);

    void deleteWechatAuth(Context context, AuthListener2 authListener);
}
