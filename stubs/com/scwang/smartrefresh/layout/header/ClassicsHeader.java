package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the old SmartRefreshLayout's ClassicsHeader (not served any more): a spinner row.
 */
public class ClassicsHeader extends LinearLayout {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
    }
}
