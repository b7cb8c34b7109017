/*
 * Tracks the most recently loaded ad so subclasses can read it through getLastLoadedAd, and gives
 * onAppResumed an empty default. Every other IMainBusinessService method stays abstract. A
 * subclass that overrides the ad hooks without calling super stops this tracking.
 */
package com.syvetor.basis.componentprovider.main;

import unnamed.AdController;

/**
 * Base of the business modules' {@link IMainBusinessService}: the ad and resume hooks a module
 * chains to (calling super) before its own statistics.
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    private AdController lastLoadedAd;

    @Override
    public void onAdLoaded(AdController ad) {
        lastLoadedAd = ad;
    }

    @Override
    public void onAdClosed(AdController ad) {
        // The check is by reference, so closing an older ad keeps a newer one: load A, load B,
        // close A leaves B as the last loaded ad.
        if (lastLoadedAd == ad) {
            lastLoadedAd = null;
        }
    }

    @Override
    public void onAppResumed() {
    }

    /** The ad loaded last and not closed yet, or null. */
    protected AdController getLastLoadedAd() {
        return lastLoadedAd;
    }
}
