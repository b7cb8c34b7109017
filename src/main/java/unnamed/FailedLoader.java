/*
 * Subclass of PlatformAdLoader whose overrides write log lines: reportEvent logs the class name,
 * listener, code id and a platform label, and reportDone runs the parent's reportDone and then
 * logs the source id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class FailedLoader extends PlatformAdLoader {
    /**
     * Passes every argument unchanged to PlatformAdLoader; sourceId, adPlatform, listener, codeId
     * and logTag read below are inherited from it.
     */
    public FailedLoader(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem configItem, AdListener5 listener5, AdRequestState state, String sourceId) {
        super(context, baseAdLoader, configItem, listener5, state, sourceId);
    }

    @Override
    public void reportEvent(String reportEvent) {
        final long startTime = System.currentTimeMillis();

        // TextUtils.isEmpty also covers null, so equals is reached only for a non-empty sourceId;
        // a null sourceId falls back to adPlatform.
        String fakePlatform = TextUtils.isEmpty(sourceId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId) ? adPlatform: sourceId;
        // The reportEvent argument is not used; the four values fill the decoded pattern in this
        // order.
        String format = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}),

                FailedLoader.class.getSimpleName(),

                listener, codeId, fakePlatform);

        AppLogger.debugChunked(logTag, format);

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870834L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportDone() {
        final long startTime = System.currentTimeMillis();
        // Parent handling runs before this class logs anything.
        super.reportDone();


        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),

                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);

        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870834L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
