// Stand-in for KSTubeLoadListener of the Kuaishou content (tube / short-drama) SDK: answer of a tube request.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onError(int code, String msg);

    void onSuccess(KSTubeResult tubeResult);
}
