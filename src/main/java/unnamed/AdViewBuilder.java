/*
 * Builds an ad view as an on-the-fly subclass of the default banner view, whose layout id comes
 * from the requester's factory. Each build asks the factory once and returns a new view under the
 * stored context and parent.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 按请求方的原生广告布局（{@link AdViewFactory}）建出广告的展示视图：子视图按默认样式
 * （{@link NativeAdBannerView}）的 id 找，布局换成请求方的。
 */
public class AdViewBuilder {

    private final Context context;
    private final ViewGroup parent;
    private final AdViewFactory factory;

    public AdViewBuilder(Context context, ViewGroup parent, AdViewFactory factory) {
        this.context = context;
        this.parent = parent;
        this.factory = factory;
    }

    public NativeAdView3 build() {
        // Read here, before the subclass is created, so the view keeps this id even if the factory
        // would answer differently later.
        final int layoutId = factory.getLayoutId();
        return new NativeAdBannerView(context, parent) {
            @Override
            public int getLayoutId() {
                return layoutId;
            }
        };
    }
}
