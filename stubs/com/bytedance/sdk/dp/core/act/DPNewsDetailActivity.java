// Stand-in for DPNewsDetailActivity of the CSJ content (news / draw video) SDK: the plain detail page of a news item.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPNewsListener;

import java.util.HashMap;
import java.util.Map;

public class DPNewsDetailActivity extends Activity {
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /** listener of the widget that opened the page */
    public static IDPNewsListener listener;

    private IDPNewsListener pageListener;
    private final Map<String, Object> info = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageListener = listener;
        info.put(EXTRA_GROUP_ID, getIntent().getLongExtra(EXTRA_GROUP_ID, 0L));
        info.put(EXTRA_TITLE, getIntent().getStringExtra(EXTRA_TITLE));
        info.put(EXTRA_URL, getIntent().getStringExtra(EXTRA_URL));
        TextView text = new TextView(this);
        // Shows only the title and url as plain text, while the SDK's page renders the article
        // itself.
        text.setText(getIntent().getStringExtra(EXTRA_TITLE) + "\n\n" + getIntent().getStringExtra(EXTRA_URL));
        setContentView(text);
        if (pageListener != null) {
            pageListener.onDPNewsDetailEnter(info);
            pageListener.onDPNewsDetailLoad();
        }
    }

    @Override
    protected void onDestroy() {
        if (pageListener != null) {
            pageListener.onDPNewsDetailExit(info);
        }
        super.onDestroy();
    }
}
