/*
 * Wraps a content-feed CpuAdView from the Baidu ads SDK and exposes it as an AdViewHolder.
 * createView builds a FrameLayout container and calls loadAd, which creates the CpuAdView from the
 * ContentRequest's app id, channel id and request params, starts requestData and adds the view to
 * the container. An anonymous status listener turns SDK callbacks into loading-view state changes,
 * ReportUtils events and ClickReporter reports keyed by the ad id, and passes them on to the
 * request's ContentAdEvent listener when one is set. pause, resume, requestAd, handleBackKey and
 * destroy forward to the view and do nothing until createView has run.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

/**
 * Holds one request's view state; the inner listener reaches the outer fields only through the
 * static accessors below, passing CpuAdWrapper.this.
 */
public final class CpuAdWrapper implements unnamed.AdViewHolder {
    private static final String logTag = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Supplies the SDK constructor arguments, the ad id attached to every report and the optional
     * event listener; callbacks re-read it on each event.
     */
    private final ContentRequest adInfo;
    /**
     * Null until createView runs; loadAd attaches the ad view only when this is already set.
     */
    private FrameLayout container;
    private CpuAdView cpuAdView;
    /**
     * Optional and set through setLoading; callbacks read it at event time and skip it when null,
     * so it may be set before or after the ad loads.
     */
    private AdLoadingView loadingListener;
    /**
     * Set to true by each loadAd and cleared after the first content impression, so only that
     * impression sends the extra report.
     */
    private boolean awaitingReport;

