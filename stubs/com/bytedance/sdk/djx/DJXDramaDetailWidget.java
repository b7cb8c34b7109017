// Part of the stand-in for the CSJ short-drama (djx) content SDK: the drama player widget. It plays the episodes of a
// catalogue drama on a timer (no real video), asks the app to unlock locked episodes, and reports play, pause,
// progress, episode changes and completion to the IDJXDramaListener the app set.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DJXDramaDetailWidget implements IDJXWidget {
    /**
     * Progress grows by this fixed step on a main-thread timer instead of following real video
     * playback as in the SDK.
     */
    static final long TICK_MS = 1000L;

    private final DJXCatalogueService service;
    private final DJXWidgetDramaDetailParams params;
    private final DJXDramaDetailConfig config;
    private final DJXDramaPlayerFragment fragment = new DJXDramaPlayerFragment();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private DJXDrama drama;
    private int current;
    private long progress;
    private boolean requested;
    private boolean playing;
    private boolean paused;
    private boolean waitingUnlock;
    private boolean destroyed;

    DJXDramaDetailWidget(DJXCatalogueService service, DJXWidgetDramaDetailParams params) {
        this.service = service;
        this.params = params;
        this.config = params.detailConfig;
        this.current = Math.max(1, params.index);
        this.progress = Math.max(0L, params.currentDuration);
        fragment.widget = this;
    }

    DJXDramaDetailConfig config() {
        return config;
    }

    DJXDrama drama() {
        return drama;
    }

    long progress() {
        return progress;
    }

    boolean isPlaying() {
        return playing;
    }

    boolean isWaitingUnlock() {
        return waitingUnlock;
    }

    private IDJXDramaListener listener() {
        return config == null ? null : config.listener;
    }

    private Map<String, Object> info(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", params.dramaId);
        map.put("index", index);
        map.put("progress", progress);
        if (drama != null) {
            map.put("title", drama.title);
            map.put("total", drama.total);
            map.put("cover_image", drama.coverImage);
        }
        return map;
    }

    /** the fragment became visible and resumed */
    void onShown() {
        if (destroyed) {
            return;
        }
        if (!requested) {
            requested = true;
            request();
        } else if (paused) {
            paused = false;
            playing = true;
            if (listener() != null) {
                listener().onDJXVideoContinue(info(current));
            }
            schedule();
        }
    }

    /** the fragment was paused or hidden */
    void onHidden() {
        if (playing) {
            playing = false;
            paused = true;
            handler.removeCallbacks(tick);
            if (listener() != null) {
                listener().onDJXVideoPause(info(current));
            }
        }
    }

    private void request() {
        IDJXDramaListener l = listener();
        if (l != null) {
            l.onDJXRequestStart(info(current));
        }
        drama = DJXSdk.isStartSuccess() ? service.find(params.dramaId) : null;
        if (drama == null) {
            if (l != null) {
                l.onDJXRequestFail(-3, DJXSdk.isStartSuccess() ? "drama not in the catalogue" : "sdk not started", info(current));
            }
            return;
        }
        if (l != null) {
            List<Map<String, Object>> episodes = new ArrayList<>();
            for (int i = 1; i <= drama.total; i++) {
                Map<String, Object> e = info(i);
                e.put("locked", service.isLocked(drama, i, freeSet()));
                episodes.add(e);
            }
            l.onDJXRequestSuccess(episodes);
        }
        fragment.render();
        play(current, progress);
    }

    private int freeSet() {
        return config == null ? Integer.MAX_VALUE : config.freeSet;
    }

    private void play(int index, long from) {
        current = index;
        progress = from;
        if (service.isLocked(drama, index, freeSet())) {
            startUnlock(index);
            return;
        }
        waitingUnlock = false;
        playing = true;
        paused = false;
        service.recordWatched(drama, index);
        if (listener() != null) {
            listener().onDJXVideoPlay(info(index));
        }
        fragment.render();
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        if (!playing || destroyed) {
            return;
        }
        // An episode ends once the counter reaches drama.episodeDurationMs, and the next episode
        // then starts from zero unless it is locked.
        progress += TICK_MS;
        if (listener() != null) {
            listener().onDurationChange(progress);
        }
        fragment.render();
        if (progress < drama.episodeDurationMs) {
            schedule();
            return;
        }
        playing = false;
        if (listener() != null) {
            listener().onDJXVideoCompletion(info(current));
        }
        if (current < drama.total && !destroyed) {
            int next = current + 1;
            if (listener() != null) {
                listener().onDJXPageChange(next, info(next));
            }
            play(next, 0L);
        }
    }

    private void startUnlock(int index) {
        waitingUnlock = true;
        playing = false;
        handler.removeCallbacks(tick);
        fragment.render();
        DJXDrama episode = drama.copyAt(index);
        Map<String, Object> extra = info(index);
        IDJXDramaUnlockListener unlock = config == null ? null : config.unlockListener;
        if (unlock == null) {
            return;
        }
        unlock.unlockFlowStart(episode, info -> onConfirm(unlock, episode, extra, info), extra);
    }

    private void onConfirm(IDJXDramaUnlockListener unlock, DJXDrama episode, Map<String, Object> extra, DJXDramaUnlockInfo info) {
        if (info == null || info.cancel) {
            unlock.unlockFlowEnd(episode, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, extra);
            return;
        }
        if (config.adMode == DJXDramaUnlockAdMode.MODE_SPECIFIC && info.method == DJXDramaUnlockMethod.METHOD_AD) {
            unlock.showCustomAd(episode, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String adId) {
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    // Only the verify flag of the app's result decides the unlock; nothing else is
                    // checked on the ad, unlike a server-side reward check.
                    if (result != null && result.isVerify()) {
                        unlocked(unlock, episode, extra, info.lockSet);
                    } else {
                        unlock.unlockFlowEnd(episode, IDJXDramaUnlockListener.UnlockErrorStatus.AD_NOT_VERIFIED, extra);
                    }
                }
            });
        } else {
            // the SDK's own unlock: the stand-in has no ad of its own and grants it
            unlocked(unlock, episode, extra, info.lockSet);
        }
    }

    private void unlocked(IDJXDramaUnlockListener unlock, DJXDrama episode, Map<String, Object> extra, int count) {
        service.unlock(drama, episode.index, count);
        unlock.unlockFlowEnd(episode, null, extra);
        if (!destroyed && current == episode.index) {
            play(episode.index, 0L);
        }
    }

    void onBackClicked(android.view.View view) {
        if (config != null && config.backListener != null) {
            config.backListener.onClick(view);
        }
        if (listener() != null) {
            listener().onDJXClose();
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return current;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (drama == null || index < 1 || index > drama.total || destroyed) {
            return;
        }
        if (playing && listener() != null) {
            listener().onDJXVideoOver(info(current));
        }
        playing = false;
        handler.removeCallbacks(tick);
        if (listener() != null) {
            listener().onDJXPageChange(index, info(index));
        }
        play(index, 0L);
    }

    /**
     * There is no video to seek: only the counter moves, clamped between zero and the episode
     * length, and completion still waits for the next tick.
     */
    @Override
    public void seekTo(long progressMs) {
        if (drama == null) {
            return;
        }
        progress = Math.max(0L, Math.min(progressMs, drama.episodeDurationMs));
        if (listener() != null) {
            listener().onDJXSeekTo(current, progress);
        }
        fragment.render();
    }

    @Override
    public void scrollToTop() {
        setCurrentDramaIndex(1);
    }

    @Override
    public void refresh() {
        if (drama != null && !destroyed) {
            handler.removeCallbacks(tick);
            play(current, 0L);
        }
    }

    @Override
    public void backRefresh() {
        refresh();
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        if (playing && listener() != null) {
            listener().onDJXVideoOver(info(current));
        }
        playing = false;
        destroyed = true;
        handler.removeCallbacks(tick);
    }
}
