/*
 * Adapts a full-screen video ad from the TTAdSdk library to the project's bidding ad loader,
 * covering the request, the bid token, display and event forwarding. onStartLoading builds an
 * AdSlot through buildAdSlot9 and passes it to an ad native object. When the load succeeds, the
 * returned ad and a newly built interaction listener are stored in the two fields. When it fails,
 * the loader reloads and reports the failure. showAd later reuses both fields to display the ad in
 * an Activity, so it does nothing while no ad is stored, and the many static accessors let the
 * anonymous SDK listeners read inherited state such as the callback, tag, ids, application and
 * request info.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 全屏视频广告具体处理类
 * 各方法中的耗时检查阈值极大，实际不会输出。
 */
public class FullScreenVideoAdapter extends BaseBiddingAdLoader {

    //视频广告对象
    private TTFullScreenVideoAd fullScreenVideoAd;
    //视频广告生命周期监听回调对象
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the base loader, which holds the inherited fields this
     * class reads, such as codeId, bidId, tag, sourceId, callback, adInfo and application.
     */
    public FullScreenVideoAdapter(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfig,
        AdListener5 callback, AdRequestState adInfo, String showId) {
        super(context, baseAdLoader, positionConfig, callback, adInfo, showId);
    }

    /**
     * Builds the request slot shared by onStartLoading and getBidToken, so a bid token and a real
     * load describe the same request. It uses the inherited codeId, a fixed 500 by 500 express
     * view size, deep link support and vertical orientation.
     */
    private AdSlot buildAdSlot9() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // TextUtils.isEmpty treats null and "" alike, so either leaves the slot without bid data
        // and a plain request is made. Any other bidId is attached with withBid.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        // The base-class hook runs after the fixed settings above and before build, so whatever it
        // sets on the same builder takes effect over those values.
        this.configureBuilder(builder);
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * The static helpers below each read or write one field of the given adapter, or call one of
     * its methods, for the anonymous listeners in onStartLoading. This one calls the inherited
     * reload, and only onError uses it.
     */
    public static void reloadAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.reload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared callback field. onAdShow uses it only as a null guard before forwarding
     * through getCallbackForShow, which reads the same field.
     */
    public static AdListener5 getCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Supplies sourceId to the log line written in onAdShow.
     */
    public static String getSourceId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String sourceId = fullScreenVideoAdapter.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Reads the same callback field as getCallback. onAdClose calls onAdClosing through it, before
     * onAdClosed is called through getCallbackForCloseAlt.
     */
    public static AdListener5 getCallbackForClose(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener built in the load callback, which is null before any successful load.
     * The load callback attaches it to the stored ad at once, and showAd attaches the field again
     * before display.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = fullScreenVideoAdapter.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdInteractionListener;
    }

