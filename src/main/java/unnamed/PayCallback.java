/*
 * Callback that receives a payment outcome as a pair of an Integer code and a String message.
 */
package unnamed;

import android.util.Pair;

/**
 * Told how a WeChat payment ended: the result code and message.
 */
public interface PayCallback {

    void onPayResult(Pair<Integer, String> result);
}
