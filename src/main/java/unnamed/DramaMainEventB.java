/*
 * Immutable event for the main tab mask: whether to show it, its color string, the animation
 * duration and the page that asked.
 */
package unnamed;

/**
 * H5 要求显示 / 隐藏主 Tab 遮罩：遮罩颜色、动画时长与发出要求的页面地址
 */
public class DramaMainEventB {
    public final boolean show;
    public final String color;
    public final long duration;
    public final String page;

    public DramaMainEventB(boolean show, String color, long duration, String page) {
        this.show = show;
        this.color = color;
        this.duration = duration;
        this.page = page;
    }
}
