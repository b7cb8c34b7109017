/*
 * A DSBridge DWebView subclass that adds nothing and only passes both constructors through to
 * DWebView.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The app's web view: a DSBridge web view that runs a script on the page without waiting for its value.
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
