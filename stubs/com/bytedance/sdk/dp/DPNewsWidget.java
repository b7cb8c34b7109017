// Part of the stand-in for the CSJ content (news / draw video) SDK: a news feed widget (one category or all of them).
package com.bytedance.sdk.dp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DPNewsWidget implements IDPWidget {
    private final DPWidgetNewsParams params;
    private final String category;
    private final Page fragment = new Page();

    DPNewsWidget(DPWidgetNewsParams params, String category) {
        this.params = params;
        this.category = category;
        fragment.widget = this;
    }

    /** loads the feed, lets the app filter it, and gives what stays */
    List<DPNews> load() {
        IDPNewsListener l = params.listener;
        if (l != null) {
            l.onDPRefreshStart();
        }
        // The feed is read at once, on the calling thread, from the catalogue fed to DPSdk. The
        // SDK's news widget loads its feed from its service over the network.
        List<DPNews> items = DPSdk.isStarted() ? DPSdk.news(category) : new ArrayList<>();
        if (l != null && !items.isEmpty()) {
            List<Map<String, Object>> maps = new ArrayList<>();
            for (DPNews n : items) {
                maps.add(n.toMap());
            }
            List<Long> drop = l.onDPNewsFilter(maps);
            if (drop != null) {
                List<DPNews> kept = new ArrayList<>();
                for (DPNews n : items) {
                    if (!drop.contains(n.groupId)) {
                        kept.add(n);
                    }
                }
                items = kept;
            }
        }
        if (l != null) {
            l.onDPRefreshFinish();
        }
        return items;
    }

    void open(View view, DPNews news) {
        if (params.listener != null) {
            params.listener.onDPNewsItemClick(news.toMap());
        }
        DPNewsDetailActivity.listener = params.listener;
        Intent intent = new Intent(view.getContext(), DPNewsDetailActivity.class);
        intent.putExtra(DPNewsDetailActivity.EXTRA_GROUP_ID, news.groupId);
        intent.putExtra(DPNewsDetailActivity.EXTRA_TITLE, news.title);
        intent.putExtra(DPNewsDetailActivity.EXTRA_URL, news.url);
        view.getContext().startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentPage(int page) {
        ListView list = fragment.list;
        if (list != null) {
            list.setSelection(page);
        }
    }

    @Override
    public void destroy() {
        fragment.widget = null;
    }

    public static class Page extends Fragment {
        DPNewsWidget widget;
        ListView list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            list = new ListView(inflater.getContext());
            if (widget != null) {
                List<DPNews> items = widget.load();
                List<String> rows = new ArrayList<>();
                for (DPNews n : items) {
                    rows.add(n.title + (n.source == null ? "" : "\n" + n.source));
                }
                list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (widget != null) {
                        widget.open(view, items.get(position));
                    }
                });
            }
            return list;
        }
    }
}
