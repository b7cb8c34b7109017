package unnamed;

/**
 * 标记：关闭弹窗可以直接结束的自有页面（其余自有页面由它们自己处理关闭）
 */
public interface FinishableActivity {
}
