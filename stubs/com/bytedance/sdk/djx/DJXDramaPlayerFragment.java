// Part of the stand-in for the CSJ short-drama (djx) content SDK: the plain view of the drama player widget
// (title, episode, progress, lock state); it plays while resumed and visible.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;

/**
 * A plain black page of text views stands in for the player; the SDK's drama player plays each
 * episode's video, which this stub never does.
 */
public class DJXDramaPlayerFragment extends Fragment {
    DJXDramaDetailWidget widget;
    private TextView titleView;
    private TextView episodeView;
    private TextView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        if (widget != null && !widget.config().hideBack) {
            Button back = new Button(inflater.getContext());
            back.setText("<");
            back.setOnClickListener(v -> widget.onBackClicked(v));
            root.addView(back);
        }
        titleView = text(root);
        episodeView = text(root);
        progressView = text(root);
        render();
        return root;
    }

    private TextView text(LinearLayout root) {
        TextView t = new TextView(root.getContext());
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        root.addView(t);
        return t;
    }

    /**
     * Only text changes here: the title, "episode / total", and either "locked" or whole seconds
     * of progress with " (paused)". No video frame is drawn, unlike the SDK's player.
     */
    void render() {
        if (titleView == null || widget == null) {
            return;
        }
        DJXDrama drama = widget.drama();
        titleView.setText(drama == null ? "" : drama.title);
        episodeView.setText(drama == null ? "" : widget.getCurrentDramaIndex() + " / " + drama.total);
        progressView.setText(widget.isWaitingUnlock() ? "locked" : (widget.progress() / 1000) + " s" + (widget.isPlaying() ? "" : " (paused)"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (widget != null && getUserVisibleHint() && !isHidden()) {
            widget.onShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (widget != null) {
            widget.onHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (widget != null && isResumed()) {
            if (isVisibleToUser) {
                widget.onShown();
            } else {
                widget.onHidden();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (widget != null && isResumed()) {
            if (hidden) {
                widget.onHidden();
            } else {
                widget.onShown();
            }
        }
    }
}
