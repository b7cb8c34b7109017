/*
 * A NativeAdLoader variant that reports its source type as INTERACTION. Construction and showing
 * pass straight to the parent loader, so only the reported type differs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAdSource extends NativeAdLoader {

    public InteractionAdSource(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem item, AdListener5 adListener, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, item, adListener, adRequestState, str);
    }

    @Override
    public void showAd(Activity activity) {
        super.showAd(activity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
