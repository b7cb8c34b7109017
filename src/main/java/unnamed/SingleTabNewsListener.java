package unnamed;

import com.bytedance.sdk.dp.IDPNewsListener;

import java.util.Map;

/**
 * The single-channel news page's own listener: logs what the reader opens and plays.
 */
public class SingleTabNewsListener extends IDPNewsListener {
    private static final String TAG = "SingleTabNewsListener";

    @Override
    public void onDPNewsItemClick(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPNewsItemClick " + map);
    }

    @Override
    public void onDPNewsDetailEnter(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPNewsDetailEnter " + map);
    }

    @Override
    public void onDPNewsDetailExit(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPNewsDetailExit " + map);
    }

    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPVideoPlay " + map);
    }

    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        AppLogger.info(TAG, "onDPVideoOver " + map);
    }
}
