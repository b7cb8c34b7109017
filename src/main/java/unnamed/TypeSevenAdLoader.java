/*
 * Adds nothing to BaiduFeedAdLoader: the constructor passes all six arguments through unchanged,
 * so loading, callbacks and request state are handled by the parent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 百度广告位类型 7 的 loader（AdLoaderFactory5 创建）：类型 7 在其他平台工厂里是原生广告，经百度信息流 loader 加载。
 */
public class TypeSevenAdLoader extends BaiduFeedAdLoader {

    public TypeSevenAdLoader(Context context, BaseAdLoader baseAd, PositionConfigBean.PositionConfigItem config,
                             AdListener5 listener, AdRequestState state, String keyword) {
        super(context, baseAd, config, listener, state, keyword);
    }
}
