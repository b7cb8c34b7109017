/*
 * Callback with one success path carrying UserInfo3 and one error path carrying a message.
 */
package unnamed;

/**
 * Told the user's info once the account request ends, or why it failed.
 */
public interface ConfigCallback {

    void onSuccess(UserInfo3 userInfo);

    void onError(String message);
}
