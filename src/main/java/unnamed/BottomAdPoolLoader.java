/*
 * Parses a fixed JSON string into a BottomAdPoolConfig, passes it to an optional callback, then
 * prints the elapsed time if it exceeds a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolLoader {
    /**
     * Decoded once when the instance is built, then reused by every loadConfig call.
     */
    private final String configJson = StringDecoder.decode(
            new byte[] {},
            new byte[] {});

    public void loadConfig(ResultCallback2<BottomAdPoolConfig> callback) {
        long startMillis = System.currentTimeMillis();
        BottomAdPoolConfig bottomAdPoolConfig = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // With a null callback the config is still parsed but then dropped.
        if (callback != null) {
            callback.onSuccess(bottomAdPoolConfig);
        }
        // The measured time includes the callback's own work, because onSuccess runs before the
        // clock is read again.
        long costMillis = System.currentTimeMillis() - startMillis;
        if (costMillis > 1716171870832L) {
            System.out.println(costMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }
}