    public CpuAdWrapper(ContentRequest adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression; the inner
     * listener uses it to clear the flag.
     */
    public static boolean setAwaitingReport(CpuAdWrapper wrapper, boolean value) {
        // Every method reads the clock around its body and prints the elapsed milliseconds only
        // when they exceed the fixed constant; the check never changes a result.
        long startTime = System.currentTimeMillis();
        wrapper.awaitingReport = value;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Gives the anonymous listener access to the private final request.
     */
    public static ContentRequest getAdInfo(CpuAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        ContentRequest info = wrapper.adInfo;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Read by onContentImpression to decide whether the extra first-impression report is still
     * owed.
     */
    public static boolean getAwaitingReport(CpuAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        boolean awaiting = wrapper.awaitingReport;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return awaiting;
    }

    /**
     * Callers compare the result with null before use, because setLoading may never have been
     * called.
     */
    public static AdLoadingView getLoadingListener(CpuAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdLoadingView listener = wrapper.loadingListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Expects container to be set already, which createView ensures; otherwise the view is created
     * and requested but never shown.
     */
    private void loadAd(Context context) {
        long startTime = System.currentTimeMillis();
        {
            // Cleared by onContentImpression; requestAd does not set it again, so only a fresh
            // load earns another extra report.
            awaitingReport = true;
            // Built before the CpuAdView because the SDK constructor takes the listener, and every
            // callback it receives goes through these methods.
            CpuAdView.CpuAdViewInternalStatusListener statusListener = new CpuAdView.CpuAdViewInternalStatusListener() {
                @Override
                public void onLpContentStatus(Map<String, Object> status) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onContentImpression(String time) {
                    long startTime = System.currentTimeMillis();
                    {
                        // Content and ad impressions both move the loading view to state 4 before
                        // any reporting.
                        if (unnamed.CpuAdWrapper.getLoadingListener(unnamed.CpuAdWrapper.this) != null) {
                            unnamed.CpuAdWrapper.getLoadingListener(unnamed.CpuAdWrapper.this).changeLoading(4);
                        }
                        unnamed.AppLog.logMessage(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
                        // Defaults to 1 so a time that Integer.parseInt rejects, null included,
                        // still counts as one impression.
                        int count = 1;
                        try {
                            // For example, "3" gives three reports in the loop below, plus the
                            // extra one if this is the first impression, four in total; "0" or a
                            // negative value makes the loop send nothing.
                            count = Integer.parseInt(time);
                        } catch (Exception e) {
                        }
                        // The first impression after loading is reported once more, then once per counted impression.
                        if (unnamed.CpuAdWrapper.getAwaitingReport(unnamed.CpuAdWrapper.this)) {
                            unnamed.ReportUtils.newEvent(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withAdId(getAdInfo(unnamed.CpuAdWrapper.this).getAdId()).send();
                            unnamed.CpuAdWrapper.setAwaitingReport(unnamed.CpuAdWrapper.this, false);
                        }
                        // Sends one event per counted impression, each built fresh with the
                        // current ad id.
                        for (int i = 0; i < count; ++i) {
                            unnamed.ReportUtils.newEvent(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withAdId(getAdInfo(unnamed.CpuAdWrapper.this).getAdId()).send();
                        }
                        // The listener receives the raw time string, not the parsed count, and
                        // only after all reports have been sent.
                        ContentAdEvent eventListener = getAdInfo(unnamed.CpuAdWrapper.this).getEventListener();
                        if (eventListener != null) {
                            eventListener.onContentImpression(time);
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onContentClick() {
                    long startTime = System.currentTimeMillis();
                    {
                        // A content click both sends a ReportUtils event and calls ClickReporter,
                        // in that order, before forwarding.
                        unnamed.AppLog.logMessage(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        unnamed.ReportUtils.newEvent(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withAdId(getAdInfo(unnamed.CpuAdWrapper.this).getAdId()).send();
                        unnamed.ClickReporter.report(getAdInfo(unnamed.CpuAdWrapper.this).getAdId());
                        unnamed.ContentAdEvent eventListener = getAdInfo(unnamed.CpuAdWrapper.this).getEventListener();
                        if (eventListener != null) {
                            eventListener.onContentClick();
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    {
                        // Unlike onContentClick, an ad click goes only to ClickReporter and sends
                        // no ReportUtils event.
                        unnamed.AppLog.logMessage(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        unnamed.ClickReporter.report(getAdInfo(unnamed.CpuAdWrapper.this).getAdId());
                        ContentAdEvent eventListener = getAdInfo(unnamed.CpuAdWrapper.this).getEventListener();
                        if (eventListener != null) {
                            eventListener.onAdClick();
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdImpression(String time) {
                    long startTime = System.currentTimeMillis();
                    {
                        if (unnamed.CpuAdWrapper.getLoadingListener(unnamed.CpuAdWrapper.this) != null) {
                            unnamed.CpuAdWrapper.getLoadingListener(unnamed.CpuAdWrapper.this).changeLoading(4);
                        }
                        unnamed.AppLog.logMessage(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
                        ContentAdEvent eventListener = getAdInfo(unnamed.CpuAdWrapper.this).getEventListener();
                        if (eventListener != null) {
                            eventListener.onAdImpression(time);
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExitLp() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void loadDataError(String error) {
                    long startTime = System.currentTimeMillis();
                    {
                        unnamed.AppLog.logErrorWithTag(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                        if (unnamed.CpuAdWrapper.getLoadingListener(unnamed.CpuAdWrapper.this) != null) {
                            unnamed.CpuAdWrapper.getLoadingListener(unnamed.CpuAdWrapper.this).changeError(0);
                        }
                        ContentAdEvent eventListener = getAdInfo(unnamed.CpuAdWrapper.this).getEventListener();
                        if (eventListener != null) {
                            eventListener.loadDataError(error);
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171876760L) {
                        System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // Replaces any earlier view reference, so later lifecycle calls act only on the newest
            // view.
            cpuAdView = new CpuAdView(context, adInfo.getAppId(), adInfo.getChannelId(), adInfo.getRequestParam(), statusListener);
            // Starts the request before the view is attached; results arrive later through
            // statusListener.
            cpuAdView.requestData();
            // Skips attaching when no container exists yet, which is possible only if loadAd runs
            // before createView.
            if (container != null) {
                container.addView(cpuAdView);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(AdLoadingView adLoading) {
        long startTime = System.currentTimeMillis();
        {
            this.loadingListener = adLoading;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the SDK view's own pause handling; a no-op before createView.
     */
    public void pause() {
        long startTime = System.currentTimeMillis();
        {
            if (cpuAdView != null) {
                cpuAdView.onPause();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counterpart of pause, forwarded only when a view exists.
     */
    public void resume() {
        long startTime = System.currentTimeMillis();
        {
            if (cpuAdView != null) {
                cpuAdView.onResume();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until createView has run.
     */
    public CpuAdView getCpuAdView() {
        long startTime = System.currentTimeMillis();
        CpuAdView view = cpuAdView;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Re-requests data on the existing view without creating a new one or setting awaitingReport
     * again.
     */
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        {
            if (cpuAdView != null) {
                cpuAdView.requestData();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when no view exists; otherwise returns whatever the SDK view reports for the
     * back key.
     */
    public boolean handleBackKey(int keyCode, KeyEvent keyEvent) {
        long startTime = System.currentTimeMillis();
        boolean handled = cpuAdView != null && cpuAdView.onKeyBackDown(keyCode, keyEvent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    /**
     * Forwards to the SDK view's onDestroy when a view exists; the container is left unchanged.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        {
            if (cpuAdView != null) {
                cpuAdView.onDestroy();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171876760L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call makes a new container and a new CpuAdView, replacing both fields, and returns a
     * container that already holds the requested view.
     */
    public View createView(Context context) {
        long startTime = System.currentTimeMillis();
        {
            // Must come before loadAd so the new ad view is added to this container.
            container = new FrameLayout(context);
            loadAd(context);
            {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171876760L) {
                    System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return container;
            }
        }
    }
}
