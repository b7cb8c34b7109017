/*
 * Single-method, so a lambda can take the host page's loading view.
 */
package unnamed;

/**
 * 需要显示加载状态的内容或广告页面：宿主页面把自己的加载状态视图交给它。
 */
public interface AdViewHolder {

    void setLoading(AdLoadingView loading);
}
