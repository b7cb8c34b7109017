package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台的加载器工厂：按广告位配置项的广告类型，为该平台创建加载器。
 * 广告源登记信息里的工厂类（{@link AdTargetInfo#factoryClass}）实现它。
 */
public interface AdLoaderFactory3 {

    /**
     * 创建加载器
     *
     * @param context      上下文
     * @param source       广告源对象
     * @param item         广告位配置项
     * @param adListener   回调
     * @param requestState 请求状态
     * @param positionId   广告位ID
     * @return 加载器，该平台不支持此广告类型时返回 null
     */
    AdLoader createLoader(Context context, BaseAdLoader source, PositionConfigBean.PositionConfigItem item,
                          AdListener5 adListener, AdRequestState requestState, String positionId);
}
