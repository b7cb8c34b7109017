package unnamed;

/**
 * 广告回调的空实现：全部回调用 {@link AdListener5} 的默认实现，调用方只覆写关心的回调（可调用 super）。
 */
public class SimpleAdListener implements AdListener5 {
}
