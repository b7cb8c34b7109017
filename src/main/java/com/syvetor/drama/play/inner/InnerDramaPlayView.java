/*
 * Hosts a paged short-drama player in which a ViewPager2 shows one page per EpisodeItem and a
 * single shared InnerVideoView is moved into the player container of whichever page becomes
 * current. Swipes, playEpisode, setVideoList and auto-advance on completion all end in playAt,
 * usually after the 100 ms postWhenReady delay. playAt releases the player, gets a cached path
 * from PreloadManager and starts playback, or first waits on the PlayerEventListener's
 * scheduleEpisode. Player state changes become 1-based episode callbacks on that listener, and the
 * flags userPaused, switchingEpisode and pausedBySwitch, shared with the public controls, hold
 * back or change those callbacks. Preloading is cancelled while the pager scrolls, resumed when it
 * settles and cancelled entirely on detach.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import xyz.doikki.videoplayer.player.BaseVideoView;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.InnerVideoController;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheCleaner;
import unnamed.EpisodeItem;
import unnamed.PlayerHelper;
import unnamed.PreloadManager;
import unnamed.StringDecoder;

public class InnerDramaPlayView extends FrameLayout {

    private static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ) + InnerDramaPlayView.class.getSimpleName();
    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private InnerVideoController videoController;
    private InnerVideoView videoView;
    private InnerVideoVPAdapter adapter;
    /**
     * Passed to the adapter once at construction; setVideoList changes this list in place and
     * never assigns a new one.
     */
    private final List<EpisodeItem> videoList = new ArrayList<>();
    /**
     * Starts at 0, so a first onPageSelected(0) returns early; that is why scrollToEpisode calls
     * playAt(0) directly. It changes only in playAt, after a matching page was found.
     */
    private int currentIndex; // 当前操作的视频下标，从0开始
    private EpisodeItem currentVideo; // 当前正在播放的视频
    private PlayerEventListener controlCallback; // 播放器控制回调
    private PreloadManager cacheManager; // 缓存管理
    /**
     * True only inside restartCurrentVideo around resume(), so a playing state reported during
     * that call skips the prepared and playing callbacks.
     */
    private boolean switchingEpisode; // 是否正在切换剧集
    /**
     * True only around the pause() call in playEpisode, so a pause state reported during it is not
     * forwarded to the listener.
     */
    private boolean pausedBySwitch; // 是否因为集数切换原因暂停

    // 用户主动暂停
    private boolean userPaused = false; 
    
    public InnerDramaPlayView(@NonNull Context context) {
        this(context, null);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initViewPager calls findViewById, and cacheManager
        // must exist before any page callback can fire.
        inflate(context, R.layout.gz_inner_drama_play_view, this);
        cacheManager = PreloadManager.getInstance(context);
        initViewPager();
        initVideoView();
    }

    /**
     * 初始化 ViewPager2
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.video_vp);
        // Keeps one page on each side laid out, so the page being selected is normally among the
        // RecyclerView children that playAt walks.
        viewPager.setOffscreenPageLimit(1);
        adapter = new InnerVideoVPAdapter(videoList);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            private int dragStartPage;

            private boolean movingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The page at the start of a drag is the reference that onPageScrolled compares
                // against.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    dragStartPage = viewPager.getCurrentItem();
                }
                // Any state other than idle (dragging or settling) cancels pending preloads around
                // currentIndex; idle resumes them in the last direction seen.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    cacheManager.resumeLoading(currentIndex, movingBackward);
                } else {
                    cacheManager.cancelPending(currentIndex, movingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Dragging back from page 3 reports position 2, so the flag becomes true. Dragging
                // forward keeps reporting 3 until page 4 is reached, so the flag keeps its
                // previous value until then.
                if (position == dragStartPage) return;
                movingBackward = position < dragStartPage;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Reselecting the page that is already playing does nothing, which also covers the
                // non-smooth setCurrentItem calls on the current index.
                if (position == currentIndex) return;
                // Selection and playback run 100 ms later on the main thread, through the same
                // delay used everywhere else.
                postWhenReady(new Runnable() {
                    @Override
                    public void run() {

                        // 切换选集
                        if (controlCallback != null) {
                            // The listener receives a 1-based episode number: position 0 is
                            // episode 1.
                            controlCallback.onEpisodeSelected(position + 1);
                        }
                        playAt(position);
                    }
                });
            }
        });
        // ViewPager2 keeps its RecyclerView as its first child, and this cast relies on that.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    /**
     * 初始化视频播放器控制类
     */
    private void initVideoView() {
        videoController = new InnerVideoController(getContext());
        videoController.init();
        videoView = new InnerVideoView(getContext());
        // Looping is off, so the end of an episode reaches the completion case below, which
        // advances to the next page.
        videoView.setLooping(false);
        videoView.setScreenScaleType(5);
        videoView.setVideoController(videoController);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            // 平滑滚动到指定页
            private void setCurrentPage(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            // 播放器播放状态变化的回调
            @Override
            public void onPlayStateChanged(int playState) {
                // 从 0 开始
                int episodeNumber = currentIndex + 1;
                // episodeNumber is taken from currentIndex when the callback runs, not when
                // playback was requested.
                switch (playState) {
                    // Error case: the cache entry for the current url is cleared before the
                    // listener is told about the error.
                    case -1: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // 删除当前剧集的缓存
                        if (currentVideo != null) {
                            // 清除缓存
                            CacheCleaner.clearCache(getContext(), currentVideo.url);
                        }
                        // 发送播放出错事件
                        if (controlCallback != null) {
                            controlCallback.onEpisodeError(episodeNumber);
                        }
                        break;
                    }
                    case 0: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    }
                    case 1: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    }
                    case 2: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    }
                    case 3: {
                        // 开始播放
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // A pause requested by the user before playback actually began takes
                        // effect here: the player is paused, the flag is cleared and no prepared
                        // or playing callback is sent.
                        if (userPaused) {
                            videoView.pause();
                            // 重置为 false
                            userPaused = false;
                        } else {
                            // When not suppressed, onEpisodePrepared and onEpisodePlaying are both
                            // sent, in that order, for the same episode.
                            if (!switchingEpisode) {
                                if (controlCallback != null) {
                                    controlCallback.onEpisodePrepared(episodeNumber);
                                }
                                if (controlCallback != null) {
                                    controlCallback.onEpisodePlaying(episodeNumber);
                                }
                            }
                        }
                        break;
                    }
                    case 4: {
                        // 暂停播放
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // Any pause clears userPaused, so a user pause that produced this state
                        // does not also re-pause the next start.
                        if (userPaused) {
                            // 重置为 false
                            userPaused = false;
                        }
                        // This pause state is reported through onEpisodeResumed, unless the pause
                        // came from playEpisode.
                        if (!pausedBySwitch) {
                            if (controlCallback != null) {// 通知暂停
                                controlCallback.onEpisodeResumed(episodeNumber);
                            }
                        }
                        break;
                    }
                    case 5: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // 播放完成，滚动到下一个视频
                        int size = videoList.size();
                        // With 10 episodes, finishing index 8 gives next 9 < 10, so the pager
                        // scrolls; finishing index 9 gives 10, so it stays on the last page.
                        int nextPosition = currentIndex + 1;
                        if (size > nextPosition) {
                            // The smooth scroll triggers onPageSelected, which then plays the new
                            // page. onEpisodeCompleted below fires first, because the scroll is
                            // delayed.
                            postWhenReady(() -> {
                                setCurrentPage(nextPosition);
                            });
                        }

                        if (controlCallback != null) {
                            controlCallback.onEpisodeCompleted(episodeNumber);
                        }

                        break;
                    }
                    case 6: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    }
                    case 7: {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        break;
                    }
                }
            }
        });
    }

    /**
     * 播放选中的视频
     *
     * @param position 当前选中的下标
     */
    private void playAt(int position) {
        /*
         * 步骤：
         * 1. 停止之前的播放
         * 2. 从 ViewHolder 里获取当前的控件，替换播放器
         * 3. 设置播放的地址，调用播放
         */
        String msg = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + position;
        // Only laid-out children are searched, and each page's ViewHolder is read from its view
        // tag. If no holder matches position, nothing is released or started and currentIndex
        // stays as it was.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            InnerVideoVPAdapter.ViewHolder viewHolder =
                    (InnerVideoVPAdapter.ViewHolder) view.getTag();
            String msg1 = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + viewHolder.position;
            if (viewHolder.position == position) {
                // 停止播放
                videoView.release();
                PlayerHelper.removeFromParent(videoView);
                currentVideo = videoList.get(position);
                // The url is resolved through the preload cache, and the returned path is what
                // gets played.
                String path = cacheManager.getCachedPath(currentVideo.url);
                String msg2 = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + position + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + currentVideo.url;
                String msg3 = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + position + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + path;
                videoView.setUrl(path);
                // 将播放器添加到切换后的布局内
                viewHolder.playerContainer.addView(videoView, 0);
                if (controlCallback != null) {
                    // 通过回调接口触发播放
                    int next = position + 1;
                    if (controlCallback.hasEpisode(next)) {
                        controlCallback.scheduleEpisode(next, () -> {
                            // 切换完成后恢复播放
                            restartCurrentVideo();
                        });
                    } else {
                        // With no listener, or when the listener lacks the episode, the player
                        // starts right away.
                        switchingEpisode = false;
                        videoView.start();
                    }
                } else {
                    switchingEpisode = false;
                    videoView.start();
                }
                // Recorded only after the player has been attached and started or scheduled for
                // this page.
                currentIndex = position;
                break;
            }
        }
    }

    private void postWhenReady(Runnable action) {
        if (recyclerView != null) {
            // Both branches post to the main thread with the same 100 ms delay; the ViewPager2 is
            // only a fallback host.
            recyclerView.postDelayed(action, 100);
        } else {
            viewPager.postDelayed(action, 100);
        }
    }

    /**
     * Every episodeNumber in this interface is 1-based, that is, index + 1.
     */
    public interface PlayerEventListener {
        // 当前选集
        void onEpisodeSelected(int episodeNumber);

        // 剧集加载完成
        void onEpisodePrepared(int episodeNumber);

        // 播放完成
        void onEpisodeCompleted(int episodeNumber);

        // 播放暂停
        void onEpisodeResumed(int episodeNumber);

        // 播放失败
        void onEpisodeError(int episodeNumber);

        // 播放中
        void onEpisodePlaying(int episodeNumber);
 
        // 是否存在某个剧集
        boolean hasEpisode(int episodeNumber);

        // 请求剧集，就绪后执行回调
        void scheduleEpisode(int episodeNumber, Runnable onReady);
    }

    public void setControlCallback(@NonNull PlayerEventListener playerCallback) {
        this.controlCallback = playerCallback;
    }

    public void playEpisode(int episodeNumber) {
        String msg = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + episodeNumber;
        // Pauses only if the player is playing, with pausedBySwitch raised around the call so the
        // listener hears nothing; the switch itself is posted.
        if (videoView.isPlaying()) {
            // 切换剧集时暂停播放
            pausedBySwitch = true;
            videoView.pause();
            pausedBySwitch = false;
        }
        // 延迟执行切换
        postWhenReady(() -> switchToEpisode(episodeNumber));
    }

    private void switchToEpisode(int episodeNumber) {
        // episodeNumber 是从 1 开始，index 从 0 开始
        int index = episodeNumber - 1;
        // Choosing the episode already playing resumes the player if it is in a playback state,
        // otherwise it replays from the start.
        if (currentIndex == index) {
            // 点击当前播放的剧集则暂停或者继续
            userPaused = false;
            if (videoView.isInPlaybackState()) {
                videoView.resume();
            } else {
                videoView.replay();
            }
        } else {
            // Only the lower bound is clamped; an index past the end of the list is passed to
            // setCurrentItem unchanged.
            if (index < 0) {
                // 默认回到第一个
                index = 0;
            }

            // The current player is resumed before the page change; the non-smooth setCurrentItem
            // then fires onPageSelected, which calls playAt.
            if (videoView.isInPlaybackState()) {
                videoView.resume();
            }

            // 选中切换到的集数
            viewPager.setCurrentItem(index, /*false 不需要平滑滚动*/false);
        }
    }

    /**
     * 设置视频短剧数据
     *
     * @param videos  视频短剧数据
     * @param current 当前正在播放的集数，从1开始
     */
    public void setVideoList(@NonNull List<EpisodeItem> videos, int current) {
        // The list is replaced in place and the adapter refreshed before the scroll is posted, so
        // the pages exist when scrollToEpisode runs.
        videoList.clear();
        videoList.addAll(videos);
        // 通知更新数据
        adapter.notifyDataSetChanged();
        postWhenReady(() -> scrollToEpisode(current));
    }

    /**
     * 滚动到指定集数
     */
    private void scrollToEpisode(int current) {
        // current is 1-based, so episode 1 maps to index 0, and values below 1 also map to 0.
        int index = current - 1;
        if (index < 0) {
            // 默认回到第一个
            index = 0;
        }
        // 第一个集数时，ViewPager2 选中时无法触发 onPageSelected 故特殊处理
        if (index == 0) {
            // 执行播放
            playAt(0);
        } else {
            // 选中切换到的集数
            viewPager.setCurrentItem(index, /*false 不需要平滑滚动*/false);
        }
    }

    /**
     * switchingEpisode covers only resume(), which mutes the listener; start() then runs with the
     * flag cleared, so its playing state is reported.
     */
    private void restartCurrentVideo() {
        userPaused = false;
        switchingEpisode = true;
        videoView.resume();
        switchingEpisode = false;
        videoView.start();
    }

    public void setOnVideoClickListener(OnClickListener listener) {
        videoView.setOnClickListener(listener);
    }

    /**
     * 对外暴露播放控制方法：播放
     */
    public void resumePlayback() {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        userPaused = false;
        videoView.resume();
        // If resume() leaves the player outside a playback state, for example after completion or
        // an error, playback restarts through replay().
        if (!videoView.isInPlaybackState()) {
            videoView.replay();
        }
    }

    /**
     * 对外暴露播放控制方法：暂停
     */
    public void pausePlayback() {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // If pause() produces the pause state, that handler clears the flag again. Otherwise it
        // stays set, and the next playing state pauses the player.
        userPaused = true;
        videoView.pause();
    }

    public int getEpisodeNumber() {
        // Converts the 0-based currentIndex to the 1-based number the listener uses.
        return currentIndex + 1;
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    /** Whether the current episode is prepared (its duration is known): prepared, playing, paused, completed or buffering. */
    public boolean isPrepared() {
        // Counts on the player's state constants for prepared and later states being numerically
        // at or above STATE_PREPARED.
        return videoView != null && videoView.getCurrentPlayState() >= BaseVideoView.STATE_PREPARED;
    }

    public void seekTo(long position) {
        videoView.seekTo(position);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 生命周期结束的时候停止预加载
        cacheManager.cancelAll();
    }

    public void releaseVideo(){
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Playback is stopped first, then the player is released.
        videoView.stopPlayback();
        videoView.release();
    }
    
}
