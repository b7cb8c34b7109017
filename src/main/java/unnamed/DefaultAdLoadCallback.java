/*
 * Each of the four entry points builds a fresh ContentLoader, calls the source setter matching its
 * config type, takes the slot id from a different config field (label, key or tag) and starts
 * loading. No loader is kept between calls, and a null config throws when its slot id is read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Opens content once the SDK is set up: asks the server for the content position's configuration and hands the
 * page to the platform module it names ({@link ContentLoader}).
 */
public class DefaultAdLoadCallback implements AdLoadCallback {

    @Override
    public void loadFullScreenAd(Activity activity, Options options) {
        new ContentLoader(activity).setActivity(activity).setVideoSource(options).setSlotId(options.getLabel()).loadContent();
    }

    @Override
    public void loadNativeAd(Activity activity, RequestConfig requestConfig) {
        new ContentLoader(activity).setActivity(activity).setNovelSource(requestConfig).setSlotId(requestConfig.getKey()).loadContent();
    }

    @Override
    public void loadLegacyAd(Activity activity, TextConfig textConfig) {
        new ContentLoader(activity).setActivity(activity).setInfoSource(textConfig).setSlotId(textConfig.getTag()).loadContent();
    }

    /**
     * The only variant without setActivity: it has just a Context, so this loader never gets an
     * activity.
     */
    @Override
    public void loadBannerAd(Context context, TextConfig textConfig) {
        new ContentLoader(context).setInfoSource(textConfig).setSlotId(textConfig.getTag()).loadContent();
    }
}
