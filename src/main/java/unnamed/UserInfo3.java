/*
 * Plain public fields with no logic: userId and key stay null, and both times stay 0, until
 * filled.
 */
package unnamed;

/**
 * The signed-in user's account as the server returns it (kept as JSON between runs).
 */
public class UserInfo3 {

    public String userId;
    /** When the account was made, in milliseconds. */
    public long createTime;
    /** When the user was last reported online, in milliseconds. */
    public long lastTime;
    /** The key the server gave the user for signing the drama requests. */
    public String key;
}