    /**
     * Supplies the inherited application from which onAdShow obtains the SingletonManager instance
     * that records a show.
     */
    public static Application getApplication(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        Application application = fullScreenVideoAdapter.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Reads the same application field. onVideoComplete uses it to get the SingletonManager
     * instance it releases.
     */
    public static Application getApplicationForComplete(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        Application application = fullScreenVideoAdapter.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Supplies the tag for the error log in onError.
     */
    public static String getTag(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by the load callback to call onAdLoaded once getCallbackForLoad has found the callback
     * non-null; both read the same field.
     */
    public static AdListener5 getCallbackForLoaded(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Supplies sourceId to the error log in onError.
     */
    public static String getSourceIdForError(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String sourceId = fullScreenVideoAdapter.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Supplies codeId to the show log in onAdShow.
     */
    public static String getCodeId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String codeId = fullScreenVideoAdapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Despite its name, this is the null guard in onAdClose. It reads the same callback field as
     * both close accessors, so one check covers the two calls that follow.
     */
    public static AdListener5 getCallbackForClick(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Supplies the tag for the show log in onAdShow.
     */
    public static String getTagForShow(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the listener, replacing any earlier one, and returns the argument it stored. The only
     * caller, in the load callback, ignores the return value.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.interactionListener = fullScreenVideoAdInteractionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdInteractionListener;
    }

    /**
     * Hands the message to the inherited onLoadFailed. onError builds that message from the error
     * code, a separator string and the SDK message.
     */
    public static void notifyError(FullScreenVideoAdapter fullScreenVideoAdapter, String str) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the tag for the skip log in onSkippedVideo.
     */
    public static String getTagForSkip(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies sourceId to the load-success log.
     */
    public static String getSourceIdForLoad(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String sourceId = fullScreenVideoAdapter.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Second close accessor on the same callback field. onAdClose uses it for onAdClosed, after
     * onAdClosing.
     */
    public static AdListener5 getCallbackForCloseAlt(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Stores the loaded ad, replacing any earlier one, and returns it. showAd, getExtraInfoJson
     * and getFullScreenAd all read this field.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdapter fullScreenVideoAdapter, TTFullScreenVideoAd tTFullScreenVideoAd) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAdapter.fullScreenVideoAd = tTFullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTFullScreenVideoAd;
    }

    /**
     * Used by onAdShow to call onAdShowed after the null check made through getCallback.
     */
    public static AdListener5 getCallbackForShow(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Supplies the tag for the log in the argument-free cached callback.
     */
    public static String getTagForCached(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies codeId to the load-success log.
     */
    public static String getCodeIdForLoad(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String codeId = fullScreenVideoAdapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Supplies the tag for the completion log in onVideoComplete.
     */
    public static String getTagForComplete(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null guard in onAdVideoBarClick. The forwarding call goes through getCallbackForBarClickAlt,
     * which reads the same field.
     */
    public static AdListener5 getCallbackForBarClick(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Supplies the tag for the load-success log.
     */
    public static String getTagForLoad(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the tag for the click log in onAdVideoBarClick.
     */
    public static String getTagForBarClick(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null guard in onSkippedVideo, on the same callback field that getCallbackForSkipAlt forwards
     * through.
     */
    public static AdListener5 getCallbackForSkip(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adInfo. onAdShow reads its label through this accessor only after getAdInfoForShow
     * has found the same field non-null.
     */
    public static AdRequestState getAdInfo(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdRequestState adRequestState = fullScreenVideoAdapter.adInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequestState;
    }

    /**
     * Supplies codeId to the error log in onError.
     */
    public static String getCodeIdForError(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String codeId = fullScreenVideoAdapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Returns the stored ad, which is null until setFullScreenVideoAd runs. The load callback
     * calls it right after storing, so it sees the ad just delivered.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd tTFullScreenVideoAd = fullScreenVideoAdapter.fullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTFullScreenVideoAd;
    }

    /**
     * Used by onAdVideoBarClick to forward onAdClicked.
     */
    public static AdListener5 getCallbackForBarClickAlt(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Used by onSkippedVideo to forward the skip event to the callback.
     */
    public static AdListener5 getCallbackForSkipAlt(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Null guard in onVideoComplete before onAdComplete is forwarded.
     */
    public static AdListener5 getCallbackForComplete(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Null check on adInfo in onAdShow, which decides between its label and an empty string.
     */
    public static AdRequestState getAdInfoForShow(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdRequestState adRequestState = fullScreenVideoAdapter.adInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequestState;
    }

    /**
     * Supplies the tag for the close log in onAdClose.
     */
    public static String getTagForClose(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = fullScreenVideoAdapter.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null guard before onAdLoaded is delivered in the load callback.
     */
    public static AdListener5 getCallbackForLoad(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Used by onVideoComplete to forward onAdComplete.
     */
    public static AdListener5 getCallbackForCompleteAlt(FullScreenVideoAdapter fullScreenVideoAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener5 = fullScreenVideoAdapter.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * 当前对象是否有效
     *
     * @return boolean（true：有效 false：无效）
     */
    @Override
    public boolean isValid() {
        // Checks neither the stored ad nor the load state. It returns true before a load, after a
        // failed load and after display alike.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获得广告的扩展信息
     */
    @Override
    public Object getResponseJson() throws Throwable {
        // Delegates to getExtraInfoJson, so any reflection or cast failure there reaches the
        // caller as a Throwable.
        long startTime = System.currentTimeMillis();
        JSONObject extraInfoJson = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfoJson;
    }

    /**
     * 获得广告的bid信息
     */
    @Override
    public String getBidToken() {
        // Builds the same slot a real load would use, including any bidId, and asks the SDK ad
        // manager for a bidding token. The boolean and the number 8 are passed as they stand.
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager()
                .getBiddingToken(buildAdSlot9(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 开始加载广告
     */
    @Override
    public void onStartLoading() {
        // This method returns once the slot has been handed to the ad native from createAdNative2.
        // The outcome arrives only through the listener methods below, which change the adapter's
        // fields and notify the callback.
        long startTime = System.currentTimeMillis();
        //拿到支持bid的广告参数配置
        AdSlot adSlot = buildAdSlot9();
        //真正的请求代码
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(getTag(FullScreenVideoAdapter.this),            //TAG
                        this.toString()                                          //当前对象toString
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getSourceIdForError(FullScreenVideoAdapter.this)    //源ID
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getCodeIdForError(FullScreenVideoAdapter.this)      //代码位ID
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + code                                                //错误码
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + message);                                           //错误信息
                // The reload is triggered before the failure reaches onLoadFailed. For code 5 and
                // message "m", the text passed on is "5", then the separator string, then "m".
                reloadAd(FullScreenVideoAdapter.this);
                notifyError(FullScreenVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);  //广告回调广告加载失败事件
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871248L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告加载完成
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                // Success path, in order: log, store the ad, apply its media extra info, attach a
                // download tracker, build and attach the interaction listener, and notify
                // onAdLoaded last.
                AppLogger.info(getTagForLoad(FullScreenVideoAdapter.this),   //TAG
                        this.toString()                                      //当前对象toString
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getSourceIdForLoad(FullScreenVideoAdapter.this)  //源ID
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getCodeIdForLoad(FullScreenVideoAdapter.this)); //代码位ID
                // Must run before the next line, which reads the ad back through getFullScreenAd.
                // Without it that read would return the earlier ad or null.
                setFullScreenVideoAd(FullScreenVideoAdapter.this, ad);                                                 //保存广告实体
                // Passes the ad's getMediaExtraInfo result to the inherited applyExtraParams
                // before any listener is attached or callback notified.
                applyExtraParams(getFullScreenAd(FullScreenVideoAdapter.this).getMediaExtraInfo());        //应用扩展信息

                //广告交互事件注册
                getFullScreenAd(FullScreenVideoAdapter.this).setDownloadListener(
                        new AppDownloadTracker(FullScreenVideoAdapter.this)    //设置一个针对于apk下载的监听类
                );
                // A new interaction listener is built on each successful load and kept in the
                // field, so showAd can attach it to the ad again right before display.
                setInteractionListener(FullScreenVideoAdapter.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    //广告关闭事件
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        // Logs the close with the close tag, then forwards it only when a callback
                        // exists.
                        AppLogger.info(getTagForClose(FullScreenVideoAdapter.this),                      //TAG
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                        //回调广告关闭
                        if (getCallbackForClick(FullScreenVideoAdapter.this) != null) {
                            // Closing is reported before closed, and both go to the same callback
                            // object.
                            getCallbackForClose(FullScreenVideoAdapter.this).onAdClosing();
                            getCallbackForCloseAlt(FullScreenVideoAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871247L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //广告展示事件
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // Logs the show together with sourceId and codeId, each after a separator
                        // string.
                        AppLogger.info(getTagForShow(FullScreenVideoAdapter.this),        //TAG
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getSourceId(FullScreenVideoAdapter.this)                          //源ID
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getCodeId(FullScreenVideoAdapter.this));                          //代码位ID

                        //回调广告展示
                        if (getCallback(FullScreenVideoAdapter.this) != null) {
                            // After the optional callback, the show is tracked through the
                            // SingletonManager for the application. Tracking runs even when the
                            // callback is null, using the adInfo label, or "" when adInfo is null.
                            getCallbackForShow(FullScreenVideoAdapter.this).onAdShowed();
                        }
                        //事件追踪
                        SingletonManager.getInstance(getApplication(FullScreenVideoAdapter.this))
                                .track(getAdInfoForShow(FullScreenVideoAdapter.this) != null ? getAdInfo(FullScreenVideoAdapter.this).getLabel() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871247L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //广告点击事件
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        // Logs the click with the bar-click tag before forwarding it.
                        AppLogger.info(getTagForBarClick(FullScreenVideoAdapter.this),       //TAG
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        //回调广告点击
                        if (getCallbackForBarClick(FullScreenVideoAdapter.this) != null) {
                            // The click is forwarded only when a callback is set; otherwise it is
                            // only logged.
                            getCallbackForBarClickAlt(FullScreenVideoAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871247L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //广告跳过事件
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        // Logs the skip with the skip tag before forwarding it.
                        AppLogger.info(getTagForSkip(FullScreenVideoAdapter.this),     //TAG
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        //回调对应的跳过事件回调
                        if (getCallbackForSkip(FullScreenVideoAdapter.this) != null) {
                            // Forwards the skip to the callback's onSkippedVideo, which has the
                            // same name as this listener method.
                            getCallbackForSkipAlt(FullScreenVideoAdapter.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871247L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //广告完成事件
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        // Logs completion with the completion tag.
                        AppLogger.info(getTagForComplete(FullScreenVideoAdapter.this),       //TAG
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                        //回调广告完整播放完毕事件监听方法
                        if (getCallbackForComplete(FullScreenVideoAdapter.this) != null) {
                            // Completion is forwarded only when a callback is set. The release
                            // below runs either way.
                            getCallbackForCompleteAlt(FullScreenVideoAdapter.this).onAdComplete();
                        }
                        // Releases the SingletonManager instance for the application after each
                        // completed video, whether or not a callback exists.
                        SingletonManager.getInstance(getApplicationForComplete(FullScreenVideoAdapter.this))
                                .release();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871247L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Attaches the stored listener at once. showAd attaches the field again before
                // showing, so a listener stored later through setInteractionListener is the one
                // used at display.
                getFullScreenAd(FullScreenVideoAdapter.this)
                        .setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdapter.this));

                //广告加载完成事件回调
                if (getCallbackForLoad(FullScreenVideoAdapter.this) != null) {
                    // onAdLoaded comes last, after the ad and both listeners are in place, so a
                    // callback that calls showAd at once finds a stored ad.
                    getCallbackForLoaded(FullScreenVideoAdapter.this).onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1716171871248L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告缓存回调
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // Only logs the tag, this listener's toString and a separator string. No field or
                // callback is touched on caching.
                AppLogger.info(getTagForCached(FullScreenVideoAdapter.this),
                        //TAG
                        this.toString()                                            //当前对象
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871248L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告缓存回调（2）
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // This overload does nothing beyond timing. The stored ad still comes only from
                // onFullScreenVideoAdLoad, not from the ad passed here.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871248L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 广告来源类型（全屏视频）
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FULL_VIDEO, whatever the load state.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * 最终的广告展示函数
     *
     * @param activity 展示所用的Activity
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd ad = this.fullScreenVideoAd;
        // With no stored ad or a null activity, the method returns silently, with no callback or
        // error. Otherwise a new download tracker and the stored interaction listener are attached
        // again, and the ad is shown with the GAME_GIFT_BONUS scene and a null third argument.
        if (ad != null && activity != null) {
            //下载APK监听
            ad.setDownloadListener(new AppDownloadTracker(this));
            //设置广告生命周期监听
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            //广告展示具体方法
            this.fullScreenVideoAd.showFullScreenVideoAd(activity,
                    TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取扩展信息
     *
     * @return 自定义扩展信息
     * @throws Throwable 抛出异常
     */
    public JSONObject getExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the stored ad, then a field of that object, then calls a no-argument
        // method on the result and casts what it returns to JSONObject. The member names come from
        // StringDecoder. A missing member makes ReflectUtils throw, and a result of another type
        // throws ClassCastException.
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned object is whatever the reflected method gave back, cast to JSONObject, and
        // getResponseJson passes it on to its caller.
        return extraInfo;
    }
}
