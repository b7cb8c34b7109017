package unnamed;

/**
 * 广告回调（加载、展示、点击、关闭、失败）：{@link AdListener2} 的全部回调，调用方只覆写关心的。
 * 交给 {@link AdManager#setAdListener(AdListener2)}，也随内容配置 {@link TextConfig} 传给内容页。
 */
public abstract class AdListener extends AdListener2 {
}
