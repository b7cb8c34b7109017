package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolItemHolder {

    private final BottomAdPoolConfig.BottomAdPoolConfigItem
            item;

    public BottomAdPoolItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        // 获取当前系统时间戳，用于性能监控
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem current = item;
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870914L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /** A bottom-pool load is not made for a request: it has no request id. */
    public String getRequestId() {
        return null;
    }

    /** A bottom-pool load is not made for a request: it has no request scene. */
    public String getRequestScene() {
        return null;
    }
}
