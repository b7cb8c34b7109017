/*
 * Runs a vertical, one-page-at-a-time feed of videos inside a pull-to-refresh container, with one
 * player view that is moved into whichever list item is current. Items come from a list cached in
 * shared preferences or from a network fetch; a refresh replaces the list and scrolling near the
 * end appends to it. Page changes flow from the layout manager or from commands into pausePage and
 * resumePage, which re-attach the player through startPlayVideo, after which onPageChanged updates
 * the current position. Host lifecycle calls, the show flag and player state callbacks decide
 * whether that player resumes or stays paused. Per-video order values come from a bounded list
 * guarded by its own lock, and requests for a position with no stored order are queued in a map
 * keyed by position.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ColorUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.model.DramaNetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.Callbacks;
import unnamed.DebugConfig;
import unnamed.DelayedTaskRunner;
import unnamed.AppHelper;
import unnamed.PageLifecycleListener;
import unnamed.PreloadManager;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.ToastHelper;
import unnamed.VideoPageListener;
import unnamed.VideoPlayerUtils;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Acts as the refresh container, the page listener for its own layout manager, and the listener
 * for the shared player's state and info events.
 */
public class VideoRecyclerView extends SwipeRefreshLayout implements PageLifecycleListener, MyVideoView.OnStateChangeListener, MyVideoView.OnInfoListener, VideoPageListener {

    /**
     * Attached to the player once; each page's control view is added to it when that page starts
     * playing.
     */
    private TikTokController mController;
    /**
     * Created once in initMyVideoView and reused for every page: it is released, detached and
     * re-added to the current holder's container.
     */
    private MyVideoView<AndroidMediaPlayer> mVideoView;
    private RecyclerView mRecyclerView;
    private WebView webView;

    /**
     * Exam ids of fetched videos, oldest first, capped at 100 by saveRecentVideoIds; it is read
     * and written only while holding recentVideoIdLock.
     */
    private final LinkedList<Integer> recentVideoIds = new LinkedList<>();
    private final Object recentVideoIdLock = new Object();

    /**
     * Order records matched by comparing their key to the exam id as a string; capped at 100 in
     * getVideoOrder and trimmed from the newest end in removeLastIntervalResumeIds, always under
     * alreadyResumeVideoIdLock.
     */
    private final LinkedList<AlreadyResumeVideoBean> alreadyResumeVideoBeanList = new LinkedList<>();
    private final Object alreadyResumeVideoIdLock = new Object();
    /**
     * Stays -1 until the first page is resumed; onPageChanged is the only place that moves it, so
     * callers pass the old value as the paused position.
     */
    private int mCurPos = -1;
    /**
     * Page resumed by onInitComplete when isScrollReturn is set.
     */
    private int returnPos = 0;

    /**
     * Set by onPause and cleared only by onResume after launch; while set, a player that reaches
     * state 3 is paused again.
     */
    private boolean isOnPause;
    private ListVideoAdapter listVideoAdapter;
    private boolean isScrollReturn;
    /**
     * When false, resumeVideo does nothing, so hidden pages stay paused.
     */
    private boolean isVideoShow = true;

    private boolean isNewly;
    /**
     * Taken from the init bean; used as the count threshold in getReturnPos and as the number of
     * records removed in removeLastIntervalResumeIds.
     */
    private int answerInterval;
    private boolean isSaveList;
    /**
     * Blocks overlapping fetches; it is cleared on success, on error, and if starting the fetch
     * throws.
     */
    private boolean isRequestData;
    /**
     * Set only after the first delayed resume in onInitComplete; until then onResume is ignored.
     */
    private boolean isLaunchStatus;

    /**
     * Set by enterVideo once an order is known, and cleared after state -1 or 3 produces an action
     * bean.
     */
    private boolean waitPlayVideo = false;
    private int waitPlayVideoPos = 0;
    /**
     * Callbacks waiting for an order, keyed by list position; filled by getVideoOrder when no
     * record matches the video.
     */
    private final Map<Integer, List<Callback2<Long>>> waitgetVideoOrder = new HashMap<>();

