/*
 * The callback handed to UserService.whenUserReady to learn how loading the user ended.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * Waits for the user to be loaded: told the user, or why loading failed.
 */
public interface UserListener {

    void onUserReady(UserInfo userInfo);

    void onUserFailed(String message);
}
