// Stand-in for TTAppDownloadListener of the CSJ/Pangle ad SDK (the SDK is not rebuilt): progress of an app
// download started from an ad. Placeholder ads start no downloads, so only onIdle is ever called.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
