/*
 * Coordinates one rewarded-video attempt per process through a singleton. A value supplied by the
 * server (updateTime) and a load request (tryToLoad) can arrive in either order: the waiting flag
 * decides whether updateTime acts at once or stores the value in pendingTime. If no value has
 * arrived when loading starts, a 5-second timer runs and ends the attempt unless updateTime
 * cancels it first. With a usable value, requestReward loads an ad using that value as its eCPM,
 * then sendReport posts the ad's details, and each outcome ends in reportState or postRewardState,
 * which post a sticky RewardStateEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励视频管理器
 * 负责激励视频的加载、展示、上报等功能
 */
public class RewardVideoManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile RewardVideoManager instance;

    public static final long INVALID_TIME = -1L;

    /**
     * 0 means no server value has arrived yet, INVALID_TIME means the server gave no usable value,
     * and any other number is used as the eCPM.
     */
    private final AtomicLong pendingTime = new AtomicLong(0);

    /**
     * True only while the countdown is running, so a server value that arrives then is acted on at
     * once instead of being stored.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);

    public AdController rewardRequest;

    /**
     * Null until isAvailable first runs; it is never reset afterwards, so later changes to
     * settings do not affect this process.
     */
    private Boolean cachedAvailable;

    private Disposable timerDisposable;

    /**
     * 获取单例实例
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    private RewardVideoManager() {
    }

    /**
     * 检查激励视频是否可用，结果只计算一次
     * @return 是否可用
     */
    public boolean isAvailable() {
        // The order of checks matters: a disabled setting returns false first, and a stale date
        // returns true before the account tag and flag are checked.
        if (cachedAvailable == null) {
            if (!SettingsManager.getInstance().shouldEnable()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedAvailable = false;
                return false;
            }
            if (SettingsManager.getInstance().isDateStale()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedAvailable = true;
                return true;
            }
            // A non-empty account tag, or the flag that onReportSuccess sets, makes the video
            // unavailable. Because the result is cached, that flag only takes effect when the
            // result is next computed.
            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getAccountTag()) || SettingsManager.getInstance().isFlagSet()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedAvailable = false;
                return false;
            }
            cachedAvailable = true;
        }
        return cachedAvailable;
    }

    /**
     * 更新服务端返回的值
     * @param time 服务端返回的值，INVALID_TIME 表示无效
     */
    public void updateTime(long time) {
        // If the countdown is running, the timer is cancelled so that onCountdownFinished cannot
        // also fire for this attempt.
        if (waiting.get()) {
            // 正在等待倒计时：立即处理
            waiting.set(false);
            cancelTimer();
            if (time != INVALID_TIME) {
                requestReward(time);
            } else {
                reportState(false, false);
            }
        } else {
            // 尚未开始等待：先保存，由 tryToLoad 处理
            pendingTime.set(time);
        }
    }

    /**
     * 尝试加载激励视频
     */
    public void tryToLoad() {
        if (!isAvailable()) {
            waiting.set(false);
            // 不展示
            reportState(false, false);
            return;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingTime.get();
            // The value is read once, so all three branches test the same snapshot even if
            // updateTime changes it at the same time.
            long pending = pendingTime.get();
            // Example: tryToLoad sees 0 and starts a 5000 ms timer; if updateTime(1200) arrives
            // after 2 s, the timer is cancelled and requestReward(1200) runs.
            if (pending == 0) {
                // 还没有值：开始等待倒计时
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                waiting.set(true);
                startCountdown();
            } else if (pending == INVALID_TIME) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                waiting.set(false);
                reportState(false, false);
            } else {
                waiting.set(false);
                requestReward(pending);
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // A one-shot timer on the io scheduler; the disposable is kept so that cancelTimer can
        // stop it before it fires.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onCountdownTick);
    }

    /**
     * 倒计时结束回调
     * @param aLong 定时器发出的值
     * @throws Exception 异常
     */
    private void onCountdownTick(Long aLong) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Clearing the flag makes a late updateTime store its value instead of requesting an ad
        // for an attempt that has already ended.
        waiting.set(false);
        onCountdownFinished();
    }
    /**
     * 倒计时结束时的处理
     */
    private void onCountdownFinished() {
        // A timeout posts a hidden state and reports onRewardTimeout rather than onRewardResult.
        postRewardState(false);
        ComponentManager.Companion.getInstance().getStatService().onRewardTimeout();
    }

    /**
     * 请求激励视频奖励
     * @param ecpm 广告价格
     */
    private void requestReward(long ecpm) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // 调试模式下可直接使用手动设置的 eCPM 上报
        if (tryShowCachedReward()) {
            return;
        }
        // Any earlier controller is destroyed before a new one is created, so at most one ad
        // request is held.
        releaseRewardRequest();
        AdRequest request = new AdRequest();
        request.setContext(AppHelper.getApplication());
        request.setEcpm(String.valueOf(ecpm));
        rewardRequest = ComponentManager.Companion.getInstance().getAdService().createRewardVideo(request);
        rewardRequest.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Reads the current field rather than a captured reference, so if the controller
                // was released in the meantime, the hidden state is reported.
                AdController controller = rewardRequest;
                if (controller == null) {
                    //防止出现异常
                    reportState(true, false);
                    return;
                }
                AdInfo2 adInfo = controller.getAdInfo();
                if (adInfo == null) {
                    reportState(true, false);
                    return;
                }
                sendReport(adInfo);
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                reportState(true, false);
            }
        });
        rewardRequest.load();
    }

    /**
     * 调试模式下使用手动设置的 eCPM 直接上报
     * @return 是否已上报
     */
    private boolean tryShowCachedReward() {
        // Only in debug builds, a manually entered eCPM that is non-empty and differs from a
        // decoded sentinel replaces the real ad load with a synthetic AdInfo2.
        if (DebugConfig.isDebug()) {
            String net = InformationEdit.getDebugEcpm();
            if (!TextUtils.isEmpty(net) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(net)) {
                AdInfo2 cacheInfo = new AdInfo2();
                cacheInfo.setPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheInfo.setSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheInfo.setSourceType(AInfoAdSourceType.REWARD_VIDEO);
                cacheInfo.setAdPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    cacheInfo.setEcpm(Double.parseDouble(net));
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // A value that cannot be parsed returns false, so requestReward goes on to
                    // load a real ad.
                    return false;
                }
                sendReport(cacheInfo);
                // 已直接上报，不再请求广告
                return true;
            }
        }
        return false;
    }

    /**
     * 释放奖励请求资源
     */
    private void releaseRewardRequest() {
        if (rewardRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            rewardRequest.destroy();
            // Nulling the field lets onAdLoaded detect a released controller.
            rewardRequest = null;
        }
    }

    /**
     * 发送广告上报
     * @param adInfo 广告信息
     */
    private void sendReport(AdInfo2 adInfo) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPositionId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEcpm());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSourceId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdType());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String data = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString();
            // The callbacks decide the final state: a response leads to onReportSuccess, and a
            // Volley error leads to onRequestError.
            ApiClient4.getInstance().sendRequestWithTimeout(object, response -> onReportSuccess(adInfo,response),
                    error -> onRequestError(error));
        } catch (Exception e) {
            e.printStackTrace();
            reportState(true, false);
        }
    }

    /**
     * 处理请求错误
     * @param error 错误信息
     */
    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        reportState(true, false);
    }

    /**
     * 处理上报成功
     * @param adInfo 广告信息
     * @param response 响应数据
     */
    private void onReportSuccess(AdInfo2 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The flag is committed, which is the value isAvailable checks when it next computes
        // availability.
        SettingsManager.getInstance().setFlagWithCommit(true);
        // 记录广告eCPM
        SettingsManager.getInstance().putString(String.valueOf(adInfo.getEcpm()));
        // 上报成功
        reportState(true, true);
    }

    /**
     * 上报状态到统计和事件总线
     * @param adSdkReturned 广告SDK是否返回
     * @param show 是否显示
     */
    private void reportState(boolean adSdkReturned, boolean show) {
        // adSdkReturned is false only on paths where no ad was requested: unavailable, or an
        // invalid server value.
        postRewardState(show);
        ComponentManager.Companion.getInstance().getStatService().onRewardResult(adSdkReturned, show);
    }

    /**
     * 发送奖励状态到事件总线
     * @param show 是否显示
     */
    private void postRewardState(boolean show) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String data = StringDecoder.decode(new byte[]{}, new byte[]{}) + show;
        // User info is refreshed before the event is posted; the sticky post lets subscribers that
        // register later still receive the last state.
        ComponentManager.Companion.getInstance().getLoginService().refreshUserInfo();
        EventBus.getDefault().postSticky(new RewardStateEvent(show));
    }

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            // The field is not nulled, so later calls dispose the same, already finished
            // subscription again.
            timerDisposable.dispose();
        }
    }
    
}
