/*
 * Immutable event carrying one show flag.
 */
package unnamed;

/**
 * 激励视频展示状态的事件（粘性事件）：正在展示或已经关闭。
 */
public class RewardStateEvent {

    private final boolean show;

    public RewardStateEvent(boolean show) {
        this.show = show;
    }

    /** 激励视频正在展示 */
    public boolean isShow() {
        return show;
    }
}
