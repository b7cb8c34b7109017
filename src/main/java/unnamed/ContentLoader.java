/*
 * Collects a request through chained setters, fetches a content config for the slot, and routes
 * the result to a module chosen by source type and reported platform. loadContent passes this
 * object's onSuccess and onError to the network controller. onSuccess casts the result and hands
 * it to dispatchConfig, which looks up a module in SceneModuleRegistry for the matching platform.
 * An unmatched platform is logged with reporting and turned into an onError call. onError finds
 * the listener carried by the current source and passes it a message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

public class ContentLoader implements Callbacks.SuccessListener, Callbacks.ErrorListener {

    private final Context appContext;
    private final ContentNetworkController networkController;
    /**
     * Holds an Options, RequestConfig or TextConfig. setVideoSource, setNovelSource and
     * setInfoSource each overwrite it, so the last one called wins, and both dispatchConfig and
     * onError branch on its runtime type.
     */
    private Object source;
    private String slotId;
    /**
     * Passed to the novel and video modules when the response is dispatched; info loads receive
     * appContext instead.
     */
    private Activity activity;

    public ContentLoader(Context applicationContext) {
        networkController = new ContentNetworkController(applicationContext);
        // The controller gets the context exactly as passed, while appContext stores the
        // application context obtained from it for the info modules.
        appContext = applicationContext.getApplicationContext();
    }

    public ContentLoader setVideoSource(Options options) {
        final long curTs = System.currentTimeMillis();
        this.source = options;
        {
            // Measures the elapsed milliseconds of the method body and prints only when that
            // exceeds the fixed constant. The same closing block ends every method in this class
            // and does not affect the result.
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return this;
    }

    public ContentLoader setSlotId(String slotId) {
        final long curTs = System.currentTimeMillis();
        this.slotId = slotId;
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return this;
    }

    /**
     * slotId is read when this runs, and activity and source are read later when the response is
     * dispatched, so the setters should be called first.
     */
    public void loadContent() {
        final long curTs = System.currentTimeMillis();
        // The result arrives through onSuccess or onError, not as a return value; this method
        // returns before either runs.
        networkController.getContentConfig(slotId)
                .setSuccessListener(this::onSuccess)
                .setErrorListener(this::onError)
                .request();
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public ContentLoader setActivity(Activity activity) {
        final long curTs = System.currentTimeMillis();
        this.activity = activity;
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return this;
    }

    public ContentLoader setNovelSource(RequestConfig requestConfig) {
        final long curTs = System.currentTimeMillis();
        this.source = requestConfig;
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return this;
    }

    @Override
    public void onError(VolleyError error) {
        final long curTs = System.currentTimeMillis();
        // A null error still produces a fixed message instead of a NullPointerException.
        String message = error == null
                ? StringDecoder.decode(new byte[] {}, new byte[] {})
                : error.getMessage();
        // If source is null or of another type, no listener is found and the error is dropped
        // without notice.
        ContentLoadListener loadCallback = null;
        // Each source type exposes its listener through a different getter: getOptions, getHandler
        // or getStyle.
        if (source instanceof RequestConfig) {
            RequestConfig requestConfig = (RequestConfig) source;
            loadCallback = requestConfig.getOptions();
        } else if (source instanceof Options) {
            Options options = (Options) source;
            loadCallback = options.getHandler();
        } else if (source instanceof TextConfig) {
            TextConfig textConfig = (TextConfig) source;
            loadCallback = textConfig.getStyle();
        }
        if (loadCallback != null) {
            loadCallback.onLoadedError(message);
        }
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public ContentLoader setInfoSource(TextConfig style) {
        final long curTs = System.currentTimeMillis();
        this.source = style;
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return this;
    }

    @Override
    public void onSuccess(Object result) {
        final long curTs = System.currentTimeMillis();
        // Expects the controller to deliver a ContentConfig; any other type throws
        // ClassCastException before dispatch.
        ContentConfig config = (ContentConfig) result;
        dispatchConfig(config);
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Public, and uses source, activity and appContext as they stand at the moment it runs.
     */
    public void dispatchConfig(ContentConfig config) {
        final long curTs = System.currentTimeMillis();
        // Every comparison calls equals on the constant's string, so a null platform matches no
        // branch and ends in the error path for its source type.
        String platform = config.platform;
        if (source instanceof RequestConfig) {
            RequestConfig requestConfig = (RequestConfig) source;
            // Novel requests accept two platforms, each served by a different module interface
            // with the same arguments.
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentAdapterContract.class)
                        .loadNovel(activity, requestConfig, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentFeature.class)
                        .loadNovel(activity, requestConfig, config);
            } else {
                // The message is built from the platform between two fixed parts, reported, then
                // sent through onError. The source's listener therefore sees an unmatched platform
                // the same way as a network failure.
                String message = StringDecoder.decode(new byte[] {}, new byte[] {}) + platform
                        + StringDecoder.decode(new byte[] {}, new byte[] {});
                AppLog.logErrorWithReport(message);
                onError(new VolleyError(message));
            }
        } else if (source instanceof Options) {
            Options options = (Options) source;
            // Video requests accept three platforms; the second and third both go to the
            // ContentLauncher module with identical arguments.
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentAd.class)
                        .loadVideo(activity, options, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentLauncher.class)
                        .loadVideo(activity, options, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentLauncher.class)
                        .loadVideo(activity, options, config);
            } else {
                String message = StringDecoder.decode(new byte[] {}, new byte[] {}) + platform
                        + StringDecoder.decode(new byte[] {}, new byte[] {});
                AppLog.logErrorWithReport(message);
                onError(new VolleyError(message));
            }
        } else if (source instanceof TextConfig) {
            TextConfig style = (TextConfig) source;
            // Info requests pass appContext rather than activity, so they do not need setActivity.
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentLoaderFactory.class)
                        .loadInfo(appContext, style, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}) + platform);
                SceneModuleRegistry.getModule(ContentAd.class)
                        .loadInfo(appContext, style, config);
            } else {
                String message = StringDecoder.decode(new byte[] {}, new byte[] {}) + platform
                        + StringDecoder.decode(new byte[] {}, new byte[] {});
                AppLog.logErrorWithReport(message);
                onError(new VolleyError(message));
            }
        }
        {
            final long nowTs = System.currentTimeMillis();
            final long duration = nowTs - curTs;
            if (duration > 1716171870246L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

}
