/*
 * Hosts a Baidu content feed (a CpuAdView wrapped in CpuAdWrapper) inside a plain FrameLayout.
 * Loading starts only once both the container view and the TextConfig exist: loadInfo stores the
 * params and loads if the view exists, and onCreateView creates the view and loads if params were
 * stored, so the two may be called in either order. nativeLoadInfo takes the ContentConfig from
 * the fragment arguments or fetches it with ContentNetworkController, then loadInfoView builds the
 * wrapper and attaches its view. Lifecycle, back-key and data requests are forwarded to the
 * wrapper, and loading and error display are relayed to an outer AdLoadingView.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdLoadingView;
import unnamed.AdViewHolder;
import unnamed.Callbacks;
import unnamed.ContentRequest;
import unnamed.ContentViewProvider;
import unnamed.CpuAdWrapper;
import unnamed.ContentDataListener;
import unnamed.ReportUtils;
import unnamed.StringDecoder;
import unnamed.TextConfig;

public final class BaiduInfoFragment extends Fragment implements AdViewHolder, AdLoadingView, ContentViewProvider {

    /**
     * Created in onCreateView and null before it, which is why loadInfo defers loading until the
     * view exists.
     */
    private ViewGroup mContentView;
    /**
     * Kept so that a loadInfo call made before onCreateView can still start loading once the view
     * is created.
     */
    private TextConfig mParams;
    /**
     * The channel from the arguments takes precedence; only when it is empty does loadInfoView
     * derive one from the config.
     */
    private String mChannel;
    /**
     * Built lazily on the first loadInfoView and null until then, so every forwarding method
     * checks it first.
     */
    private CpuAdWrapper mAdLayout;
    /**
     * Outer view that receives loading and error changes; while it is null those changes are
     * silently dropped.
     */
    private AdLoadingView mLoadingView;
    /**
     * The last config given to loadInfoView, attached to the report event sent by requestData.
     */
    private ContentConfig mConfig;

    /**
     * Expects mContentView to be set. The wrapper is created only once, but createView and addView
     * run on every call.
     */
    private void loadInfoView(TextConfig params, ContentConfig config) {
        long zeroStartTime = System.currentTimeMillis();
        mConfig = config;
        // Later calls keep the first ContentRequest even when a different config arrives; only
        // mConfig is updated.
        if (mAdLayout == null) {
            if (TextUtils.isEmpty(mChannel)) {
                // For example, a config whose channel id is 1022 yields the channel "1022". A null
                // config leaves mChannel null.
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            mAdLayout = new CpuAdWrapper(new ContentRequest(params, config, mChannel));
        }
        // Uses the container's context, so onCreateView must already have run.
        View infoView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(FrameLayout.INVISIBLE);
        } else {
            // Hands this fragment to the wrapper as its AdLoadingView; the fragment's
            // changeLoading and changeError then pass display changes on to mLoadingView.
            mAdLayout.setLoading(this);
        }
        // The feed view fills the whole container.
        mContentView.addView(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void nativeLoadInfo(@NonNull final TextConfig params) {
        long zeroStartTime = System.currentTimeMillis();
        ContentConfig info = null;
        // Arguments are read fresh on each call. mChannel is overwritten from the bundle and
        // becomes null if that key is absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            info = (ContentConfig) bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mChannel = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The network is used only when the arguments carry no config. The request is keyed by
        // params.getTag(), and loadInfoView runs later, from the success callback.
        if (info == null) {
            ContentNetworkController controller = new ContentNetworkController(mContentView.getContext());
            controller.getContentConfig(params.getTag()).setSuccessListener(new Callbacks.ResponseCallback() {

                public void onSuccess(ContentConfig config) {
                    long successStartTime = System.currentTimeMillis();
                    loadInfoView(params, config);
                    long successEndTime = System.currentTimeMillis();
                    long successDuration = successEndTime - successStartTime;
                    if (successDuration > 1716171876758L) {
                        System.out.println(successDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResponse(Object response) {
                    long responseStartTime = System.currentTimeMillis();
                    onSuccess((ContentConfig) response);
                    long responseEndTime = System.currentTimeMillis();
                    long responseDuration = responseEndTime - responseStartTime;
                    if (responseDuration > 1716171876758L) {
                        System.out.println(responseDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).setErrorListener(new Callbacks.ErrorCallback() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    long errorStartTime = System.currentTimeMillis();
                        // On failure, the error state is shown and the style listener, if any, is
                        // told; VolleyError.getMessage() may be null.
                        changeError(FrameLayout.VISIBLE);
                        ContentDataListener listener = params.getStyle();
                        if (listener != null) {
                            listener.onLoadedError(error.getMessage());
                        }
                    long errorEndTime = System.currentTimeMillis();
                    long errorDuration = errorEndTime - errorStartTime;
                    if (errorDuration > 1716171876758L) {
                        System.out.println(errorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).requestData();
        } else {
            // A config from the arguments skips the network and builds the view synchronously.
            loadInfoView(params, info);
        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int display) {
        long zeroStartTime = System.currentTimeMillis();
        if (mLoadingView != null) {
            mLoadingView.changeError(display);
        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int display) {
        long zeroStartTime = System.currentTimeMillis();
        if (mLoadingView != null) {
            mLoadingView.changeLoading(display);
        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public CpuAdView getContentView() {
        long zeroStartTime = System.currentTimeMillis();
        CpuAdView cpuAdView = mAdLayout == null ? null : mAdLayout.getCpuAdView();
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuAdView;
    }

    /**
     * Public entry point. A null params value replaces any stored params, and nothing loads.
     */
    public void loadInfo(TextConfig params) {
        long zeroStartTime = System.currentTimeMillis();
        mParams = params;
        if (mContentView != null && mParams != null) {

            nativeLoadInfo(mParams);

        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long zeroStartTime = System.currentTimeMillis();
        // A new container is made every time the view is created, while mAdLayout and its settings
        // persist across view recreation.
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {

            nativeLoadInfo(mParams);
        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        long zeroStartTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.destroy();
        }
        super.onDestroy();
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fragment does not receive key events itself, so the host must call this. It returns true
     * only when the wrapper exists and consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long zeroStartTime = System.currentTimeMillis();
        boolean returnBoolean = mAdLayout != null && mAdLayout.handleBackKey(keyCode, event);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBoolean;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long zeroStartTime = System.currentTimeMillis();
        // super.onPause runs before the wrapper pauses, followed by the analytics pause hook.
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long zeroStartTime = System.currentTimeMillis();
        // Mirrors onPause: the fragment resumes first, then the wrapper, then analytics.
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.resume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestData() {
        long zeroStartTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.requestAd();
            ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentConfig(mConfig).send();
        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(AdLoadingView loadingView) {
        long zeroStartTime = System.currentTimeMillis();
        this.mLoadingView = loadingView;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long zeroStartTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long zeroStartTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long zeroStartTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long zeroStartEnd = System.currentTimeMillis();
        long zeroStartInt = zeroStartEnd - zeroStartTime;
        if (zeroStartInt > 1716171876759L) {
            System.out.println(zeroStartInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
