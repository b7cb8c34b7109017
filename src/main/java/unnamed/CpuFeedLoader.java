/*
 * Loads pages of content feed items for one slot through the SDK's NativeCPUManager and hands them
 * to a ContentCallback2. The constructor checks the request, builds the manager with a listener
 * and sets its page size, timeout and request parameters, but makes no request itself. Each
 * loadNextPage asks for the next page and posts a single retry to the main thread, due 1000 ms
 * after the timeout. Both listener results cancel that retry. A successful result wraps the items
 * and passes them on. An error restores pageIndex, so the next call asks for the same page again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 百度内容流加载器
 */
public final class CpuFeedLoader {

    /**
     * This stays null when the request is null or has no cpu id, and loadNextPage checks it before
     * any use.
     */
    private NativeCPUManager cpuManager;
    private int slotId;
    /**
     * This is the request timeout in milliseconds. The retry in loadNextPage fires 1000 ms later,
     * so a value of 5000 means a retry at 6000 ms.
     */
    private int refreshInterval;
    /**
     * Bound to the main looper, so reloadPage runs on the main thread. It stays null when the
     * constructor returns early.
     */
    private Handler handler;
    /**
     * Holds the last page requested. It is raised before each request and lowered on error, so the
     * first loadNextPage asks for page 1.
     */
    private int pageIndex = 0;

    /**
     * Stays true until the first non-empty result, which sends the report event exactly once.
     */
    private boolean loading;

    public CpuFeedLoader(final Context context, final ContentRequest contentRequest, final ContentCallback2 callback) {
        // With a null request every field keeps its default, and later loadNextPage calls stop at
        // their null check.
        if (contentRequest == null) {
            AppLog.logDebug(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotId);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        slotId = contentRequest.getSlotId();
        String cpuId = contentRequest.getCpuId();
        refreshInterval = contentRequest.getTimeoutMillis();
        // Without a cpu id no manager is created, and the callback receives an error at once.
        if (TextUtils.isEmpty(cpuId)) {
            if (callback != null) {
                callback.onLoadedContentError(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            AppLog.logErrorWithTag(
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }


        loading = true;
        cpuManager = new NativeCPUManager(context, cpuId, new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdError(String s, int i) {
                long startTime = System.currentTimeMillis();
                // Removes every pending post, including the retry from loadNextPage, so a late
                // reply does not also trigger reloadPage.
                handler.removeCallbacksAndMessages(null);
                AppLog.logDebug(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotId);
                AppLog.logErrorWithTag(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + i
                                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + s);
                if (callback != null) {
                    // Messages that contain a fixed marker are replaced by a fixed text; any other
                    // message, including an empty one, is passed on unchanged.
                    if (!TextUtils.isEmpty(s) && s.contains(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                        callback.onLoadedContentError(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    } else {
                        callback.onLoadedContentError(s);
                    }
                }
                // Restores the index, so if page 3 fails, pageIndex returns to 2 and the next
                // loadNextPage asks for page 3 again.
                pageIndex--;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876759L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> cpuAdResponses) {
                long startTime = System.currentTimeMillis();
                handler.removeCallbacksAndMessages(null);
                AppLog.logDebug(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotId);
                // A null or empty list is reported as an error, but pageIndex is not restored, so
                // the next call moves on to the following page.
                if (cpuAdResponses == null || cpuAdResponses.isEmpty()) {
                    if (callback != null) {
                        callback.onLoadedContentError(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876759L) {
                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                List<ContentItem> contentItems = new ArrayList<>();
                for (IBasicCPUData cpuAdResponse : cpuAdResponses) {
                    // Each SDK item is wrapped in a BaiduCpuContent that carries the request's
                    // config.
                    ContentItem contentItem = new BaiduCpuContent(cpuAdResponse);
                    ((BaiduCpuContent) contentItem).setConfig(contentRequest.getConfig());
                    contentItems.add(contentItem);
                }

                // Only the first successful load sends this event; after that the flag stays false
                // for the life of the loader.
                if (loading) {
                    ReportUtils.newEvent(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                            .setContentConfig(contentRequest.getConfig()).send();
                    loading = false;
                }

                if (callback != null) {
                    callback.onLoadedContent(String.valueOf(slotId), contentItems);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876759L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876759L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876759L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        // These settings apply to every later loadAd call made by loadNextPage and reloadPage.
        cpuManager.setPageSize(contentRequest.getPageSize());
        cpuManager.setRequestTimeoutMillis(contentRequest.getTimeoutMillis());
        cpuManager.setRequestParameter(contentRequest.getRequestParameter());
        loading = true;
    }

    private void reloadPage() {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotId);
        // Lowering and then pre-incrementing leaves pageIndex unchanged, so the same page is asked
        // for again; for example, 4 stays 4. No further retry is posted.
        pageIndex--;
        cpuManager.loadAd(++pageIndex, slotId, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876760L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void loadNextPage() {
        long startTime = System.currentTimeMillis();
        if (cpuManager == null) {
            AppLog.logDebug(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876760L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;

        }
        // Asks for page pageIndex + 1, then posts the retry. The retry runs only if neither
        // listener callback arrives within refreshInterval + 1000 ms.
        cpuManager.loadAd(++pageIndex, slotId, true);
        handler.postDelayed(() -> reloadPage(), refreshInterval + 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876760L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
