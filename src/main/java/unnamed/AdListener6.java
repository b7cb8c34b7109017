package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 原生广告视图的工厂：请求方（{@link AdRequestState#setListener}）按样式为一条原生广告建出展示视图。
 */
public interface AdListener6 {

    /**
     * @param styleType 广告样式
     * @param context   上下文
     * @param parent    广告容器
     * @param ad        要展示的原生广告
     * @return 展示该广告的视图
     */
    NativeAdView3 createView(int styleType, Context context, ViewGroup parent, NativeAdController<?> ad);
}
