/*
 * Callbacks of a paged video list: one call when the first item is shown, then one per page turn
 * with its direction, its position and a preload hint.
 */
package unnamed;

/**
 * 整页翻动的视频列表回调：首个条目已显示、翻到新的一页
 */
public interface VideoPageListener {
    void onInitComplete();

    /**
     * @param isNext             是否向后翻
     * @param position           停下的位置
     * @param needScrollNextPage 已接近末尾，需要预加载下一批
     */
    void onPageSelected(boolean isNext, int position, boolean needScrollNextPage);
}
