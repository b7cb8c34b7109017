/*
 * A pass-through subclass of BaiduFeedAd that adds no behaviour; all six constructor arguments,
 * the keyword included, go straight to the parent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 百度原生信息流广告（AdLoaderFactory5 的类型 3），经百度信息流 loader 加载。
 */
public class NativeFeedAd extends BaiduFeedAd {

    public NativeFeedAd(Context context, BaseAdLoader baseAd, PositionConfigBean.PositionConfigItem config,
                        AdListener5 listener, AdRequestState state, String keyword) {
        super(context, baseAd, config, listener, state, keyword);
    }
}