    /**
     * Makes the background transparent and builds the list, player and refresh handling through
     * initView, which also starts loading data.
     */
    public VideoRecyclerView(@NonNull Context context, @NonNull VideoInitBean videoInitBean) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.transparent, null));
        initView(webView, videoInitBean);
    }

    /**
     * The list fills the whole layout and is the child added to it, so the pull-to-refresh gesture
     * acts on its scrolling.
     */
    private void addRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mRecyclerView, lp);
    }

    /**
     * Ignores positions outside the list; otherwise, when a previous page exists, reads the exam
     * id at curVideoPos and scans the order list under its lock until a record with that key is
     * found, leaving the list as it is.
     */
    private void addResumeBean(int lastVideoPos, int curVideoPos) {
        if (curVideoPos < 0 || curVideoPos >= listVideoAdapter.videoList.size()) {
            return;
        }
        if (lastVideoPos != -1) {
            int lastVideoId = listVideoAdapter.videoList.get(curVideoPos).getExamId();
            synchronized (alreadyResumeVideoIdLock) {
                for (AlreadyResumeVideoBean alreadyResumeVideoBean : alreadyResumeVideoBeanList) {
                    if (Objects.equals(alreadyResumeVideoBean.getKey(), String.valueOf(lastVideoId))) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Selects the first answer if it is correct, otherwise the second; for example answers [wrong,
     * right] select index 1, so the answer list needs two entries when the first is not correct.
     * Then builds an action bean for waitPlayVideoPos.
     */
    private void callBackVideoAnswerToWebView(@NonNull VideoShowBean videoShowBean, boolean isShowFinger, boolean isRight, boolean isGuideAnswer) {
        int selectedIndex = 0;
        if (!videoShowBean.getAnswerVos().get(selectedIndex).isCorrect()) {
            selectedIndex = 1;
        }
        videoShowBean.getAnswerVos().get(selectedIndex).select();
        getVideoActionBean(waitPlayVideoPos, new Callback2<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean result) {
            }
        });
    }

    /**
     * The flag and position are set only when the order callback runs; if the order is queued in
     * waitgetVideoOrder, waitPlayVideo stays unchanged until that callback is invoked.
     */
    private void enterVideo(int videoListPos) {
        getVideoActionBean(videoListPos, new Callback2<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean result) {
                waitPlayVideo = true;
                waitPlayVideoPos = videoListPos;
            }
        });
    }

    /**
     * When saving is on, restores the cached list from preferences, inserts it at the top of the
     * adapter and lets the adapter check for an info ad; the network is asked only if the list is
     * still empty afterwards.
     */
    private void getData() {
        if (isSaveList) {
            SharedPrefs cachePreferences = SharedPrefs.getCachePreferences(AppHelper.getApplication());
            String localList = cachePreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(localList)) {
                List<VideoShowBean> localVideoList = JSON.parseArray(localList, VideoShowBean.class);
                if (localVideoList != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    localVideoList.size();
                    listVideoAdapter.videoList.addAll(localVideoList);
                    listVideoAdapter.notifyItemRangeInserted(0, localVideoList.size());
                    listVideoAdapter.checkAndAddInfoAd(1, 1);
                }

            }
        }

        // Covers saving turned off, no cached text, and cached text that parsed to null.
        if (listVideoAdapter.videoList.isEmpty()) {
            requestData(true);
        }
    }

    /**
     * Copies the ids while holding the lock so saveRecentVideoIds cannot change the list during
     * the copy.
     */
    private JSONArray getIdsJsonArray() {
        synchronized (recentVideoIdLock) {
            return new JSONArray(recentVideoIds);
        }
    }

    /**
     * Walks back from the item before curVideoPos, counting type 1 items until an answered type 1
     * item; each time the count reaches answerInterval, target becomes curVideoPos minus the
     * count. Example: interval 2, cur 5, items 4, 3 and 2 unanswered type 1, item 1 answered:
     * counts 1, 2, 3 give targets 3 then 2, and the loop stops at item 1, returning 2. It returns
     * -1 if the threshold is never reached.
     */
    private int getReturnPos(int curVideoPos) {
        int i = curVideoPos - 1, target = -1, answerCount = 0;
        while (i >= 0) {
            VideoShowBean videoShowBean = listVideoAdapter.videoList.get(i);
            if (videoShowBean.getType() == 1) {
                if (videoShowBean.isAlreadyAnswer()) {
                    break;
                }
                answerCount++;
                if (answerCount >= answerInterval) {
                    target = curVideoPos - answerCount;
                }
            }
            i--;
        }
        return target;
    }

    /**
     * Builds the action bean once the order is known. A negative position reads ids from item 0
     * while getVideoOrder reports order 0; a position past the end leaves seqId empty and hasAd
     * null.
     */
    private void getVideoActionBean(final int videoListPos, Callback2<VideoActionBean> callback) {
        getVideoOrder(videoListPos, new Callback2<Long>() {
            @Override
            public void onResult(final Long order) {
                int pos = videoListPos < 0 ? 0 : videoListPos;
                String groupId = StringDecoder.decode(new byte[]{}, new byte[]{});
                String categoryId = StringDecoder.decode(new byte[]{}, new byte[]{});
                String seqId = "", parentSeqId = "";
                Boolean hasAd = null;
                if (pos < listVideoAdapter.videoList.size()) {
                    VideoShowBean videoShowBean = listVideoAdapter.videoList.get(pos);
                    seqId = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoShowBean.getExamId();
                    parentSeqId = seqId;
                    hasAd = videoShowBean.getHasAd();
                }
                VideoActionBean videoActionBean = new VideoActionBean(groupId, seqId, categoryId, parentSeqId, order, hasAd);
                callback.onResult(videoActionBean);
            }
        });
    }

    /**
     * Out-of-range positions get order 0 at once. Otherwise, under the lock, the oldest record is
     * dropped when 100 are held before the lookup, then the callback either gets the matching
     * record's order at once, with the lock still held, or is queued under its position.
     */
    private void getVideoOrder(final int videoListPos, Callback2<Long> callback) {
        if (videoListPos < 0 || videoListPos >= listVideoAdapter.videoList.size()) {
            callback.onResult(0L);
            return;
        }
        synchronized (alreadyResumeVideoIdLock) {
            if (alreadyResumeVideoBeanList.size() >= 100) {
                alreadyResumeVideoBeanList.removeFirst();
            }
            int videoId = listVideoAdapter.videoList.get(videoListPos).getExamId();
            AlreadyResumeVideoBean alreadyResumeVideoBean = null;
            for (AlreadyResumeVideoBean alreadyResumeVideoBeanLink : alreadyResumeVideoBeanList) {
                if (Objects.equals(alreadyResumeVideoBeanLink.getKey(), String.valueOf(videoId))) {
                    alreadyResumeVideoBean = alreadyResumeVideoBeanLink;
                    break;
                }
            }
            if (alreadyResumeVideoBean == null) {
                // no stored order for this video yet: queue the callback under its position
                List<Callback2<Long>> callbackList;
                // Handles both a missing key and a key mapped to null by creating a fresh list.
                if (!waitgetVideoOrder.containsKey(videoListPos)) {
                    callbackList = new ArrayList<>();
                    waitgetVideoOrder.put(videoListPos, callbackList);
                } else {
                    callbackList = waitgetVideoOrder.get(videoListPos);
                    if (callbackList == null) {
                        callbackList = new ArrayList<>();
                        waitgetVideoOrder.put(videoListPos, callbackList);
                    }
                }
                callbackList.add(callback);
            } else {
                callback.onResult(alreadyResumeVideoBean.getOrder());
            }
        }
    }

    /**
     * The global config is set before the view is created, so the new view uses the ijk player
     * factory and the debug log setting.
     */
    private void initMyVideoView() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(DebugConfig.isLogEnabled())
                .setPlayerFactory(IjkPlayerFactory.create())//ijkplayer内核
                .build());

        //创建VideoView实例
        mVideoView = new MyVideoView<>(getContext());
        // Scale type 6 is passed as given to the player.
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mVideoView.setScreenScaleType(6);
        //是否开启循环播放
        mVideoView.setLooping(false);
        //监听播放状态
        mVideoView.addOnStateChangeListener(this);
        // This layout receives both state changes and info events from the shared player.
        mVideoView.setOnInfoListener(this);
        //创建自定义controller
        mController = new TikTokController(getContext());
        // The controller is shared by all pages; startPlayVideo adds each page's control view to
        // it.
        mVideoView.setVideoController(mController);
    }

    /**
     * Builds the adapter from the init bean, routes answer clicks to callBackVideoAnswerToWebView,
     * and makes this layout the pager listener so onInitComplete and onPageSelected drive
     * playback.
     */
    private void initRecyclerView(@NonNull VideoInitBean videoInitBean) {
        addRecyclerView();
        listVideoAdapter = new ListVideoAdapter(getContext(), videoInitBean);
        listVideoAdapter.setAnswerClickListener(this::callBackVideoAnswerToWebView);

        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        viewPagerLayoutManager.setOnViewPagerListener(this);
        mRecyclerView.setLayoutManager(viewPagerLayoutManager);
        mRecyclerView.setAdapter(listVideoAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initRefreshLayout() {
        // A pull-to-refresh always runs a first-time fetch, which replaces the whole list on
        // success.
        setOnRefreshListener(() -> requestData(true));
        setColorSchemeColors(ColorUtils.getColor(R.color.swipe_color));
    }

    /**
     * Reads the settings from the init bean first because getData depends on isSaveList; the
     * recycler and adapter must exist before getData fills them, so getData runs last.
     */
    private void initView(@NonNull WebView webView, @NonNull VideoInitBean videoInitBean) {
        this.webView = webView;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean;

        answerInterval = videoInitBean.getAnswerInterval();
        isNewly = videoInitBean.isNewly();
        isSaveList = videoInitBean.isSaveList();

        // Disables the pull-to-refresh gesture from the start.
        setEnabled(false);
        initRecyclerView(videoInitBean);
        initMyVideoView();
        initRefreshLayout();

        getData();
    }

    /**
     * Returns false for positions outside the list; otherwise tests the order list for the exam id
     * while holding its lock.
     */
    private boolean isAlreadyResumeVideoId(int curVideoPos) {
        if (curVideoPos < 0 || curVideoPos >= listVideoAdapter.videoList.size()) {
            return false;
        }
        int id = listVideoAdapter.videoList.get(curVideoPos).getExamId();
        synchronized (alreadyResumeVideoIdLock) {
            return this.alreadyResumeVideoBeanList.contains(id);
        }
    }

    /**
     * Expects pausePos to be the old mCurPos, with -1 meaning no previous page. With both at 0,
     * the video is entered and the method returns without moving mCurPos; with equal positions it
     * only returns. Otherwise it builds a bean when a previous page existed, then stores the new
     * position and enters its video.
     */
    private void onPageChanged(int pausePos, int resumePos, boolean isShowFinger) {
        addResumeBean(pausePos, resumePos);
        if (pausePos == 0 && resumePos == 0) {
            enterVideo(mCurPos);
        }
        if (pausePos == resumePos) {
            return;
        }
        if (pausePos != -1) {
            getVideoActionBean(waitPlayVideoPos, new Callback2<VideoActionBean>() {
                @Override
                public void onResult(VideoActionBean result) {
                }
            });
        }
        mCurPos = resumePos;
        enterVideo(resumePos);
    }

    private void onRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Reads the guide-finger state of the outgoing holder before it is pausedecause; with mCurPos
     * at -1 no holder is found and the state stays false.
     */
    private void pageSelect(boolean isNext, int targetVideoPos) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + mCurPos + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetVideoPos;
        boolean isShowFinger = false;
        if (mCurPos < listVideoAdapter.videoList.size()) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
            if (holder instanceof VideoViewHolder) {
                isShowFinger = ((VideoViewHolder) holder).isShowFinger();
            }
        }
        pausePage(mCurPos, true);
        resumePage(targetVideoPos, true, isShowFinger);
    }

    /**
     * Positions past the end are ignored, and the player is paused only when the holder at that
     * position is a video holder.
     */
    private void pausePage(int pausePos, boolean isNeedResetMsg) {
        if (pausePos >= listVideoAdapter.videoList.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pausePos);
        if (holder instanceof VideoViewHolder) {
            pauseVideo();
            ((VideoViewHolder) holder).onPause(isNeedResetMsg);
        }
    }

    private void pauseVideo() {
        mVideoView.pause();
    }

    private void removeLastIntervalResumeIds() {
        synchronized (alreadyResumeVideoIdLock) {
            Iterator<AlreadyResumeVideoBean> descendingIterator = alreadyResumeVideoBeanList.descendingIterator();
            int i = 0;
            while (i < answerInterval && descendingIterator.hasNext()) {
                descendingIterator.next();
                descendingIterator.remove();
                i++;
            }
        }
    }

    /**
     * Range-checks mCurPos rather than resumePos. With resetMsg the holder is reset and a new
     * player started, and onPageChanged runs even when no holder was found; without it the
     * existing playback resumes only.
     */
    private void resumePage(int resumePos, boolean resetMsg, boolean isShowFinger) {
        if (mCurPos >= listVideoAdapter.videoList.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(resumePos);
        if (holder instanceof VideoViewHolder) {
            if (resetMsg) {
                ((VideoViewHolder) holder).onResume(resetMsg);
                startPlayVideo(resumePos);
            } else {
                resumeVideo();
            }
        }
        if (resetMsg) {
            onPageChanged(mCurPos, resumePos, isShowFinger);
        }
    }

    /**
     * Skips resuming while the feed is hidden.
     */
    private void resumeVideo() {
        if (isVideoShow) {
            mVideoView.resume();
        }
    }

    /**
     * Drops the oldest id before each add once 100 are held; for example, adding 3 ids to a full
     * list removes the 3 oldest.
     */
    private void saveRecentVideoIds(List<VideoShowBean> addList) {
        synchronized (recentVideoIdLock) {
            for (VideoShowBean videoBean : addList) {
                if (recentVideoIds.size() == 100) {
                    recentVideoIds.removeFirst();
                }
                recentVideoIds.add(videoBean.getExamId());
            }
        }
    }

    /**
     * Writes the unanswered list and commits it in one step.
     */
    private void saveVideoMessage() {
        SharedPrefs cachePreferences = SharedPrefs.getCachePreferences(AppHelper.getApplication());
        setNonAnswerListSp(cachePreferences);
        cachePreferences.commit();
    }

    /**
     * Ignores the current position and anything outside the adapter. Pauses the current page,
     * scrolls smoothly or instantly, resumes the target, and fetches more when the target is among
     * the last three items; with 10 items, position 7 triggers the fetch.
     */
    private void scrollToPosByCmd(int pos, boolean needResetMsg) {
        if (mCurPos == pos || pos < 0 || pos > listVideoAdapter.getItemCount() - 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pos;
            return;
        }
        boolean isShowFinger = false;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (holder instanceof VideoViewHolder) {
            isShowFinger = ((VideoViewHolder) holder).isShowFinger();
        }
        pausePage(mCurPos, true);
        if (needResetMsg) {
            mRecyclerView.smoothScrollToPosition(pos);
        } else {
            mRecyclerView.scrollToPosition(pos);
        }
        resumePage(pos, true, isShowFinger);
        if (pos >= listVideoAdapter.getItemCount() - 1 - 2) {
            requestData(false);
        }
    }

    /**
     * Walks from the last item back to max(mCurPos, 0), stops at the first answered item, and
     * keeps type 1 items in list order through addFirst. Example: 6 items, mCurPos 2, item 5 type
     * 1, item 4 another type, item 3 answered gives [item 5]. An empty result stores an empty
     * string, so getData skips the restore.
     */
    private void setNonAnswerListSp(SharedPrefs defaultSharedPreference) {
        if (listVideoAdapter == null || listVideoAdapter.videoList.isEmpty()) {
            return;
        }
        LinkedList<VideoShowBean> nonAnswerList = new LinkedList<>();
        int startPos = Math.max(mCurPos, 0);
        if (isSaveList) {
            for (int i = listVideoAdapter.videoList.size() - 1; i >= startPos; i--) {
                if (listVideoAdapter.videoList.get(i).isAlreadyAnswer()) {
                    break;
                }
                if (listVideoAdapter.videoList.get(i).getType() == 1) {
                    nonAnswerList.addFirst(listVideoAdapter.videoList.get(i));
                }
            }
            if (nonAnswerList.isEmpty()) {
                defaultSharedPreference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            } else {
                String serializeNonAnswerList = JSON.toJSONString(nonAnswerList);
                String infoMessageText = StringDecoder.decode(new byte[]{}, new byte[]{}) + serializeNonAnswerList;

                defaultSharedPreference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), serializeNonAnswerList);
            }
        }
    }

    /**
     * Releases the player and detaches it from the previous holder before re-attaching. The cached
     * path from the preload manager is played while the original URL is kept beside it; index 0
     * puts the player below the container's other children.
     */
    private void startPlayVideo(int pos) {
        if (listVideoAdapter.videoList.isEmpty()) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (holder instanceof VideoViewHolder) {
            mVideoView.release();
            VideoPlayerUtils.removeFromParent(mVideoView);
            VideoShowBean videoBean = listVideoAdapter.videoList.get(pos);
            //检查是否有缓存
            String playUrl = PreloadManager.getInstance(getContext()).getCachedPath(videoBean.getPlayUrl());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrl;
            mVideoView.setUrl(playUrl); //设置视频地址
            mVideoView.setOriginUrl(videoBean.getPlayUrl());
            mController.addControlComponent(((VideoViewHolder) holder).videoControlView, true);
            ((VideoViewHolder) holder).mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
        }
    }

    /**
     * Passes the event to the refresh layout's own dispatch, so the pull gesture sees it.
     */
    @Override
    public void myDispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
    }

    /**
     * Releases the player and the adapter's resources and drops the web view reference when the
     * layout leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mVideoView.release();
        listVideoAdapter.onDestroy();
        webView = null;
    }

    @Override
    public void onInfoRenderingStart() {

    }

    /**
     * On a return scroll, trims the newest answerInterval order records, resumes returnPos and
     * shows the guide. Otherwise resumes page 0 after a post and a delay, then marks launch so
     * onResume starts working.
     */
    @Override
    public void onInitComplete() {
        if (isScrollReturn) {
            isScrollReturn = false;
            removeLastIntervalResumeIds();
            resumePage(returnPos, true, false);
            videoGuideAnswer(true);
        } else {
            ComponentManager.ComponentProvider.getInstance().getScheduler().post(() -> {
                DelayedTaskRunner.runDelayed(() -> {
                    resumePage(0, true, false);
                    isLaunchStatus = true;
                });
            });
        }
    }

    /**
     * Ignores reselecting the current page and fetches more items when the layout manager asks for
     * the next page.
     */
    @Override
    public void onPageSelected(boolean isNext, int targetVideoPos, boolean needScrollNextPage) {
        if (mCurPos == targetVideoPos) {
            return;
        }
        pageSelect(isNext, targetVideoPos);
        if (needScrollNextPage) {
            requestData(false);
        }
    }

    /**
     * Pauses without resetting the page, so onResume can continue the same playback, and saves the
     * unanswered items.
     */
    @Override
    public void onPause() {
        isOnPause = true;
        pausePage(mCurPos, false);
        saveVideoMessage();
    }

    /**
     * State 3 re-pauses the player if the host is paused; states -1 and 3 clear a pending wait
     * once its action bean is built; state 5 resumes through resumeVideo, which respects
     * isVideoShow.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1:
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new Callback2<VideoActionBean>() {
                        @Override
                        public void onResult(VideoActionBean result) {
                            waitPlayVideo = false;
                        }
                    });
                }
                break;
            case 3:
                if (isOnPause) {
                    pauseVideo();
                }
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new Callback2<VideoActionBean>() {
                        @Override
                        public void onResult(VideoActionBean result) {
                            waitPlayVideo = false;
                        }
                    });
                }
                break;
            case 5:
                resumeVideo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playState) {

    }

    /**
     * Before launch completes this does nothing and isOnPause stays set.
     */
    @Override
    public void onResume() {
        if (isLaunchStatus) {
            isOnPause = false;
            resumePage(mCurPos, false, false);
        }
    }

    /**
     * isNext wins over isLast; with neither set nothing moves, and contentId does not choose the
     * target.
     */
    public void pageSelectByCmd(boolean isNext, boolean isLast, int contentId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + isNext + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLast + StringDecoder.decode(new byte[]{}, new byte[]{}) + contentId;
        if (isNext) {
            scrollToPosByCmd(mCurPos + 1, true);
        } else if (isLast) {
            scrollToPosByCmd(mCurPos - 1, true);
        }
    }

    /**
     * Only one fetch runs at a time. On success an empty response just stops the spinner on a
     * first-time call; a first-time call cancels preloads and replaces the list, otherwise items
     * are appended; the flag clears before the delayed list updates run.
     */
    public void requestData(boolean firstTime) {
        if (isRequestData) {
            return;
        }
        try {
            isRequestData = true;

            DramaNetModel.Companion.getInstance().fetchList(new Callbacks.SuccessListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    isNewly = false;
                    String data = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String value = String.valueOf(jsonObject.optJSONObject(data));
                    NextGroupResp videoList = JSON.parseObject(value, NextGroupResp.class);
                    if (videoList == null || videoList.getVideoExamVos() == null || videoList.getVideoExamVos().isEmpty()) {
                        DelayedTaskRunner.runDelayed(() -> completeIfNeeded(firstTime));
                    } else {
                        if (firstTime) {
                            if (mCurPos != -1){
                                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
                                if (holder instanceof VideoViewHolder) {
                                    ((VideoViewHolder) holder).isShowFinger();
                                }
                                getVideoActionBean(waitPlayVideoPos, new Callback2<VideoActionBean>() {
                                    @Override
                                    public void onResult(VideoActionBean result) {
                                    }
                                });
                            }

                            PreloadManager.getInstance(getContext()).cancelAll();
                            DelayedTaskRunner.runDelayed(() -> refreshList(videoList));
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The insert start index is the list size when the response arrives,
                            // before the delayed append.
                            int adapterItemCount = listVideoAdapter.videoList.size();
                            DelayedTaskRunner.runDelayed(() -> appendList(videoList, adapterItemCount));
                        }
                        // Only non-empty responses add their ids to the recent list.
                        saveRecentVideoIds(videoList.getVideoExamVos());
                    }

                    isRequestData = false;
                }

                private void refreshList(NextGroupResp videoList) {
                    listVideoAdapter.setData(videoList.getVideoExamVos());
                    onRefreshComplete();
                }

                private void completeIfNeeded(boolean firstTime) {
                    if (firstTime) {
                        onRefreshComplete();
                    }
                }

                private void appendList(NextGroupResp videoList, int adapterItemCount) {
                    listVideoAdapter.videoList.addAll(videoList.getVideoExamVos());
                    listVideoAdapter.notifyItemRangeInserted(adapterItemCount, videoList.getVideoExamVos().size());
                }
            }, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    // Clears the guard first so a later refresh or scroll can retry.
                    isRequestData = false;

                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    String errorMessage =error.getMessage();

                    DelayedTaskRunner.runDelayed(() -> showError(firstTime, error));
                }

                private void showError(boolean firstTime, VolleyError error) {
                    if (firstTime) {
                        onRefreshComplete();
                    }
                    ToastHelper.showToast(getContext(), error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isRequestData = false;
            DelayedTaskRunner.runDelayed(this::onRefreshComplete);
        }

    }

    /**
     * Resets answers only on the current holder, and only if it is a video holder.
     */
    @Override
    public void resetVideoAnswer() {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).resetAnswer();
        }
    }

    @Override
    public void setUserLabel(String age, String gender) {

    }

    /**
     * Stores the flag before resuming, because resumeVideo reads it; both branches act on the
     * current page without resetting it.
     */
    @Override
    public void setVideoShow(boolean isVideoShow) {
        this.isVideoShow = isVideoShow;
        if (isVideoShow) {
            resumePage(mCurPos, false, false);
        } else {
            pausePage(mCurPos, false);
        }
    }

    @Override
    public void videoCanAnswer(boolean canAnswer) {
        // Passes the flag straight to the adapter.
        listVideoAdapter.setCanAnswer(canAnswer);
    }

    /**
     * Acts only on the current page's holder; other pages keep their guide state.
     */
    @Override
    public void videoGuideAnswer(boolean isShowFinger) {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (holder instanceof VideoViewHolder) {
            if (isShowFinger) {
                ((VideoViewHolder) holder).showGuideAnswer();
            } else {
                ((VideoViewHolder) holder).hideGuideAnswer();
            }
        }
    }

    /**
     * Routes the interface call to pageSelectByCmd with the same arguments.
     */
    @Override
    public void pageSelect(boolean isNext, boolean isLast, int contentId) {
        pageSelectByCmd(isNext, isLast, contentId);
    }
}
