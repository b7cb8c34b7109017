/*
 * Declares callback and holder contracts only, with no behaviour. The module hands the app a page
 * holder whose fragment the app places, then calls the app's listeners as the user moves through
 * episodes and the drama list. The three holder interfaces add nothing to their parents, and
 * neither do the three list-listener interfaces, so an implementation of the innermost name also
 * satisfies every name above it.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import unnamed.DramaInfo2;
import unnamed.SessionModel;

/**
 * The Kuaishou short-drama pages as the third-party content module hands them to the app: a page is a
 * fragment to put on screen; the app hears the page's and the video's events for the episode shown
 * ({@link DramaInfo2}), decides whether an episode needs an ad and gives the reward that unlocks it, and
 * hears which drama the user picked in the drama list page.
 */
public interface GZKsContentPage {

    /** A page made by the module: the fragment that shows it. */
    interface ContentPageHolder {
        /**
         * The only thing the app can get from a page; attaching and removing the fragment is left
         * to the caller.
         */
        Fragment getFragment();
    }

    /** A page made by the module (the name its service hands it out under). */
    interface PageHandle extends ContentPageHolder {
    }

    /** A page made by the module's loader. */
    interface ContentPage extends PageHandle {
    }

    /** The episode page entered, left, paused or resumed. */
    interface PageListener {
        void onPageEnter(DramaInfo2 dramaInfo);

        void onPageLeave(DramaInfo2 dramaInfo);

        void onPagePause(DramaInfo2 dramaInfo);

        void onPageResume(DramaInfo2 dramaInfo);
    }

    /** The episode's video started, paused, resumed, completed or failed. */
    interface VideoListener {
        void onVideoPlayStart(DramaInfo2 dramaInfo);

        void onVideoPlayPaused(DramaInfo2 dramaInfo);

        void onVideoPlayResume(DramaInfo2 dramaInfo);

        void onVideoPlayCompleted(DramaInfo2 dramaInfo);

        void onVideoPlayError(DramaInfo2 dramaInfo, int what, int extra);
    }

    /** Whether an episode is locked behind an ad, and the unlocking of it. */
    interface InteractListener {
        /**
         * Answered per episode from the DramaInfo2 given; true marks the episode as locked.
         */
        boolean needShowAd(DramaInfo2 dramaInfo);

        /** Shows the ad (or what else unlocks the episode); the callback is told once it is earned. */
        void showAdIfNeeded(Activity activity, DramaInfo2 dramaInfo, RewardCallback rewardCallback);

        /** Told when the reward that unlocks the episode arrived. */
        interface RewardCallback {
            void onRewardArrived();

            /** Told when the reward could not be earned; {@code code} says why. */
            void onRewardFail(int code);
        }
    }

    /** The drama list page: the drama the user picked. */
    interface TubeInteractListener {
        /**
         * The picked drama arrives as a SessionModel; what opening it means is left to the
         * implementation.
         */
        void onDramaClick(SessionModel drama);
    }

    /** The drama list page's listener (the name the content helper takes it under). */
    interface LoadListener extends TubeInteractListener {
    }

    /** The drama list page's listener (the name the service takes it under). */
    interface FeedListener extends LoadListener {
    }
}
