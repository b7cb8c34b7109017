/*
 * Feeds an ad loader's eCPM into the revenue tracker and passes the value it reports back as a
 * string through the callback. Only loaders with ad type 5 are handled. A null loader or any other
 * type returns without a callback. setCallback keeps nothing, so the callback must be given to
 * each loadPrice call.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class AdSourceAdapter implements EcpmListener{

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void setCallback(Callback2 callback) {
        // 无需准备
    }

    @Override
    public void loadPrice(final AdLoader loader, final Callback2 callback) {
        if(loader == null){
            return;
        }
        // Other ad types never invoke the callback, so callers must not wait on it for them.
        if (loader.getAdType() == 5){
            // Captured before dispatch so the later log line shows this loader's token.
            final String sourceToken = loader.getSourceToken();
            EcpmTracker2.getInstance().dispatchRevenue(loader.getEcpm(), new EcpmTracker2.RevenueCallback() {
                @Override
                public void onRevenue(BigDecimal ecpm) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceToken);
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
                    // The tracker's value is forwarded as plain decimal text via
                    // BigDecimal.toString.
                    callback.onResult(ecpm.toString());
                }
            });
        }
    }

    @Override
    public int getTriggerType() {
        return 6;
    }
}
