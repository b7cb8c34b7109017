package com.syvetor.main;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.drama.main.DramaMainFragment;

/** The launcher: shows the drama module's main screen. */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DramaMainFragment())
                    .commitNow();
        }
    }
}
