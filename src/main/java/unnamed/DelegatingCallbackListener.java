/*
 * Implements AuthListener by passing onResult and onResp calls to a delegate that is set later
 * through setDelegate, so the real receiver can be swapped without registering this object again.
 * Until a delegate is set, or after it is set to null, those two callbacks are ignored. onUserInfo
 * does not use its argument. Every method times its own body and prints only past a fixed
 * threshold.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * 将回调转发给注入的委托对象
 */
public class DelegatingCallbackListener implements AuthListener {

    /**
     * Null until setDelegate runs. Each callback reads it at call time, so the most recently
     * assigned listener receives the call.
     */
    private AuthListener delegate;

    /**
     * 注入回调委托
     */
    public void setDelegate(AuthListener listener) {
        long startTime = System.currentTimeMillis();
        this.delegate = listener;
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171870560L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171870560L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onResult(RequestInfo requestInfo) {
        long startTime = System.currentTimeMillis();
        // The null check lets results arrive before a delegate is set without throwing, but such
        // results are lost.
        if (delegate != null) {
            delegate.onResult(requestInfo);
        }
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171870560L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        // Same guard as onResult. A response that arrives with no delegate set is dropped.
        if (delegate != null) {
            delegate.onResp(baseResp);
        }
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171870560L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
