/*
 * Wraps one AdRequest. init lazily builds a single AdLoadManager2 and registers a callback that
 * forwards load, show, click, close and video events to the request's listener. load posts the
 * manager's prepareLoad to the main thread, and show hands the stored activity to the manager.
 * paused and stopped are only flags read by isPaused. destroyed is final: once set, load, show and
 * init do nothing. Many public methods just delegate to another, sometimes under a name that
 * suggests something else.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 一个广告请求的控制器：按 {@link AdRequest} 的广告位交给加载管理器 {@link AdLoadManager2} 加载，
 * 加载好后展示，并把加载器的回调转给请求方的 {@link AdListener2}。
 */
public class AdController {

    /**
     * Never null: the constructor substitutes an empty request.
     */
    private final AdRequest adRequest;
    /**
     * Created by init and set to null by destroy. Null means the manager was never built or has
     * been released.
     */
    private AdLoadManager2 loadManager;
    private boolean paused;
    private boolean stopped;
    /**
     * Once true it stays true, because nothing clears it.
     */
    private boolean destroyed;

    public AdController(AdRequest adRequest) {
        // A null request becomes a fresh AdRequest, so every method can use adRequest without
        // checks.
        this.adRequest = adRequest != null ? adRequest : new AdRequest();
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdListener(AdListener2 adListener) {
        adRequest.setAdListener(adListener);
    }

    /** 创建加载管理器，并把加载回调转给请求方 */
    public void init() {
        // Calling init twice keeps the existing manager and callback. A destroyed controller never
        // builds a new one, which is why load after destroy does nothing.
        if (loadManager != null || destroyed) {
            return;
        }
        // Uses the activity when set, else the plain context.
        Context context = adRequest.getActivity() != null ? adRequest.getActivity() : adRequest.getContext();
        loadManager = new AdLoadManager2(context, new TextHolder(adRequest.getPositionId()));
        // The listener is fetched on every event rather than captured here. A listener set after
        // init still receives events, and a null listener simply drops them.
        loadManager.addCallback(new AdListener5() {
            @Override
            public void onAdLoaded() {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String message) {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onAdFailed(message);
                }
            }

            @Override
            public void onAdShowed() {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onVideoFinished() {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onVideoFinished();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdListener2 listener = adRequest.getAdListener();
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
    }

    /** 预加载：只加载，不展示 */
    public void preload() {
        load();
    }

    /** 加载在主线程稍后开始：调用方（{@link AdManager#loadAdWithTimeout}）在 load() 返回后才计超时，加载的结果要在那之后到，才能撤下超时 */
    public void load() {
        if (destroyed) {
            return;
        }
        // init runs first so loadManager is non-null when the method reference below binds it. The
        // posted task then holds that manager even if the field is cleared later.
        init();
        DelayedTaskRunner.post(loadManager::prepareLoad);
    }

    public boolean isReady() {
        // False before init, after destroy, or while the manager reports not ready.
        return loadManager != null && !destroyed && loadManager.isReady();
    }

    /** 展示前：恢复被暂停、停止的状态 */
    public void beforeShow() {
        // Only clears the two flags. The manager is not touched.
        paused = false;
        stopped = false;
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        // A null activity leaves the previously stored one in place.
        if (activity != null) {
            adRequest.setActivity(activity);
        }
        // With no manager yet (show before load or init), the listener gets a failure with a null
        // message. The cast selects onAdFailed(String) over the StatusInfo overload, since a bare
        // null would be ambiguous.
        if (loadManager == null) {
            AdListener2 listener = adRequest.getAdListener();
            if (listener != null) {
                listener.onAdFailed((String) null);
            }
            return;
        }
        loadManager.showAdAsyncNoCallback(activity);
    }

    /** 展示广告，同 {@link #show(Activity)} */
    public void display(Activity activity) {
        show(activity);
    }

    /** 这个广告的请求参数 */
    public AdRequest getParams() {
        return adRequest;
    }

    /** 隐藏广告：收起广告所在的容器 */
    public void hide() {
        // Prefers getContainer, falling back to getAdContainer. With neither set, nothing happens.
        ViewGroup container = adRequest.getContainer() != null ? adRequest.getContainer() : adRequest.getAdContainer();
        if (container != null) {
            // GONE only hides the container. Its views and the load manager remain.
            container.setVisibility(View.GONE);
        }
    }

    /** 关闭广告：移除广告视图并销毁 */
    public void dismiss() {
        ViewGroup container = adRequest.getContainer() != null ? adRequest.getContainer() : adRequest.getAdContainer();
        if (container != null) {
            // The views are removed before destroy, so the container is emptied and the controller
            // becomes unusable.
            container.removeAllViews();
        }
        destroy();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isPaused() {
        // A stopped controller also counts as paused. resume and beforeShow clear both flags.
        return paused || stopped;
    }

    public void destroy() {
        destroyed = true;
        if (loadManager != null) {
            // The manager is released through the static helper and then dropped, so isReady,
            // getAdInfo and getSourceInfo all see null afterwards.
            AdLoadManager2.releaseResources(loadManager);
            loadManager = null;
        }
    }

    /** 当前加载器的广告信息：广告位、广告源、形式、平台与价格 */
    public AdInfo2 getAdInfo() {
        // Null when there is no manager or it has no current loader.
        AdLoader loader = loadManager != null ? AdLoadManager2.getCurrentLoader(loadManager) : null;
        if (loader == null) {
            return null;
        }
        AdInfo2 adInfo = new AdInfo2();
        adInfo.setPositionId(loader.getPositionId());
        adInfo.setSourceId(loader.getSourceId());
        AdSourceType sourceType = loader.getSourceType();
        // Maps by enum constant name, and a null type becomes OTHER. A loader type with no
        // same-named AInfoAdSourceType makes valueOf throw IllegalArgumentException.
        adInfo.setSourceType(sourceType != null ? AInfoAdSourceType.valueOf(sourceType.name()) : AInfoAdSourceType.OTHER);
        adInfo.setAdPlatform(loader.getPlatform());
        adInfo.setEcpm(loader.getEcpm());
        // The loader itself is attached only once it reports loaded. Otherwise loadedAd stays
        // null.
        adInfo.setLoadedAd(loader.isLoaded() ? loader : null);
        return adInfo;
    }

    /** 这个广告的请求，同 {@link #getAdRequest()} */
    public AdRequest getRequest() {
        return adRequest;
    }

    /** 在页面上展示加载好的广告，同 {@link #show(Activity)}（子类按请求的容器与视图工厂展示） */
    public void loadAd(Activity activity, AdRequest request) {
        // The request argument is not used. Only the activity reaches show.
        show(activity);
    }

    /** 以这个页面加载广告 */
    public void pauseAd(Activity activity) {
        // Despite its name, this loads: it stores a non-null activity, calls load, and never sets
        // paused.
        if (activity != null) {
            adRequest.setActivity(activity);
        }
        load();
    }

    /** 同 {@link #isReady()} */
    public boolean isAdReady() {
        return isReady();
    }

    /** 同 {@link #resume()} */
    public void resumeAd() {
        resume();
    }

    /** 重新加载，同 {@link #load()} */
    public void showAd() {
        // Despite its name, this does not show. It only starts a load.
        load();
    }

    /** 同 {@link #stop()} */
    public void releaseAd() {
        // Only sets stopped. The manager is kept.
        stop();
    }

    /** 释放加载器，同 {@link #destroy()} */
    public void hideAd() {
        // Destroys the controller permanently and does not hide the container. hide does that.
        destroy();
    }

    /** 之后以这个页面加载与展示 */
    public void destroyAd(Activity activity) {
        // Only stores a non-null activity. Nothing is destroyed.
        if (activity != null) {
            adRequest.setActivity(activity);
        }
    }

    /** 同 {@link #pause()} */
    public void preloadAd() {
        // Only sets paused. No load is started.
        pause();
    }

    /** 加载，同 {@link #load()} */
    public void showAdWhenReady() {
        load();
    }

    /** 当前加载器的广告源 */
    public BaseAdLoader getSourceInfo() {
        // Null before init or after destroy.
        return loadManager != null ? loadManager.getLoaderData() : null;
    }
}
