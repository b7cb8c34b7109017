// Part of the stand-in for the CSJ content (news / draw video) SDK: a draw (vertical video) widget showing one item
// of the draw feed at a time.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

final class DPDrawWidget implements IDPWidget {
    private final DPWidgetDrawParams params;
    private final Page fragment = new Page();
    private int page = -1;

    DPDrawWidget(DPWidgetDrawParams params) {
        this.params = params;
        fragment.widget = this;
    }

    void start() {
        List<DPNews> feed = DPSdk.draw();
        if (!DPSdk.isStarted() || feed.isEmpty()) {
            if (params.listener != null) {
                params.listener.onDPRequestFail(-1, DPSdk.isStarted() ? "empty draw feed" : "sdk not started", null);
            }
            return;
        }
        if (params.listener != null) {
            params.listener.onDPRefreshFinish();
        }
        setCurrentPage(Math.max(page, 0));
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentPage(int target) {
        List<DPNews> feed = DPSdk.draw();
        if (target < 0 || target >= feed.size()) {
            return;
        }
        page = target;
        DPNews item = feed.get(target);
        if (fragment.text != null) {
            fragment.text.setText(item.title);
        }
        if (params.listener != null) {
            Map<String, Object> map = item.toMap();
            params.listener.onDPPageChange(target, map);
            params.listener.onDPVideoPlay(map);
        }
    }

    @Override
    public void destroy() {
        fragment.widget = null;
    }

    public static class Page extends Fragment {
        DPDrawWidget widget;
        TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The page is one text view showing the current item's title. The SDK's draw widget
            // plays each video, but here onDPVideoPlay is reported with nothing played.
            text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.BLACK);
            if (widget != null) {
                widget.start();
            }
            return text;
        }
    }
}
