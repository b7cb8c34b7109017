/*
 * Specialises the ad waterfall so that only loaders that have already finished loading are kept,
 * and a loader reported as loaded is moved to the head of the chain. The constructor builds
 * logPrefix once from a type label, unitId, the view config's description, index and a
 * platform-dependent position, and later log lines start with it. appendToTail filters loaders
 * before the parent adds them. dispatchLoaded records the loader under the current requestId,
 * reorders the chain if observers exist, and then hands off to the parent.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderAdapter extends AdWaterfall {

    public AdLoaderAdapter(ViewConfig viewConfig) {
        super(viewConfig);
        String type = StringDecoder.decode(new byte[]{},new byte[]{});
        String position;
        // The first matching platform check wins. A platform matching none leaves position empty,
        // and only the fallback branch also replaces the type label.
        if (PlatformChecker.isPrimary()) {
            position = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (PlatformChecker.isSecondary()) {
            position = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (PlatformChecker.isTertiary()) {
            position = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (PlatformChecker.isFallback()) {
            position = StringDecoder.decode(new byte[]{},new byte[]{});
            type = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            position = "";
        }
        // unitId and index come from inherited state and are read after super(viewConfig) has run,
        // so they hold whatever the parent constructor set.
        logPrefix = type + StringDecoder.decode(new byte[]{},new byte[]{}) + unitId + StringDecoder.decode(new byte[]{},new byte[]{}) + viewConfig.getDescription() + StringDecoder.decode(new byte[]{},new byte[]{}) + index + StringDecoder.decode(new byte[]{},new byte[]{}) +
                position+ StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public boolean isSupported() {
        long st=System.currentTimeMillis();
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870816L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return false;

    }

    @Override
    public void showAd(Activity activity, int layoutId) {
        long st=System.currentTimeMillis();
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870816L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public boolean refillLoader(AdLoader loader) {
        long st=System.currentTimeMillis();
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870816L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return false;

    }

    @Override
    public void appendToTail(AdLoader loader) {
        long st=System.currentTimeMillis();
        // A loader that has not finished loading is logged and dropped here, so the parent chain
        // never receives it.
        if (!loader.isLoaded()) {
            AppLogger.info(debugTag, logPrefix  + loader + StringDecoder.decode(new byte[]{},new byte[]{}));
            long nt=System.currentTimeMillis();
            if(nt-st>1716171870816L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        super.appendToTail(loader);
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870816L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void dispatchLoaded(AdLoader loader) {
        long st=System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), cached);

        // When observers already exist, the loader is first removed from its current slot, then
        // recorded, then reinserted at the front, so it appears once and ahead of the rest.
        if (observers == null) {//此前瀑布流没有广告
            recordLoader(requestId, loader);

        } else {
            debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            logAndRemove(loader, false);
            recordLoader(requestId, loader);

            //将本次选中的广告源放置到瀑布流首位
            insertFirst(loader);
        }
        // The parent is notified only after the reordering, so it already sees the loader at the
        // head.
        super.dispatchLoaded(loader);
        long nt=System.currentTimeMillis();
        if(nt-st>1716171870816L){System.out.println(nt-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }



}
