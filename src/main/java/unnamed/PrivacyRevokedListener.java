/*
 * Single-method listener that is called when privacy consent is withdrawn.
 */
package unnamed;

/**
 * Told when the user withdraws consent to the privacy policy.
 */
public interface PrivacyRevokedListener {

    void onPrivacyRevoked();
}
