package unnamed;

/**
 * 显示内容或广告加载状态的视图：加载中与出错两种状态，取值为 {@link android.view.View} 的可见性。
 */
public interface AdLoadingView {

    /** 加载中视图的可见性 */
    void changeLoading(int state);

    /** 出错视图的可见性 */
    void changeError(int state);
}
