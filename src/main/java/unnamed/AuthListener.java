/*
 * Callback for the stages of a WeChat sign-in: the WeChat SDK's raw BaseResp, the sign-in
 * RequestInfo, and the UserInfo that follows.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told the steps of a WeChat sign-in: the raw reply of WeChat, the sign-in outcome, and the user's info.
 */
public interface AuthListener {

    void onResp(BaseResp baseResp);

    void onResult(RequestInfo requestInfo);

    void onUserInfo(UserInfo userInfo);
}
