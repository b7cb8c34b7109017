/*
 * Callback with a success path and a failure path that carries a code and a message.
 */
package unnamed;

/**
 * Told how an Alipay payment or account binding ended: success, or a code with the reason.
 */
public interface PayListener {

    void onSuccess();

    void onFailure(int code, String errorMsg);
}
