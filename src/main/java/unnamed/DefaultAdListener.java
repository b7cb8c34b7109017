/*
 * Each ad callback only writes its event name and the map's text with AppLogger.info under this
 * instance's tag; nothing else is done.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

/**
 * The news-tabs page's ad listener: logs the ads requested, shown and clicked.
 */
public class DefaultAdListener extends IDPAdListener {
    private final String tag;

    public DefaultAdListener() {
        this("DefaultAdListener");
    }

    /**
     * For subclasses that log under their own tag; the public constructor uses
     * "DefaultAdListener".
     */
    protected DefaultAdListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onDPAdRequest(Map<String, Object> map) {
        AppLogger.info(tag, "onDPAdRequest " + map);
    }

    @Override
    public void onDPAdShow(Map<String, Object> map) {
        AppLogger.info(tag, "onDPAdShow " + map);
    }

    @Override
    public void onDPAdClicked(Map<String, Object> map) {
        AppLogger.info(tag, "onDPAdClicked " + map);
    }

    @Override
    public void onDPAdFillFail(Map<String, Object> map) {
        AppLogger.info(tag, "onDPAdFillFail " + map);
    }
}
