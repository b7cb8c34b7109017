/*
 * A fragment whose view is a QuanWebView built in code. After the view is created, it loads the
 * url given in its arguments as the first entry of the history. Back presses go to the page's own
 * history, and the web view is destroyed together with the fragment's view.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

import unnamed.WebViewHelper;

/**
 * A tab page that shows a web page: its view is a {@link QuanWebView} that loads the url of the arguments
 * ({@link #KEY_URL}); a back press goes back in the page's history first.
 */
public class CommonWebViewFragment extends LayoutBaseFragment {

    /** Argument: the url of the page. */
    public static final String KEY_URL = "url";

    /**
     * Set in onCreateView; null before then.
     */
    public QuanWebView mQuanWebView;

    @Override
    public int layoutResID() {
        // Returns 0 because onCreateView is overridden and builds the view in code.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mQuanWebView = new QuanWebView(inflater.getContext());
        return mQuanWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments or a missing url leave the page blank; nothing is loaded.
        String url = arguments != null ? arguments.getString(KEY_URL) : null;
        if (!TextUtils.isEmpty(url)) {
            // The second argument clears the history once the page has loaded, so back does not
            // return to an earlier page.
            mQuanWebView.loadUrl(url, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // False before the view exists or when the page has no history left, leaving the press to
        // the caller.
        return mQuanWebView != null && WebViewHelper.goBackIfPossible(mQuanWebView.getWebView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQuanWebView != null) {
            // Releases the web view when the fragment's view goes away.
            WebViewHelper.destroyWebView(mQuanWebView.getWebView());
        }
    }
}
