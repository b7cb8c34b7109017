/*
 * Everything the debug service needs from this screen goes through it: the launch intent and bar
 * setup in onCreate, later intents in onNewIntent, and results in onActivityResult. The screen's
 * content is a DramaMainFragment placed in the content view.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.main.DramaMainFragment;

/** The launcher: shows the drama module's main screen; hands its intent, window and results to the business service. */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentManager.getInstance().getDebugService().readPendingUrl(this, getIntent());
        ComponentManager.getInstance().getDebugService().setupActivityBars(this);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and another replace would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DramaMainFragment())
                    .commitNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the launch one.
        setIntent(intent);
        ComponentManager.getInstance().getDebugService().readPendingUrl(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ComponentManager.getInstance().getDebugService().onActivityResult(requestCode, resultCode, data);
    }
}
