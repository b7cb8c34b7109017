/*
 * Two callbacks are involved: the one given to setCallback at start, and the one passed with each
 * loadPrice call. Both are the nested Callback2, which takes a JSON string.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One of the ad-source watchers {@link AdSourceManager} runs: it is started once with a callback, is shown every
 * ad that loads, and answers each time with a JSON report for its trigger type.
 */
public interface EcpmListener {

    void setCallback(Callback2 callback);

    void loadPrice(AdLoader loader, Callback2 callback);

    int getTriggerType();

    interface Callback2 {
        void onResult(String json);
    }
}
