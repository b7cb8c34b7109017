/*
 * A lazily made singleton wraps one GlobalConfigRequest and turns its two result lambdas into the
 * ResultCallback2 success and failure calls.
 */
package unnamed;

import android.content.Context;

/**
 * 广告全局配置的来源：向服务端请求全局配置（{@link GlobalConfigRequest}），结果交给回调。
 */
public final class AdRepositoryHolder {

    /**
     * The field is volatile so that the double-checked getInstance never hands out a holder whose
     * request is not yet assigned.
     */
    private static volatile AdRepositoryHolder instance;

    private final GlobalConfigRequest request;

    private AdRepositoryHolder(Context context) {
        this.request = new GlobalConfigRequest(context);
    }

    /**
     * The context from the first call builds the only request, and contexts passed in later calls
     * are ignored.
     */
    public static AdRepositoryHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AdRepositoryHolder.class) {
                if (instance == null) {
                    instance = new AdRepositoryHolder(context);
                }
            }
        }
        return instance;
    }

    /** 请求服务端的全局配置；请求失败时回调 onFailure */
    public void loadRemote(ResultCallback2<AdConfig6> callback) {
        // A success hands the config straight to onSuccess. An error reaches onFailure with its
        // message, and a null error reaches onFailure with a null message.
        request.requestGlobalConfig(callback::onSuccess,
                error -> callback.onFailure(error == null ? null : error.getMessage()));
    }
}
