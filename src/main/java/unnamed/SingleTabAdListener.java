package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

/**
 * The single-channel news page's ad listener: logs the ads requested, shown and clicked.
 */
public class SingleTabAdListener extends IDPAdListener {
    private static final String TAG = "SingleTabAdListener";

    @Override
    public void onDPAdRequest(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPAdRequest " + map);
    }

    @Override
    public void onDPAdShow(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPAdShow " + map);
    }

    @Override
    public void onDPAdClicked(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPAdClicked " + map);
    }

    @Override
    public void onDPAdFillFail(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPAdFillFail " + map);
    }
}
