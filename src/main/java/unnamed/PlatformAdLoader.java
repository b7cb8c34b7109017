/*
 * Represents an ad source of type ERROR. Loading it only writes log lines naming the position,
 * source and platform, then calls finishLoad at once. Showing it does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 广告源类型为ERROR的loader，加载时只记录日志并结束加载
 */
public class PlatformAdLoader extends AdLoader {

    //广告源名称
    public String sourceId;
    //广告平台名称
    public String adPlatform;
    //广告源信息
    public BaseAdLoader sourceInfo;

    /**
     * advertisingBean is dereferenced, so it must not be null. baseAdLoader may be null, and that
     * same possibly-null value is also passed to the superclass.
     */
    public PlatformAdLoader(Context context,
                            BaseAdLoader baseAdLoader,
                            PositionConfigBean.PositionConfigItem advertisingBean,
                            AdListener5 adListener,
                            AdRequestState loaderState,
                            String expectPlatform
    ) {
        super(context, baseAdLoader, advertisingBean, adListener, loaderState, expectPlatform);
        //广告源名称
        this.sourceId = baseAdLoader != null ? baseAdLoader.getAdName() : "";
        //广告平台名称
        this.adPlatform = advertisingBean.getAdPlatform();
        //广告源信息
        if (baseAdLoader != null) {
            this.sourceInfo = baseAdLoader;
        } else {
            // With no BaseAdLoader, sourceInfo starts as a fresh PerfCheckedBase rather than null,
            // and sourceId is set to an empty string.
            this.sourceInfo = new PerfCheckedBase();
        }
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports ERROR whatever source is wrapped.
        AdSourceType result = AdSourceType.ERROR;
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870834L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity context) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870834L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // positionId comes from AdLoader, and the tag passed here is null.
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        //记录加载日志
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finishLoad runs right after logging, with no other loading step in this method, so the
        // load ends within the same call.
        finishLoad();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870834L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAdLoader getSourceInfo() {
        long startTime = System.currentTimeMillis();
        // Returns the public field as it stands, which holds the constructor's value unless other
        // code has reassigned it.
        BaseAdLoader result = sourceInfo;
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870834L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
