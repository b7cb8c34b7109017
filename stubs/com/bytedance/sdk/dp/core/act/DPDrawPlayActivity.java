// Stand-in for DPDrawPlayActivity of the CSJ content (news / draw video) SDK: the plain full-screen page of a draw video.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class DPDrawPlayActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        // Only the title is shown on black and no video plays, unlike the SDK's page.
        text.setText(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(text);
    }
}
