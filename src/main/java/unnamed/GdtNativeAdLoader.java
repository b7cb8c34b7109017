/*
 * Loads one native unified ad through the com.qq.e SDK and plugs it into the bidding and reward
 * flow of BiddingRewardAd. onStartLoading sends the request. The listener then keeps the first
 * returned ad in nativeAdData, reports its price, wraps it in a NativeAdHolder as adController and
 * signals success, or logs and reports a failure. Later calls all act on that stored nativeAdData:
 * win and loss notices, showing, resuming, destroying, filling app details into a NativeAdStyle29
 * view and pulling the raw response JSON. Each of them except the JSON extraction does nothing
 * SDK-side while no ad has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends BiddingRewardAd {

    /**
     * Null until onADLoaded receives a non-empty list. Most methods below check it before use.
     */
    private NativeUnifiedADData nativeAdData;

    public GdtNativeAdLoader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig, AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }

    /**
     * Always true, with no condition on config or state.
     */
    @Override
    public boolean isEnabled() {
long ser = System.currentTimeMillis();

long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
return true;
    }

    /**
     * Always true.
     */
    @Override
    public boolean hasActivity() {
long ser = System.currentTimeMillis();

long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
return true;
    }

    @Override
    public void onStartLoading() {
long ser = System.currentTimeMillis();

        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeADDataList) {
long ser = System.currentTimeMillis();

                // A null or empty result resets state but does not call loadFailed or notify
                // adListener, unlike onNoAD.
                if (nativeADDataList == null || nativeADDataList.isEmpty()) {
                    resetState();
long ses = System.currentTimeMillis() - ser;
    if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
return;
                }
                // Only the first ad is kept; any further entries in the list are ignored.
                nativeAdData = nativeADDataList.get(0);
                // The price and level are reported before adController and loaded are set. The
                // base class sees the bid before the load-complete callback fires.
                onPriceReceived(nativeAdData.getECPM(), nativeAdData.getECPMLevel());
                applyExtras(nativeAdData.getExtraInfo());
                adController = new NativeAdHolder(nativeAdData, positionId, getAdSource().getAdName(), posId, adListener);
                // loaded is set before onAdLoaded, so a listener that checks the state inside its
                // callback sees the ad as loaded.
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
long ser = System.currentTimeMillis();

                // This runs before the log, the reset and loadFailed. The failure path therefore
                // issues this request first, with an empty string, 0 and 3.
                sendRequest("", 0, 3);
                AppLogger.error(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorCode() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                resetState();
                // The failure reason is the error code and message joined by a decoded separator
                // string.
                loadFailed(adError.getErrorCode() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        };

        NativeUnifiedAD nativeUnifiedAD = null;
        // With no placementId the three-argument constructor is used; otherwise placementId is
        // passed as a fourth argument.
        if (TextUtils.isEmpty(placementId)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, posId, listener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, posId, listener, placementId);
        }
        // Requests exactly one ad; the result arrives through the listener above.
        nativeUnifiedAD.loadData(1);
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public NativeAdView3 wrapCallback(NativeAdView3 adCallback) {
long ser = System.currentTimeMillis();

        // Only NativeAdStyle29 views get the app details, and this happens before the base class
        // wraps the callback.
        if (adCallback instanceof NativeAdStyle29) {
            fillAppInfo((NativeAdStyle29) adCallback);
        }
NativeAdView3 x = super.wrapCallback(adCallback);
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
return x;
    }

    @Override
    public void showAd(Activity activity) {
long ser = System.currentTimeMillis();

        if (adController != null) {
            // Replaces the holder's listener with a group built from adListener and null. Its
            // onAdPlay only delegates to the group's own handling.
            adController.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdPlay() {
long ser = System.currentTimeMillis();

                    super.onAdPlay();
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            });
        }
        // Runs even when adController is null, so the load is finished whether or not anything was
        // shown.
        finishLoad();
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdReady() {
long ser = System.currentTimeMillis();

        if (nativeAdData != null) {
            // Sends a win notice carrying upperAdPrice, but only once an ad has loaded.
            nativeAdData.sendWinNotification(upperAdPrice);
        }
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public Object getResponseJson() throws Throwable {
long ser = System.currentTimeMillis();
JSONObject x = extractAdJson();
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
return x;
    }

    @Override
    public void loadAdWithUrl(String url, int id) {
long ser = System.currentTimeMillis();

        if (nativeAdData != null) {
            AppLogger.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + posId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + url + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + id);
            // Sends a loss notice with id, 1 and url as its arguments, after logging them.
            nativeAdData.sendLossNotification(id, 1, url);
        }
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroyAd() {
long ser = System.currentTimeMillis();
        // The base class is torn down before the SDK ad object is destroyed.
        super.destroyAd();
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void resumeAd() {
long ser = System.currentTimeMillis();
        super.resumeAd();
        if (nativeAdData != null) {
            nativeAdData.resume();
        }
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public void fillAppInfo(NativeAdStyle29 adCallback) {
long ser = System.currentTimeMillis();
        // Both nativeAdData and its app info must be non-null; otherwise the view keeps whatever
        // values it had.
        if (nativeAdData != null && nativeAdData.getAppMiitInfo() != null) {
            adCallback.setVersionName(nativeAdData.getAppMiitInfo().getVersionName());
            adCallback.setAuthorName(nativeAdData.getAppMiitInfo().getAuthorName());
            adCallback.setPrivacyAgreement(nativeAdData.getAppMiitInfo().getPrivacyAgreement());
            adCallback.setPermissionsUrl(nativeAdData.getAppMiitInfo().getPermissionsUrl());
        }
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Requires a loaded ad: with nativeAdData null, the getClass call below throws. Any reflection
     * failure propagates as a Throwable.
     */
    public JSONObject extractAdJson() throws Throwable {
long ser = System.currentTimeMillis();
        // reads the raw ad JSON out of the SDK's internal objects via reflection
        Object ad = ReflectUtils2.getFieldValue(nativeAdData, nativeAdData.getClass(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Walks two fields deep into the SDK objects, each field named by a decoded string.
        Object morted = ReflectUtils2.getFieldValue(ad, ad.getClass(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
// The last field is looked up on the superclass of morted, not on its own class, so the field must
// be declared there for the lookup to succeed. The value is cast to JSONObject, and a different
// type throws ClassCastException.
JSONObject x = (JSONObject) ReflectUtils2.getFieldValue(morted, morted.getClass().getSuperclass(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
long ses = System.currentTimeMillis() - ser;
if (ses > 1716171871196L) System.out.println(ses + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
return x;
    }

}
