/*
 * Provides Baidu-backed information content through the ContentFragmentProvider interface,
 * reporting its type as INFO_BAIDU. The context, host and config given at construction are shared
 * by every call. loadContent turns a channel into a ContentRequest and starts a CpuFeedLoader that
 * answers through the caller's callback, while createFragment hands the same config and channel to
 * a BaiduInfoFragment. Both paths send a ReportUtils event tagged with config. onDestroy releases
 * the context, so a loadContent call after it would give the loader a null context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

public final class BaiduContentLoader implements ContentFragmentProvider {
    private final TextConfig host;
    /**
     * Not final because onDestroy clears it to drop the reference.
     */
    private Context context;
    private Map<String, CpuFeedLoader> loaders;
    private final ContentConfig config;

    public BaiduContentLoader(Context context, TextConfig host, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.host = host;
    }

    @Override
    public final ContentType getType() {
        long start = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    @Override
    public final void loadContent(String channel, ContentCallback2 callback) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        // TextUtils.isEmpty treats null and an empty channel alike; either way only an error is
        // logged, and callback is never invoked.
        if (TextUtils.isEmpty(channel)) {
            AppLog.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // A new loader is built for every call and asked for its next page at once; results go
            // to callback through that loader, not through this class.
            CpuFeedLoader loader = new CpuFeedLoader(this.context, new ContentRequest(this.host, this.config, channel), callback);
            loader.loadNextPage();
            // Sent once for each non-empty channel, tagged with this provider's config.
            ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentConfig(this.config).send();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    @Override
    public final Fragment createFragment(String channel) {
        long start = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // config and channel travel as fragment arguments, while host is handed over through
        // loadInfo instead of the bundle.
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), this.config);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        fragment.setArguments(bundle);
        fragment.loadInfo(this.host);
        ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentConfig(this.config).send();
        // Only an enabled host switches the Baidu SDK's lock-screen landing-page flag on; a
        // disabled host leaves whatever value was set before.
        if (this.host.isEnabled()) {
            AppActivity.canLpShowWhenLocked(true);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return fragment;
    }

    @Override
    public final void onDestroy() {
        long start = System.currentTimeMillis();
        // loaders may already be null, so the check keeps a repeated onDestroy call from throwing.
        if (this.loaders != null) {
            this.loaders.clear();
            this.loaders = null;
        }

        this.context = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
