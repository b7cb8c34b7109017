/*
 * handleResponse ignores both arguments, so no auth callback is ever invoked.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {

    public static void handleResponse(AuthListener authListener, BaseResp baseResp) {
    }
}
