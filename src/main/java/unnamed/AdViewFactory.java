/*
 * Single-method, so a lambda returning a layout resource id can serve as the factory.
 */
package unnamed;

/**
 * 请求方（{@link AdRequest#getViewFactory()}）自己的原生广告布局：布局里的子视图用广告默认样式
 * （{@link NativeAdBannerView}）的 id；{@link AdViewBuilder} 按它建出展示视图。
 */
public interface AdViewFactory {

    int getLayoutId();
}
