/*
 * Adds nothing to BaiduFeedAdLoader: the constructor passes all six arguments through unchanged,
 * so loading, callbacks and request state are handled by the parent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 百度广告位类型 15 的 loader（AdLoaderFactory5 创建）：调用方说不出种类，经百度信息流 loader 加载。
 */
public class TypeFifteenAdLoader extends BaiduFeedAdLoader {

    public TypeFifteenAdLoader(Context context, BaseAdLoader baseAd, PositionConfigBean.PositionConfigItem config,
                               AdListener5 listener, AdRequestState state, String keyword) {
        super(context, baseAd, config, listener, state, keyword);
    }
}
