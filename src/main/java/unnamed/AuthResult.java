/*
 * Mutable holder of a third-party profile. Every field is a public String, gender included, and
 * any field that is never set stays null.
 */
package unnamed;

/**
 * The user profile a third-party sign-in hands back, posted to the server to log the user in.
 */
public class AuthResult {

    public String accessToken;
    public String openId;
    public String nickName;
    public String unionId;
    public String avatarUrl;
    public String gender;
    public String refreshToken;
    public String data8;
    public String data9;
    public String data10;
    public String data11;
}
