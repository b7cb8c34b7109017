/*
 * Shows a notice page built from the shared notice layout, with its own title and text. Only the
 * positive button is kept, relabelled to exit. Both that button and the back key finish every
 * activity the app has open.
 */
package com.talratra.guang.pack.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.R;
import com.talratra.guang.base.BaseActivity;

/**
 * Tells the user the app cannot be used (the server has stopped its service for this install). The only way
 * on is out: the button, like the back key, closes the app.
 */
public class AppUnusableNoticeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // The new-task flag lets a non-activity context start this page. Single-top avoids
        // stacking a second copy when one is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        setContentView(R.layout.yg_pack_notice);
        ((TextView) findViewById(R.id.yg_pack_notice_title)).setText(R.string.yg_pack_notice_unusable_title);
        ((TextView) findViewById(R.id.yg_pack_notice_content)).setText(R.string.yg_pack_notice_unusable_content);
        // The layout's second button is hidden so that exit is the only choice.
        findViewById(R.id.yg_pack_notice_negative).setVisibility(android.view.View.GONE);
        TextView exit = findViewById(R.id.yg_pack_notice_positive);
        exit.setText(R.string.yg_pack_notice_exit);
        exit.setOnClickListener(v -> exitApp());
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back does not just close this page and reveal the app below.
        exitApp();
    }

    private void exitApp() {
        ActivityUtils.finishAllActivities();
    }
}
