/*
 * Binds one quiz page from a VideoShowBean: onBind loads the cover, sets the question and wires
 * the two answer buttons, and the holder exposes mPlayerContainer and the cover component to the
 * list. A tap records the choice on the bean itself, so it survives rebinding. It then dims the
 * chosen option, asks the adapter to mark a correct answer and perhaps insert an ad, and reports
 * the result to the adapter's listener.
 */
package com.syvetor.drama.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.syvetor.drama.R;

import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 答题视频条目：播放器容器、封面、题目与两个选项、引导手指
 */
public class VideoViewHolder extends TikTokBaseViewHolder {
    public final FrameLayout mPlayerContainer;
    /** 封面组件：由列表挂到播放控制层上，开始播放时隐藏封面 */
    public final IControlComponent videoControlView;

    private final ImageView coverIv;
    private final View answerLl;
    private final TextView questionTv;
    private final TextView answerFirstTv;
    private final TextView answerSecondTv;
    private final View guideFingerV;

    /**
     * Kept from the last onBind so taps act on the item now bound; both are null before the first
     * bind.
     */
    private ListVideoAdapter adapter;
    private VideoShowBean bean;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        mPlayerContainer = itemView.findViewById(R.id.video_player_container);
        coverIv = itemView.findViewById(R.id.video_cover_iv);
        answerLl = itemView.findViewById(R.id.video_answer_ll);
        questionTv = itemView.findViewById(R.id.video_question_tv);
        answerFirstTv = itemView.findViewById(R.id.video_answer_first_tv);
        answerSecondTv = itemView.findViewById(R.id.video_answer_second_tv);
        guideFingerV = itemView.findViewById(R.id.video_guide_finger_v);
        // Wraps coverIv itself, so the play states this component receives show and hide the same
        // image that onBind loads.
        videoControlView = new CoverControlView(coverIv);
    }

    @Override
    public void onBind(ListVideoAdapter adapter, VideoShowBean bean) {
        this.adapter = adapter;
        this.bean = bean;
        // Reset on every bind, since a recycled holder may still have the cover hidden from the
        // previous item's playback.
        coverIv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getCoverUrl())) {
            Glide.with(itemView).load(bean.getCoverUrl()).into(coverIv);
        } else {
            // Cleared so a recycled holder does not keep the previous item's picture.
            coverIv.setImageDrawable(null);
        }
        questionTv.setText(bean.getQuestion());
        List<VideoShowBean.AnswerVo> answers = bean.getAnswerVos();
        // With a null list or fewer than two options, the block is hidden and nothing below runs,
        // because showAnswerState reads indexes 0 and 1.
        if (answers == null || answers.size() < 2) {
            answerLl.setVisibility(View.GONE);
            return;
        }
        answerLl.setVisibility(View.VISIBLE);
        answerFirstTv.setText(answers.get(0).getContent());
        answerSecondTv.setText(answers.get(1).getContent());
        answerFirstTv.setOnClickListener(v -> onAnswerClick(0));
        answerSecondTv.setOnClickListener(v -> onAnswerClick(1));
        showAnswerState();
    }

    private void onAnswerClick(int index) {
        // Ignores taps before a bind, while the adapter does not allow answering, and once the
        // item is answered, so each item takes one answer until resetAnswer clears it.
        if (adapter == null || bean == null || !adapter.getCanAnswer() || bean.isAlreadyAnswer()) {
            return;
        }
        VideoShowBean.AnswerVo answer = bean.getAnswerVos().get(index);
        answer.select();
        bean.setAlreadyAnswer(true);
        hideGuideAnswer();
        showAnswerState();
        int position = getBindingAdapterPosition();
        boolean correct = answer.isCorrect();
        // Read before answerCorrect and any ad insertion, so an ad added after this item does not
        // change it. With 10 items, a tap on position 9 is the last.
        boolean isLastData = position == adapter.getItemCount() - 1;
        boolean needAddAd = false;
        if (correct) {
            adapter.answerCorrect(position);
            // Only a correct answer can add an ad at the next position. The adapter's boolean says
            // whether it did and reaches the listener as needAddAd, which stays false otherwise.
            needAddAd = adapter.checkAndAddInfoAd(position + 1, 1);
        }
        ListVideoAdapter.LogConfigBuilder listener = adapter.getAnswerClickListener();
        if (listener != null) {
            listener.onAnswer(bean, correct, isLastData, needAddAd);
        }
    }

    // 已答题时选中的选项变暗，其余不变
    private void showAnswerState() {
        // Indexes 0 and 1 are read unchecked; every caller reaches this only after seeing at least
        // two options.
        List<VideoShowBean.AnswerVo> answers = bean.getAnswerVos();
        answerFirstTv.setAlpha(answers.get(0).isSelected() ? 0.6f : 1f);
        answerSecondTv.setAlpha(answers.get(1).isSelected() ? 0.6f : 1f);
    }

    public void setAnswerLayoutBottom(int answerBottom) {
        ViewGroup.LayoutParams lp = answerLl.getLayoutParams();
        // Only layout params that carry margins can take the value; otherwise nothing changes.
        // Setting the params back requests the layout pass the new margin needs.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = answerBottom;
            answerLl.setLayoutParams(lp);
        }
    }

    public boolean isShowFinger() {
        return guideFingerV.getVisibility() == View.VISIBLE;
    }

    public void showGuideAnswer() {
        guideFingerV.setVisibility(View.VISIBLE);
    }

    public void hideGuideAnswer() {
        guideFingerV.setVisibility(View.GONE);
    }

    /**
     * @param isNeedResetMsg 翻走了（不是整页暂停），收起引导
     */
    public void onPause(boolean isNeedResetMsg) {
        if (isNeedResetMsg) {
            hideGuideAnswer();
        }
    }

    /**
     * @param resetMsg 新翻到这一页，从封面开始
     */
    public void onResume(boolean resetMsg) {
        if (resetMsg) {
            coverIv.setVisibility(View.VISIBLE);
        }
    }

    /** 清掉本题的作答，可重新答 */
    public void resetAnswer() {
        if (bean == null || bean.getAnswerVos() == null || bean.getAnswerVos().size() < 2) {
            return;
        }
        for (VideoShowBean.AnswerVo answer : bean.getAnswerVos()) {
            answer.setSelected(false);
        }
        bean.setAlreadyAnswer(false);
        showAnswerState();
    }

    @Override
    public void onRecycled() {
        // Cancels a cover load still in flight, so it cannot paint the old cover after this holder
        // is reused.
        Glide.with(itemView).clear(coverIv);
    }

    /**
     * 封面：开始播放时隐藏，回到空闲时显示
     */
    private static class CoverControlView implements IControlComponent {
        private final ImageView coverIv;

        CoverControlView(ImageView coverIv) {
            this.coverIv = coverIv;
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
        }

        @Override
        public View getView() {
            return coverIv;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Other states leave the cover as it is, so the cover stays hidden through a pause
            // after playback and returns only on idle.
            if (playState == VideoView.STATE_PLAYING) {
                coverIv.setVisibility(View.GONE);
            } else if (playState == VideoView.STATE_IDLE) {
                coverIv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }
}
