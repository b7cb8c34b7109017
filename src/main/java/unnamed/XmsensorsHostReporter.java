/*
 * Sends JSON through BaseJsonRequester, using as its request tag the host that getHostXmsensors
 * returns for a fixed key. flush and upload leave all work to the base class and only add
 * elapsed-time printing above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * XMSensors 域名上报器
 */
public final class XmsensorsHostReporter extends BaseJsonRequester {

    /**
     * Fixed key passed to getHostXmsensors, shared by all instances.
     */
    private final static String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public XmsensorsHostReporter(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long t0 = System.currentTimeMillis();
        super.flush();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171870519L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestTag() {
        long t0 = System.currentTimeMillis();
        // The host is looked up again on every call, not cached.
        String host = getHostXmsensors(hostKey);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171870519L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public void upload(JSONObject jSONObject) {
        long t0 = System.currentTimeMillis();
        super.upload(jSONObject);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171870519L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
