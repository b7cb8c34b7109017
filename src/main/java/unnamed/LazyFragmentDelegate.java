/*
 * Tracks a Fragment's view-created and user-visible state so subclasses get visible and invisible
 * callbacks plus a one-time lazy load. The host calls markViewCreated() once its view exists and
 * onFragmentVisibleChanged() whenever the hint changes. onLazyLoad runs only once both flags are
 * true and it has not run before.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * <pre>
 *     desc   : 作用于Fragment实现视图懒加载
 * </pre>
 */
public abstract class LazyFragmentDelegate {

    private Fragment fragment;
    private Boolean isVisibleToUser = false;
    /**
     * 是否懒加载标记
     */
    public Boolean isFirstLoad = true;
    /**
     * 视图是否初始化标记
     */
    public Boolean isViewCreated = false;

    public LazyFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新用户可见状态
     */
    public void refreshUserVisibility() {
        // Re-applies a hint that is already true so the fragment's setUserVisibleHint handling
        // runs again; a false hint is left alone.
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * 设置 isViewCreated 为 true，表示 View 已经创建
     */
    public void markViewCreated() {
        // Marking alone fires no callback; the lazy load waits for the next
        // onFragmentVisibleChanged().
        isViewCreated = true;
    }

    /**
     * Fragment 可见且视图已创建时触发
     */
    public abstract void onFragmentVisible();

    /**
     * Fragment 不可见时触发
     */
    public abstract void onFragmentInvisible();

    /**
     * 触发懒加载（仅首次）
     */
    public abstract void onLazyLoad();

    /**
     * 判断是否需要触发懒加载
     */
    private void dispatchLazyLoad() {
        if (isViewCreated && isVisibleToUser && isFirstLoad) {
            onLazyLoad();
            // Cleared only after onLazyLoad returns, so an exception there leaves it true and a
            // later dispatch tries again.
            isFirstLoad = false;
        }
    }

    /**
     * 根据 Fragment 的 userVisibleHint 分发可见/不可见回调
     */
    public void onFragmentVisibleChanged() {
        if (fragment.getUserVisibleHint()) {  // isVisibleToUser = true
            isVisibleToUser = true;
            if (isViewCreated) {
                onFragmentVisible();
            }
            dispatchLazyLoad();
        } else {
            isVisibleToUser = false;
            // Fires even if the view was never created, unlike the visible callback.
            onFragmentInvisible();
        }
    }
}
