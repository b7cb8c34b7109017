/*
 * The class adds no behaviour. Its constructor passes all six arguments, unchanged and in the same
 * order, to RewardVideoAdapter3, so loading and reward callbacks come entirely from that class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 position type 6 loader (created by AdLoaderFactory): reward video, the kind type 6 has in the GDT and Baidu factories.
 */
public class AdType6Loader extends RewardVideoAdapter3 {

    public AdType6Loader(Context context, BaseAdLoader adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener5 adCallback, AdRequestState adRequestState, String controlFactor) {
        super(context, adSource, positionConfig, adCallback, adRequestState, controlFactor);
    }
}
