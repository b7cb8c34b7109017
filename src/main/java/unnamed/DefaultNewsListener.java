/*
 * Every news callback only writes its event name and the map's text at info level under this
 * instance's tag; the listener changes nothing else.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPNewsListener;

import java.util.Map;

/**
 * The news-tabs page's own listener: logs what the reader opens and plays.
 */
public class DefaultNewsListener extends IDPNewsListener {
    private final String tag;

    public DefaultNewsListener() {
        this("DefaultNewsListener");
    }

    /**
     * Lets a subclass log under its own tag; the no-argument constructor uses
     * "DefaultNewsListener".
     */
    protected DefaultNewsListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onDPNewsItemClick(Map<String, Object> map) {
        AppLogger.info(tag, "onDPNewsItemClick " + map);
    }

    @Override
    public void onDPNewsDetailEnter(Map<String, Object> map) {
        AppLogger.info(tag, "onDPNewsDetailEnter " + map);
    }

    @Override
    public void onDPNewsDetailExit(Map<String, Object> map) {
        AppLogger.info(tag, "onDPNewsDetailExit " + map);
    }

    /**
     * Video play and finish are logged the same way as item clicks and detail enter and exit.
     */
    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        AppLogger.info(tag, "onDPVideoPlay " + map);
    }

    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        AppLogger.info(tag, "onDPVideoOver " + map);
    }
}
