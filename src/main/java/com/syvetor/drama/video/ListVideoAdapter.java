/*
 * Shows a list of VideoShowBean items in a RecyclerView: bean types 2 and 3 map to the info-ad
 * view type and every other type maps to the video view type. The constructor copies ad ids, ad
 * start and interval counts, and the answer panel's bottom offset from a VideoInitBean once.
 * Binding and attach, detach and recycle events are forwarded to each holder as a
 * TikTokBaseViewHolder. The holder gets the adapter itself, so it can read canAnswer and the
 * answer listener. setData replaces the whole list and sends range notifications to match.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static int VIEW_TYPE_VIDEO = 1;
    public final static int VIEW_TYPE_INFO_AD = 2;

    /**
     * Public and final, so the list object is never swapped out; callers that change it directly
     * must send their own notify calls, because only setData notifies.
     */
    public final List<VideoShowBean> videoList = new ArrayList<>();
    private LogConfigBuilder onAnswerClickListener;
    private int adDrawId1;//信息流广告id
    private int adDrawId2;//信息流广告id
    private int adDrawStart;
    private int adDrawInterval;
    private int answerBottom; //答题控件距离底部的距离
    /**
     * Defaults to true; only setCanAnswer changes it, and holders read it through getCanAnswer.
     */
    private boolean canAnswer = true;//是否允许答题UI交互

    public ListVideoAdapter(Context context, VideoInitBean builder) {
        // With a null builder every copied field stays 0, so onCreateViewHolder also skips the
        // answer-bottom offset.
        if (null != builder) {
            adDrawId1 = builder.getAdDrawId1();
            adDrawId2 = builder.getAdDrawId2();
            adDrawStart = builder.getAdDrawStart();
            adDrawInterval = builder.getAdDrawInterval();
            answerBottom = builder.getAnswerBottom();
        }
    }

    /**
     * 添加信息流广告到指定索引
     *
     * @param addPosition 添加位置
     * @param notifyPosStart
     * @param itemCount
     * @return
     */
    public boolean addInfoAdToList(int addPosition, int notifyPosStart, int itemCount) {
        if (addPosition > getItemCount()) {
            addPosition = getItemCount();
        }

        return false;
    }

    /**
     * 答题正确，检查是否要加载新的广告视频
     *
     * @param position
     */
    public void answerCorrect(int position) {
        checkAddAdDraw(position);
    }

    private void checkAddAdDraw(int position) {
    }

    public boolean checkAndAddInfoAd(int notifyPosStart, int itemCount) {
        return false;
    }

    public boolean getCanAnswer() {
        return canAnswer;
    }

    public LogConfigBuilder getAnswerClickListener() {
        return onAnswerClickListener;
    }

    public void onDestroy() {
    }

    public void setAnswerClickListener(LogConfigBuilder listener) {
        this.onAnswerClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean whose getType() is 3 yields VIEW_TYPE_INFO_AD (2), and type 1 or 0
        // yields VIEW_TYPE_VIDEO (1).
        VideoShowBean bean = videoList.get(position);
        switch (bean.getType()) {
            case 2:
            case 3:
                return VIEW_TYPE_INFO_AD;
            default:
                return VIEW_TYPE_VIDEO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder this adapter creates to extend TikTokBaseViewHolder;
        // passing this lets the holder reach the listener and the canAnswer flag.
        TikTokBaseViewHolder viewHolder = (TikTokBaseViewHolder) holder;
        viewHolder.onBind(this, videoList.get(position));
    }

    /**
     * 创建ViewHolder，有需要可以实例化不同的ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType != VIEW_TYPE_INFO_AD) {
            holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drama_item_video, parent, false));
            // Zero means no offset was configured, so the inflated layout keeps its own bottom
            // spacing.
            if (answerBottom != 0) {
                ((VideoViewHolder) holder).setAnswerLayoutBottom(answerBottom);
            }
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //被添加到Window时，ViewHolder可以做一些View的有效性初始化等操作
        TikTokBaseViewHolder viewHolder = (TikTokBaseViewHolder) holder;
        // Forwarded after super so the holder's own hook runs once RecyclerView's bookkeeping for
        // the event is done; the same order is used for detach and recycle.
        viewHolder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //从Window中移除，ViewHolder可以做一些释放内存的操作
        TikTokBaseViewHolder viewHolder = (TikTokBaseViewHolder) holder;
        viewHolder.onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        //View被回收时，ViewHolder可以做一些释放内存的操作
        TikTokBaseViewHolder viewHolder = (TikTokBaseViewHolder) holder;
        viewHolder.onRecycled();
    }

    /**
     * 设置List
     */
    public void setData(@NonNull List<VideoShowBean> videoList) {
        // The old size must be read before clear(), since the removal notice has to cover the
        // items that were showing. Example: 5 old and 8 new items send removed(0, 5) then
        // inserted(0, 8).
        int oldSize = this.videoList.size();
        this.videoList.clear();
        this.videoList.addAll(videoList);
        // An empty adapter had nothing on screen, so an insert notice alone is enough.
        if (oldSize == 0) {
            notifyItemRangeInserted(0, videoList.size());
            checkAndAddInfoAd(1, 1);
        } else {
            notifyItemRangeRemoved(0, oldSize);
            notifyItemRangeInserted(0, videoList.size());
        }
    }

    public void setCanAnswer(boolean canAnswer) {
        this.canAnswer = canAnswer;
    }

    /**
     * Callback for an answer on a bean, carrying whether it was correct, whether it was the last
     * item, and whether an ad should be added; the adapter only stores it and hands it out through
     * getAnswerClickListener.
     */
    public interface LogConfigBuilder {
        void onAnswer(VideoShowBean bean, boolean correct, boolean isLastData, boolean needAddAd);
    }
}
