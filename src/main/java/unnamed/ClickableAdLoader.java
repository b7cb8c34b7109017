/*
 * Adds nothing to BannerAdLoader: the constructor passes every argument straight through, so all
 * loading behaviour comes from the parent class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位类型 1 的 loader（AdLoaderFactory4 在平台名匹配时创建）：横幅广告，经百度横幅 loader 加载。
 */
public class ClickableAdLoader extends BannerAdLoader {

    public ClickableAdLoader(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem config,
                             AdListener5 listener, AdRequestState requestState, String templateId) {
        super(context, loader, config, listener, requestState, templateId);
    }
}
