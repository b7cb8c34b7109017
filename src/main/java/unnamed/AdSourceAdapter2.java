/*
 * Adapts one ad source to BaseAdLoader by keeping the ad type passed to the constructor and
 * reporting it as the ad name, while loading does no work and both support checks answer false.
 * Each method times its body and prints the elapsed milliseconds with a decoded suffix only above
 * a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class AdSourceAdapter2 extends BaseAdLoader {

    /**
     * Set once by the constructor and read only by getAdName; it holds null if null was passed.
     */
    private String sourceName;

    public AdSourceAdapter2(String adType) {
        this.sourceName = adType;
    }

    @Override
    public void doLoad(Context context, LaunchConfig launchConfig) {
        // 获取当前系统时间戳，用于性能监控
        long startTime = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870877L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupported(int companyId) {
        // 获取当前系统时间戳，用于性能监控
        long startTime = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870877L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports no company as supported, whatever id is given.
        return false;
    }

    @Override
    public String getAdName() {
        // 获取当前系统时间戳，用于性能监控
        long startTime = System.currentTimeMillis();
        // Read between the two clock reads so the lookup falls inside the timed span.
        String name = sourceName;
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870877L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public boolean isCompatible(int adSourceId) {
        // 获取当前系统时间戳，用于性能监控
        long startTime = System.currentTimeMillis();
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870877L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Answers false for every source id.
        return false;
    }
}
