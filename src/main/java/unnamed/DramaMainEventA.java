/*
 * Immutable event that carries one target address for the main page.
 */
package unnamed;

/**
 * 外部带进来的跳转地址（粘性事件）：主页按地址切到对应 Tab
 */
public class DramaMainEventA {
    public final String target;

    public DramaMainEventA(String target) {
        this.target = target;
    }
}
