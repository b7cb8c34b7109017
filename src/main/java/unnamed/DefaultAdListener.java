package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

/**
 * The news-tabs page's ad listener: logs the ads requested, shown and clicked.
 */
public class DefaultAdListener extends IDPAdListener {
    private static final String TAG = "DefaultAdListener";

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
