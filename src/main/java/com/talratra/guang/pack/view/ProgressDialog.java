/*
 * An AlertDialog whose content is replaced in onCreate by a frame holding only an indeterminate
 * spinner at its centre. The window's background is made transparent, so only the spinner shows
 * over the dimmed screen.
 */
package com.talratra.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * A waiting dialog: a spinner in the middle of the screen.
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the content exists only after the dialog is first created,
        // normally on its first show.
        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // Checked so that a dialog without a window skips the background change instead of
        // failing.
        if (getWindow() != null) {
            // Colour 0 is fully transparent, which removes the dialog's default background box.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
