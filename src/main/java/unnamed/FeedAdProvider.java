/*
 * Loads one feed ad from the ByteDance ad SDK for a configured position and plugs it into the base
 * bidding loader. onStartLoading requests an ad using the slot from buildAdSlot. On success it
 * keeps the first ad in feedAd, wraps it as adController and notifies adListener; errors and empty
 * results go to handleLoadFailure. getBidToken reuses the same slot settings, and a non-empty
 * adMarkup switches the slot to the bid path. fetchExtraJson reads from feedAd, so it needs a
 * completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdProvider extends BaseBiddingAdLoader {

    private TTFeedAd feedAd;

    public FeedAdProvider(Context context,
                          BaseAdLoader baseAdLoader,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener5 adListener5,
                          AdRequestState adRequestState,
                          String tag) {
        super(context,
                baseAdLoader,
                positionConfigItem,
                adListener5,
                adRequestState,
                tag);
        // Makes buildAdSlot call supportRenderControl on every slot, including the one built for
        // bid tokens.
        supportsRenderControl = true;
    }

    // Walks the SDK's internal ad objects via reflection to read a JSON object.
    public JSONObject fetchExtraJson() throws Throwable {
        // Makes three nested field reads and then one no-argument method call, each named by a
        // decoded string, and casts the final result to JSONObject; a missing member or a wrong
        // type surfaces as the declared Throwable.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    public Object getResponseJson() throws Throwable {
        return fetchExtraJson();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the reference after destroy keeps a repeated destroy call from releasing the
        // SDK ad twice.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    public String getBidToken() {
        AdSlot adSlot = buildAdSlot();
        // Builds a fresh slot, so the token is derived from the same code id, size, user id and
        // extras that a load would send.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 5);
    }

    @Override
    public void onStartLoading() {
        TTAdNative adNative = createAdNative2();
        AdSlot adSlot = buildAdSlot();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.info(
                        logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + s
                );
                // The base class is told of the failure first, and then the error text is reported
                // as the code and message joined by a decoded separator.
                handleLoadFailure();
                reportError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                AppLogger.info(
                        logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                );
                // A null or empty list counts as a failure but, unlike onError, reports no error
                // text.
                if (list == null || list.isEmpty()) {
                    handleLoadFailure();
                    return;
                }
                // Only the first ad is kept, and setAdCount(1) asks for just one.
                feedAd = list.get(0);
                adController = new TtNativeAdWrapper(feedAd, adListener, FeedAdProvider.this);
                applyExtraParams(list.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);

        // The subclass hook runs after the defaults, so it can override them, but before render
        // control and bid markup are applied.
        configureBuilder(builder);

        if (supportsRenderControl) {
            builder.supportRenderControl();
        }
        // A non-empty adMarkup attaches bid markup to the slot; when it is empty, the slot is a
        // plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument is unused; showing is delegated to the base class's performShow.
        performShow();
    }
}
