/*
 * Draws the on-demand video progress bar with current and total time labels, as a component
 * plugged into a ControlWrapper through attach. The wrapper pushes play states to
 * onPlayStateChanged, which shows or hides the bar and starts or stops progress refresh, and
 * pushes duration and position to setProgress, which moves the bar forward but never back. While
 * the user drags, the tracking flag blocks those pushes, the labels show the drag target, and on
 * release the player seeks and refresh resumes. attach must run before any state change or touch,
 * because controlWrapper is used without null checks.
 */
package com.syvetor.drama.play.inner.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + VodControlView.class.getSimpleName();
    /**
     * Stays null until attach is called.
     */
    public ControlWrapper controlWrapper;
    private final SeekBar seekBar;
    private final View timeLayout;

    /**
     * 视频总时长
     */
    private final TextView totalTimeView;
    /**
     * 视频当前时长
     */
    private final TextView currTimeView;
    /**
     * 是否处于拖动状态
     */
    private boolean tracking;
    /**
     * Highest seek bar value shown since the last reset, which lets setProgress refuse to move
     * backward; it is reset to zero by several play states and by each finished drag.
     */
    private int maxProgress;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        // The layout comes from getLayoutId, which is called during construction and must provide
        // the seekBar, ll_time, total_time and curr_time ids.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        seekBar = findViewById(R.id.seekBar);
        timeLayout = findViewById(R.id.ll_time);
        // The time labels stay hidden until the user starts dragging.
        timeLayout.setVisibility(INVISIBLE);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // do nothing
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 1, 2 and 8 hide the bar and reset the high mark but leave the bar's values
        // alone; 0 and 5 also zero both progress values; 3 shows the bar and starts refresh; 6
        // stops refresh; 7 restarts it.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                maxProgress = 0;
                setVisibility(GONE);
                break;
            case 0:
                // State 0 falls into the state 5 branch, which resets the same field again.
                maxProgress = 0;
                // falls through
            case 5:
                setVisibility(GONE);
                maxProgress = 0;
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                setVisibility(VISIBLE);
                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case 6:
                //暂停刷新进度
                controlWrapper.stopProgress();
                break;
            case 7:
                controlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // While dragging, updates from the player are dropped so the thumb stays where the user
        // holds it.
        if (tracking) {
            return;
        }

        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Computed in double so the ratio is not cut to zero by integer division, e.g.
                // position 30000 of 120000 with a max of 1000 gives 250.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());

                // 保证进度条不后退
                if (pos < maxProgress) {
                    // If maxProgress is 250 and the new value is 240, the bar stays at 250.
                    seekBar.setProgress(maxProgress);
                } else {
                    seekBar.setProgress(pos);
                    maxProgress = pos;
                }


            } else {
                // A duration of zero or below disables dragging, and the buffer display below is
                // still updated.
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                //缓冲达到95%及以上时直接显示为缓冲完成
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                // Scales percent by ten, e.g. 50 gives 500, which lines up with the primary bar
                // only when the bar's max is 1000.
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null) {
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // do nothing

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here; values set from code are left to setProgress.
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        // Multiplying before dividing keeps precision in long arithmetic, e.g. duration 120000,
        // progress 250 and max 1000 give 30000.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        // Refresh is stopped as well as blocked by tracking, so no timer updates run during the
        // drag.
        controlWrapper.stopProgress();
        timeLayout.setVisibility(View.VISIBLE);

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clearing the high mark lets the bar follow a seek to an earlier point instead of
        // snapping back to the old maximum.
        maxProgress = 0;

        long duration = controlWrapper.getDuration();

        controlWrapper.seekTo((duration * seekBar.getProgress()) / this.seekBar.getMax());

        tracking = false;


        // Refresh restarts only after tracking is cleared, so the next update is accepted.
        controlWrapper.startProgress();

        timeLayout.setVisibility(INVISIBLE);
        // Reports the release to the Sensors Data analytics SDK as a click on the seek bar.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    public int getLayoutId() {
        return R.layout.gz_drama_video_vod_control_view;
    }
}
