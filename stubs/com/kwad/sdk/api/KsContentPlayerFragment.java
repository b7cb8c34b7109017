// Part of the stand-in for the Kuaishou content (tube / short-drama) SDK: the plain view of a tube's player page;
// it plays while resumed and visible.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPlayerFragment extends Fragment {
    KsContentPage page;
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A black text view with the tube name, episode and elapsed seconds stands in for the
        // video player the SDK shows.
        text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        render();
        return text;
    }

    void render() {
        if (text == null || page == null || page.tube() == null) {
            return;
        }
        KsContentPage.ContentItem item = page.item();
        String episode = item == null ? "" : item.tubeData.episodeNumber + " / " + page.tube().totalEpisodeCount;
        String state = item == null ? "" : item.tubeData.isLocked ? "locked" : (page.progress() / 1000) + " s" + (page.isPlaying() ? "" : " (paused)");
        text.setText(page.tube().tubeName + "\n" + episode + "\n" + state);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (page != null && getUserVisibleHint() && !isHidden()) {
            page.onShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (page != null) {
            page.onHidden();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (page != null && isResumed()) {
            if (hidden) {
                page.onHidden();
            } else {
                page.onShown();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.release();
        }
    }
}
