/*
 * Success and failure callback whose onError defaults to onFailure, so implementing onFailure
 * covers both.
 */
package unnamed;

/**
 * Told how a WeChat payment or contract signing ended: success, or a code with the reason.
 */
public interface PayCallback2 {

    void onSuccess();

    void onFailure(int code, String errorMsg);

    default void onError(int code, String errorMsg) {
        onFailure(code, errorMsg);
    }
}
