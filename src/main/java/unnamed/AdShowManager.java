/*
 * Turns each ad request into a ContentLoader run. Every load method builds a fresh loader from the
 * given context, copies a slot id out of the source object, attaches the source itself and calls
 * loadContent. The entry points differ in which source type they accept and which accessor
 * supplies the slot id, and the legacy path reuses the banner path. No state is kept between
 * calls, so each request is independent of the others.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Advertising platform loading ad related classes.
 */
public final class AdShowManager implements AdLoadCallback {
    private AdLoader4 adHelper;

    @Override
    public void loadFullScreenAd(Activity activity, Options source) {
        long startTime = System.currentTimeMillis();
        new ContentLoader(activity)
                .setActivity(activity)
                .setSlotId(source == null ? null : source.getLabel())
                .setVideoSource(source)
                .loadContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void loadLegacyAd(Activity activity, TextConfig source) {
        long startTime = System.currentTimeMillis();
        // An Activity is a Context, so the legacy request takes the banner path unchanged, using
        // the tag as slot id and making no setActivity call.
        loadBannerAd(activity, source);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void loadNativeAd(Activity activity, RequestConfig source) {
        long startTime = System.currentTimeMillis();
        new ContentLoader(activity)
                .setActivity(activity)
                .setSlotId(source == null ? null : source.getKey())
                .setNovelSource(source)
                .loadContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void loadBannerAd(Context context, TextConfig source) {
        long startTime = System.currentTimeMillis();
        new ContentLoader(context)
                .setSlotId(source == null ? null : source.getTag())
                .setInfoSource(source)
                .loadContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
