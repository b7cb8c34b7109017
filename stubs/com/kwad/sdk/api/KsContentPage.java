// Stand-in for KsContentPage of the Kuaishou content (tube / short-drama) SDK: the player page of one tube. It plays
// the tube's episodes on a timer (no real video), stops at locked ones, and reports page and video events.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.KSTubeParam;

public class KsContentPage {
    static final long TICK_MS = 1000L;
    private static KsContentPage current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final KSTubeChannelData tube;
    private final KSTubeParam param;
    private final KsContentPlayerFragment fragment = new KsContentPlayerFragment();
    private PageListener pageListener;
    private VideoListener videoListener;
    private ContentItem item;
    private long progress;
    private boolean playing;
    private boolean paused;

    KsContentPage(KSTubeChannelData tube, KSTubeParam param) {
        this.tube = tube;
        this.param = param == null ? KSTubeParam.obtain() : param;
        fragment.page = this;
    }

    static void pauseCurrent() {
        if (current != null) {
            current.onHidden();
        }
    }

    static void resumeCurrent() {
        if (current != null) {
            current.onShown();
        }
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    KSTubeChannelData tube() {
        return tube;
    }

    ContentItem item() {
        return item;
    }

    long progress() {
        return progress;
    }

    boolean isPlaying() {
        return playing;
    }

    private boolean locked(int episode) {
        int free = tube.freeEpisodeCount > 0 ? tube.freeEpisodeCount : param.freeEpisodeCount;
        return episode > free && !KsTubeCatalogue.isUnlocked(tube.tubeId, episode);
    }

    private ContentItem itemOf(int episode) {
        KSTubeData d = new KSTubeData();
        d.tubeId = tube.tubeId;
        d.tubeName = tube.tubeName;
        d.authorId = tube.authorId;
        d.authorName = tube.authorName;
        d.coverUrl = tube.coverUrl;
        d.episodeNumber = episode;
        d.totalEpisodeCount = tube.totalEpisodeCount;
        d.playCount = tube.playCount;
        d.isFinished = tube.isFinished;
        d.isLocked = locked(episode);
        d.freeEpisodeCount = tube.freeEpisodeCount > 0 ? tube.freeEpisodeCount : param.freeEpisodeCount;
        d.unlockEpisodeCount = tube.unlockEpisodeCount > 0 ? tube.unlockEpisodeCount : param.unlockEpisodeCount;
        ContentItem ci = new ContentItem();
        ci.id = tube.tubeId + "_" + episode;
        ci.position = episode - 1;
        ci.videoDuration = tube.episodeDurationMs;
        ci.tubeData = d;
        return ci;
    }

    void onShown() {
        if (tube == null) {
            return;
        }
        current = this;
        if (item == null) {
            enter(1);
        } else if (paused) {
            paused = false;
            if (pageListener != null) {
                pageListener.onPageResume(item);
            }
            if (!item.tubeData.isLocked) {
                playing = true;
                if (videoListener != null) {
                    videoListener.onVideoPlayResume(item);
                }
                schedule();
            }
        }
    }

    void onHidden() {
        if (item == null || paused) {
            return;
        }
        paused = true;
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item);
            }
        }
    }

    private void enter(int episode) {
        item = itemOf(episode);
        progress = 0L;
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        fragment.render();
        if (item.tubeData.isLocked) {
            return;
        }
        playing = true;
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /**
     * A timer tick of TICK_MS stands in for playback, so onVideoPlayError is never called here,
     * unlike the SDK, whose player reports playback errors through it.
     */
    private void onTick() {
        if (!playing) {
            return;
        }
        progress += TICK_MS;
        fragment.render();
        if (progress < item.videoDuration) {
            schedule();
            return;
        }
        playing = false;
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(item);
        }
        int episode = item.tubeData.episodeNumber;
        if (episode < tube.totalEpisodeCount) {
            if (pageListener != null) {
                pageListener.onPageLeave(item);
            }
            enter(episode + 1);
        }
    }

    void release() {
        playing = false;
        handler.removeCallbacks(tick);
        if (current == this) {
            current = null;
        }
    }

    /** one episode shown by the page */
    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KSTubeData tubeData;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
