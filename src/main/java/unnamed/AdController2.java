/*
 * Wraps an AdLoadManager2 engine for one ad slot and passes its events on to an optional main
 * listener and any number of extra listeners. The constructor builds a forwarding listener and
 * hands it to the engine. For each forwarded event, mainListener is called first, then each added
 * listener in the order it was added. onAdData, onAdImpression and onAdRenderError are consumed
 * here and reach no one. loadAd and reloadAd submit this controller to the AdPreloadManager
 * singleton, and on a false answer they post the engine's prepareLoad through DelayedTaskRunner;
 * the other public methods delegate straight to the engine.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 广告控制器
 */
public class AdController2 {
    /**
     * A CopyOnWriteArrayList lets addListener run during a dispatch, since each loop walks a
     * snapshot; a listener added mid-dispatch only gets later events.
     */
    private final List<AdListener4> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set to true by loadAd and to false by reloadAd, before the preload answer arrives, so it
     * records which of the two ran last rather than any engine result.
     */
    private boolean adLoaded = false;
    /**
     * May be null; events read it through AdController2.this at the time they fire, so
     * setMainListener takes effect from the next event.
     */
    private AdListener4 mainListener;

    /**
     * Created last in the constructor, after the forwarding listener that refers to it in
     * onAdFailed and onAdLoaded.
     */
    private final AdLoadManager2 adEngine;

    /**
     * Starts from a fresh AdRequestState and no main listener.
     */
    public AdController2(Context context, @NonNull TextHolder holder) {
       this(context, holder, new AdRequestState(),null);
    }

    /**
     * No main listener; one can be supplied later through setMainListener.
     */
    public AdController2(Context context, @NonNull TextHolder holder,
            AdRequestState adRequestState) {
       this(context, holder,adRequestState,null);
    }

    public AdController2(Context context, @NonNull TextHolder holder,
            AdRequestState adRequestState,  AdListener4 mainListener) {
        // Assigned before the engine exists, so the listener is in place for the first event the
        // engine reports.
        this.mainListener=mainListener;
        // 创建广告引擎实例，事件转发给主监听和所有附加监听
        AdListener4 listener = new AdListener4() {
            @Override
            public void onAdData(ApiResult adData) {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdExposed() {
                // The null check lets a controller run with only added listeners, or with none.
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdExposed();
                for (AdListener5 l : listeners) l.onAdExposed();
            }
            @Override
            public void onAdRenderError(ApiResult error) {

            }

            @Override
            public void onAdResumed() {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdResumed();
                for (AdListener5 l : listeners) l.onAdResumed();
            }

            @Override
            public void onAdPaused() {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdPaused();
                for (AdListener5 l : listeners) l.onAdPaused();
            }

            @Override
            public void onAdError(ApiResult error) {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdError(error);
                for (AdListener4 l : listeners) l.onAdError(error);
            }

            @Override
            public void onAdDismissed() {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdDismissed();
                for (AdListener5 l : listeners) l.onAdDismissed();
            }

            @Override
            public void onAdClicked() {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdClicked();
                for (AdListener5 l : listeners) l.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdClosed();
                for (AdListener5 l : listeners) l.onAdClosed();
            }

            @Override
            public void onAdFailed(String reason) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdFailed(reason);
                for (AdListener5 l : listeners) l.onAdFailed(reason);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onAdLoaded();
                for (AdListener5 l : listeners) l.onAdLoaded();
            }

            @Override
            public void onSkippedVideo() {
                if (AdController2.this.mainListener != null) AdController2.this.mainListener.onSkippedVideo();
                for (AdListener5 l : listeners) l.onSkippedVideo();
            }
        };
        // The engine gets only the forwarding listener, so callers never register with it
        // directly.
        adEngine = new AdLoadManager2(context, holder, adRequestState, listener);
    }

    public void loadAd() {
        adLoaded = true;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // The callback only acts on false. In that case prepareLoad is queued on DelayedTaskRunner
        // instead of being run inside onResult.
        AdPreloadManager.getInstance().submitRequest(this,new  Callback2<Boolean>(){
            @Override
            public void onResult(Boolean result) {
                if (result) {
                   StringDecoder.decode(new byte[]{},
                           new byte[]{});
                   String log = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String log = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    DelayedTaskRunner.post(adEngine::prepareLoad);
                }
            }
        });
    }

    public AdLoader getAdLoader() {
        // Static accessor on AdLoadManager2, given this controller's engine.
        return AdLoadManager2.getCurrentLoader(adEngine);
    }

    public void showAd(Activity activity, AdRequestState adOptions) {
        // Passes -1 as the second argument, as showAdOn does, along with the caller's request
        // options.
        adEngine.showAdAsync(activity, -1, adOptions);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void pauseAd() {
        adEngine.pause();
    }

    public void setMainListener(AdListener4 mainListener) {
        this.mainListener = mainListener;
    }

    public void resumeAd() {
        adEngine.resume();
    }

    public void destroyAd() {
        adEngine.destroy();
    }

    // 广告事件监听
    public void addListener(AdListener4 listener) {
        // Duplicates are kept, so a listener added twice is called twice per event, and nothing
        // here removes one.
        listeners.add(listener);
    }

    public void reloadAd() {
        // Apart from clearing adLoaded instead of setting it, this follows the same preload path
        // as loadAd.
        adLoaded = false;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdPreloadManager.getInstance().submitRequest(this,new  Callback2<Boolean>(){
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String log = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String log = adEngine.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    DelayedTaskRunner.post(adEngine::prepareLoad);
                }
            }
        });
    }

    public void stopAd() {
        adEngine.stop();
    }
    
    /**
     * 获取广告请求配置
     */
    public AdRequestState getAdOptions() {
        return adEngine.getRequestState();
    }
    
    /**
     * 绑定Activity到广告引擎
     *
     * @param activity 当前页面的Activity引用
     */
    public void bindActivity(Activity activity) {
        adEngine.bindActivity(activity);
    }

    /**
     * 获取广告位置名称
     */
    public String getAdTag() {
        return adEngine.getPositionKey();
    }

    // 在指定Activity中显示广告
    public void showAdOn(Activity activity) {
        // Unlike showAd, this goes through requestAd and takes no request options.
        adEngine.requestAd(activity,-1);
    }
    
    /**
     * 获取广告配置信息
     *
     * @return 广告配置对象
     */
    public AdConfig3 getAdSettings() {
        return adEngine.getLoaderConfig();
    }
    
    /**
     * 释放广告资源
     */
    public void releaseAd() {
        // Static call on AdLoadManager2, given this controller's engine.
        AdLoadManager2.releaseResources(adEngine);
    }
    
}
