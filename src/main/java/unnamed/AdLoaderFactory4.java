package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 用于创建{@link AdLoader}的工厂类
 */
/**
 * 广告加载器工厂类，用于根据不同的广告类型创建相应的加载器实例。
 */
public class AdLoaderFactory4 {

    /**
     * 创建广告加载器实例的方法。
     *
     * @param context 上下文
     * @param loader 基础广告加载器
     * @param config 广告位置配置项
     * @param listener 广告监听器
     * @param requestState 广告请求状态
     * @param templateId 模板ID
     * @return 返回一个AdLoader实例，如果无法创建，则返回null
     */
    public static AdLoader createLoader(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem config, AdListener5 listener, AdRequestState requestState, String templateId) {
        long startTime = System.currentTimeMillis();

        // 获取广告名称
        String adName = loader != null ? loader.getAdName() : "";
        // 获取广告类型
        int adType = config != null ? config.getAdType() : -1;

        AdLoader result = null;
        // 广告名称匹配且广告类型为1时才创建加载器
        if (adName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) && adType == 1) {
            result = new ClickableAdLoader(context, loader, config, listener, requestState, templateId);
        }

        // 如果上述条件都不满足，则不创建任何加载器

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        // 如果创建加载器的耗时超过阈值，则输出日志
        if (duration > 1716171870912L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
