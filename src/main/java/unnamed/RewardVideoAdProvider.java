/*
 * Specializes the reward-video wrapper only to report REWARD_VIDEO as its ad source type. The
 * constructor passes every argument unchanged to RewardVideoAdWrapper, so loading, bidding and
 * showing all come from that base class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdProvider extends RewardVideoAdWrapper {

    public RewardVideoAdProvider(Context context,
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
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
