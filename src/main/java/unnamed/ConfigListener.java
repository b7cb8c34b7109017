/*
 * Single-method callback handed the AppConfig result; it has no separate error path.
 */
package unnamed;

/**
 * Told the account state (result code, account id, vip, account type, login) when it is known.
 */
public interface ConfigListener {

    void onResult(AppConfig config);
}
