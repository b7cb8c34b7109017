/*
 * Wraps a native unified ad from the com.qq.e SDK in the BiddingRewardAd flow. onStartLoading
 * creates the SDK loader with a listener and asks for one ad. On arrival the first item is stored
 * in nativeAd, its eCPM goes to onPriceReceived, a NativeAdHolder becomes adController, loaded is
 * set and the listener is told. onAdReady and loadAdWithUrl then send win or loss notices through
 * that stored ad, and resumeAd and destroyAd forward to it. These four skip the SDK object while
 * nativeAd is still null, which lasts until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdAdapter extends BiddingRewardAd {
    /**
     * First ad from the last successful load, null before then; read by the bidding, resume,
     * destroy and reflection paths.
     */
    private NativeUnifiedADData nativeAd;

    public NativeUnifiedAdAdapter(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener5, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, adListener5, adRequestState, str);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        JSONObject extraJson = extractExtraJson();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        // The elapsed time is printed only past this fixed bound; otherwise the method just
        // returns extraJson.
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    @Override
    public void loadAdWithUrl(String str, int i) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) {
            AppLogger.debugChunked(this.logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + this.posId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + str + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + i);
            nativeUnifiedADData.sendLossNotification(i, 1, str);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdReady() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        IBidding iBidding = this.nativeAd;
        if (iBidding != null) {
            iBidding.sendWinNotification(this.upperAdPrice);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStartLoading() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // A null or empty list counts as a failure, so notifyLoadFailed runs and nativeAd
                // stays as it was.
                if (list != null && !list.isEmpty()) {
                    NativeUnifiedAdAdapter.this.nativeAd = list.get(0);
                    NativeUnifiedAdAdapter nativeUnifiedAdAdapter = NativeUnifiedAdAdapter.this;
                    // The eCPM and eCPM level are reported, and the extra info is passed to
                    // applyExtras, before the holder is built.
                    nativeUnifiedAdAdapter.onPriceReceived(nativeUnifiedAdAdapter.nativeAd.getECPM(), NativeUnifiedAdAdapter.this.nativeAd.getECPMLevel());
                    NativeUnifiedAdAdapter nativeUnifiedAdAdapter2 = NativeUnifiedAdAdapter.this;
                    nativeUnifiedAdAdapter2.applyExtras(nativeUnifiedAdAdapter2.nativeAd.getExtraInfo());
                    VideoOption videoOption = null;
                    // playMode picks the video option. With 0 the option stays null for
                    // NativeAdHolder; with 1, z is true and both autoplay and detail page are
                    // muted. Any other value, for example 2, gives z false, so both play with
                    // sound.
                    if (NativeUnifiedAdAdapter.this.playMode != 0) {
                        boolean z = NativeUnifiedAdAdapter.this.playMode == 1;
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build();
                    }
                    NativeUnifiedAdAdapter nativeUnifiedAdAdapter3 = NativeUnifiedAdAdapter.this;
                    // adController is built before loaded is set and onAdLoaded fires, so a
                    // listener reacting to the load already finds it in place.
                    nativeUnifiedAdAdapter3.adController = new NativeAdHolder(nativeUnifiedAdAdapter3.nativeAd, videoOption, NativeUnifiedAdAdapter.this.requestId, NativeUnifiedAdAdapter.this.getAdSource().getAdName(), NativeUnifiedAdAdapter.this.posId, NativeUnifiedAdAdapter.this.listener);
                    NativeUnifiedAdAdapter.this.loaded = true;
                    // A null listener is allowed; the ad still counts as loaded.
                    if (NativeUnifiedAdAdapter.this.listener != null) {
                        NativeUnifiedAdAdapter.this.listener.onAdLoaded();
                    }
                } else {
                    NativeUnifiedAdAdapter.this.notifyLoadFailed();
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1716171871191L) {
                    System.out.println(jCurrentTimeMillis3 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // On no fill, sendRequest gets an empty string, 0 and 3, and the SDK error is
                // logged. Then notifyLoadFailed runs, and notifyFailure gets the error code and
                // message joined by a constant string.
                NativeUnifiedAdAdapter.this.sendRequest("", 0, 3);
                AppLogger.error(NativeUnifiedAdAdapter.this.logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorCode() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                NativeUnifiedAdAdapter.this.notifyLoadFailed();
                NativeUnifiedAdAdapter nativeUnifiedAdAdapter = NativeUnifiedAdAdapter.this;
                nativeUnifiedAdAdapter.notifyFailure(adError.getErrorCode() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1716171871191L) {
                    System.out.println(jCurrentTimeMillis3 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats null and "" alike, so either uses the three-argument
        // constructor. Any other placementId is passed as the fourth argument.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.placementId) ? new NativeUnifiedAD(this.context, this.posId, nativeADUnifiedListener) : new NativeUnifiedAD(this.context, this.posId, nativeADUnifiedListener, this.placementId);
        // Asks for exactly one ad, which matches onADLoaded keeping only index 0.
        nativeUnifiedAD.loadData(1);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean hasActivity() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onActivityShow(Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        NativeAdController nativeAdController = this.adController;
        if (nativeAdController != null) {
            nativeAdController.setAdListener(new AdListenerGroup(this.listener, null) {
                @Override
                public void onAdPlay() {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    super.onAdPlay();
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1716171871191L) {
                        System.out.println(jCurrentTimeMillis3 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        showAd(activity);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroyAd() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        super.destroyAd();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // Walks two nested SDK objects by reflection to reach their JSON config.
    public JSONObject extractExtraJson() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // First hop: a field of nativeAd. A null here makes the next line's getClass call throw.
        Object fieldValue = ReflectUtils2.getFieldValue(this.nativeAd, this.nativeAd.getClass(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Second hop: a field of that first object, looked up on its runtime class.
        Object fieldValue2 = ReflectUtils2.getFieldValue(fieldValue, fieldValue.getClass(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the second object's class and cast to
        // JSONObject. A null value passes the cast and is returned as is.
        JSONObject jSONObject = (JSONObject) ReflectUtils2.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void resumeAd() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        super.resumeAd();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAd;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171871191L) {
            System.out.println(jCurrentTimeMillis2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
