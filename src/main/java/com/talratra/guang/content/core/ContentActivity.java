/*
 * Shows one piece of content: it reads a title, content id and session id from the launching
 * intent, fetches a content configuration for that id over the network, and puts in a fragment
 * chosen by the configuration's type and platform. onCreate parses the intent, inflates the
 * layout, binds the views, wires the back and retry buttons, and then calls reset, which sets the
 * title and starts the fetch. onNewIntent reruns parsing and reset, so a reused instance reloads
 * with the new extras. The loading and error layouts are kept mutually exclusive by the fetch
 * callbacks and by changeLoading and changeError, which the shown fragment calls back into.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdLoadingView;
import unnamed.AdViewHolder;
import unnamed.AppLog;
import unnamed.Callbacks;
import unnamed.ContentLoaderFactory;
import unnamed.SceneModuleRegistry;
import unnamed.StringDecoder;
import unnamed.TextConfig;
import unnamed.ViewUtils;

/**
 * Implements AdLoadingView so the fragment it hosts can drive this activity's loading and error
 * layouts instead of its own.
 */
public class ContentActivity extends BaseActivity implements AdLoadingView {
    /**
     * Null when the extra is absent; reset then leaves the action bar's existing title alone.
     */
    private String mTitle;
    /**
     * Without a non-empty id, reset issues no request at all.
     */
    private String mContentId;
    private CommonActionBar mActionBar;

    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Passed to the network controller and also copied onto the returned config, so the hosted
     * fragment sees the same session as the request that produced it.
     */
    private String mSessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Parsing needs no views, but initSetup must come after initView, because it attaches
        // listeners to mActionBar and mLayoutError and its reset call sets the title.
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onNewIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        // The new extras must be parsed before reset, or reset would reload the previous id; with
        // an empty id the previously shown fragment simply stays.
        parseData(intent);
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void initData() {
        long startTime = System.currentTimeMillis();
        parseData(getIntent());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void initView() {
        long startTime = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void parseData(Intent intent) {
        long startTime = System.currentTimeMillis();

        // A null intent leaves all three fields as they were, so a following reset works with the
        // old values.
        if (intent == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // getStringExtra returns null for a missing key, and reset treats that like an empty
        // string through TextUtils.isEmpty.
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void reset() {
        long startTime = System.currentTimeMillis();
        // The title and the load are independent: a title with no id changes only the action bar.
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void initSetup() {
        long startTime = System.currentTimeMillis();
        // The back arrow just finishes this activity; no state is saved.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870243L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Retry reissues the request with the current mContentId and mSessionId through a fresh
        // controller.
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Called last so both listeners are in place before the first request can complete and
        // show the error view.
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void loadDataFromNetwork() {
        long startTime = System.currentTimeMillis();
        // The error view is hidden and the loading view shown first; each result path below flips
        // them back.
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);

        // A new controller per request; the session id has to be set on it before requestData
        // sends.
        ContentNetworkController controller = new ContentNetworkController(ContentActivity.this);
        controller.setSessionId(mSessionId);
        // The chained calls register both listeners before requestData fires, so a fast response
        // cannot be missed.
        controller.getContentConfig(mContentId)
                .setSuccessListener(new Callbacks.ResponseCallback<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig config) {
                        long startTime = System.currentTimeMillis();

                        // A successful response with no body is handled exactly like a network
                        // failure: loading is hidden and the retry view is shown.
                        if (config == null) {
                            ViewUtils.hide(mLayoutLoading);
                            ViewUtils.show(mLayoutError);

                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                        // Copied before showContent so the config handed to the fragment carries
                        // the session.
                        config.setSessionId(mSessionId);

                        showContent(config);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(new Callbacks.ErrorCallback() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        long startTime = System.currentTimeMillis();
                        ViewUtils.hide(mLayoutLoading);
                        ViewUtils.show(mLayoutError);

                        // The Volley error is logged after the retry view is shown.
                        AppLog.logException(e);

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .requestData();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void changeLoading(int state) {
        // Error is always hidden first, so loading and error never show together; any state other
        // than VISIBLE, such as GONE or INVISIBLE, hides loading.
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);

        if (state == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void changeError(int state) {
        long startTime = System.currentTimeMillis();
        // Mirror of changeLoading: loading is always hidden, and error is shown only for VISIBLE.
        ViewUtils.hide(mLayoutLoading);

        if (state == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void showContent(ContentConfig config) {
        long startTime = System.currentTimeMillis();

        // Same null handling as the success callback, so a null config ends on the retry view
        // whichever way it arrives.
        if (config == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;

        // Dispatch is on the type and platform strings: INFO with BAIDU gets
        // ContentBaiduInfoFragment, HOT_SEARCH with BAIDU gets a loader-made fragment, and every
        // other combination only logs the type and adds no fragment.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                // The whole config travels to the fragment as a Serializable argument, session id
                // included.
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);
                // Loading is not hidden here; this activity is handed to the fragment as its
                // AdLoadingView, leaving the fragment to call changeLoading or changeError.
                fragment.setLoading(this);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // The response can arrive after onSaveInstanceState, where commit would throw
                // IllegalStateException; this variant accepts that the change may be lost on
                // restore.
                transaction.commitAllowingStateLoss();
            } else {
                AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The loader comes from the registry's ContentLoaderFactory module and gets this
                // activity, a TextConfig keyed by contentPosId, and the full config.
                TextConfig textConfig = TextConfig.builder(contentPosId).build();
                Fragment fragment = SceneModuleRegistry.getModule(ContentLoaderFactory.class).createLoader(this, textConfig, config).createFragment(String.valueOf(1090));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // If the fragment can report its own loading state it takes over the loading view;
                // otherwise loading is hidden right after the commit, since nothing else would
                // clear it.
                if (fragment instanceof AdViewHolder) {
                    ((AdViewHolder) fragment).setLoading(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870245L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        // The back button listener from initSetup ends up here.
        super.finish();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870244L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
