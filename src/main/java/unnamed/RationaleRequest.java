/*
 * Decision after a rationale is shown: go on with the request or cancel it.
 */
package unnamed;

/**
 * 权限说明之后的决定：继续申请权限，或按拒绝处理
 */
public interface RationaleRequest {
    void proceed();

    void cancel();
}
