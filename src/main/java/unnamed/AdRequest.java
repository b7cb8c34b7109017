/*
 * The class is a mutable bag of request settings with plain getters and setters. Its only logic is
 * aliasing: setPosition, getAdPosition and getAdUnitId all read or write positionId. Nothing is
 * copied or checked on set, so the activity, the three containers and the listener are held by
 * reference for as long as the request lives. There is no synchronization, so all fields should be
 * filled before the request is handed to code on another thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 一次广告请求：广告位、投放场景、展示页面与容器、回调；广告控制器按它加载和展示广告。
 */
public class AdRequest {

    /** 页面或应用上下文 */
    private Context context;
    /** 展示广告的页面 */
    private Activity activity;
    /** 广告位ID */
    private String positionId;
    /** 请求方给的广告标识（网页桥等按它找回请求） */
    private String adId;
    /** 平台广告位ID */
    private String slotId;
    /** 投放位置（同一广告位下的不同场景取值） */
    private String placement;
    /** 场景 */
    private String scene;
    /** 广告视图的容器 */
    private ViewGroup container;
    /** 网页桥等外部提供的广告容器 */
    private ViewGroup adContainer;
    /** 横幅广告容器 */
    private ViewGroup bannerContainer;
    /** 加载与展示回调 */
    private AdListener2 adListener;
    /** 创建后是否自动加载 */
    private boolean autoLoad;
    /** 期望价格（元，字符串） */
    private String ecpm;
    /** 加载是否限时（超时按加载失败处理） */
    private boolean timeoutEnabled;
    /** 展示时是否带动画 */
    private boolean animate;
    /** 请求方自己的原生广告布局 */
    private AdViewFactory viewFactory;
    /** 只要新加载的广告 */
    private boolean ready;
    /** 激励、全屏视频展示时盖上接住返回键的窗口 */
    private boolean dialogEnabled;
    /** 正在因返回键关闭广告页 */
    private boolean dismissing;

    /**
     * Every field starts as null or false. For example, isReady, isDialogEnabled, isAutoLoad and
     * isTimeoutEnabled all return false on a new request.
     */
    public AdRequest() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * setPositionId and setPosition write the same field, so the later call wins. For example,
     * setPositionId("a") followed by setPosition("b") makes getPositionId, getAdPosition and
     * getAdUnitId all return "b".
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    /**
     * container, adContainer and bannerContainer are independent fields; setting one never fills
     * the others.
     */
    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public AdListener2 getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * The price is stored as given, with no parsing or range check, so a non-numeric string passes
     * through unchanged to whoever reads it.
     */
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public boolean isTimeoutEnabled() {
        return timeoutEnabled;
    }

    public void setTimeoutEnabled(boolean timeoutEnabled) {
        this.timeoutEnabled = timeoutEnabled;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    /** 设置广告位，等同 {@link #setPositionId(String)} */
    public void setPosition(String position) {
        this.positionId = position;
    }

    /** 广告位，等同 {@link #getPositionId()} */
    public String getAdPosition() {
        return positionId;
    }

    /** 广告位，等同 {@link #getPositionId()} */
    public String getAdUnitId() {
        return positionId;
    }

    /** 请求方自己的原生广告布局，没有时用广告样式自带的 */
    public AdViewFactory getViewFactory() {
        return viewFactory;
    }

    /** 是否只要新加载的广告（不取预加载池里的） */
    public boolean isReady() {
        return ready;
    }

    /** 激励、全屏视频展示时是否盖上接住返回键的窗口（{@link RewardDialog}） */
    public boolean isDialogEnabled() {
        return dialogEnabled;
    }

    /** 正在因返回键关闭广告页 */
    public void setDismissing(boolean dismissing) {
        this.dismissing = dismissing;
    }

    @Override
    public String toString() {
        // Only ids and scene values are printed; context, activity, containers and listener are
        // left out of log output.
        return "AdRequest{positionId=" + positionId + ", placement=" + placement + ", scene=" + scene + ", adId=" + adId + "}";
    }
}
