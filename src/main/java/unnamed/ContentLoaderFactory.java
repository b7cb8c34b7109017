/*
 * Declares a factory that turns a text config and a content config into a content fragment
 * provider, joined with the SdkProvider and ContentLoader2 contracts. The nested Impl is a
 * fallback: createLoader returns a new empty fragment provider whatever its inputs are, and
 * loadInfo only reports an error.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * The interface Content loader factory.
 *
 */
public interface ContentLoaderFactory extends SdkProvider, ContentLoader2 {
    /**
     * Create loader content fragment provider.
     *
     * @param context        the context
     * @param contentSubInfo the content sub info
     * @param sdkExtInfo     the sdk ext info
     * @return the content fragment provider
     */
    ContentFragmentProvider createLoader(Context context, TextConfig contentSubInfo,
                                         ContentConfig sdkExtInfo);

    /**
     * The type Impl.
     *
     */
    final class Impl extends SdkProvider.DefaultSdkProvider implements ContentLoaderFactory {
        /**
         * The inputs are not read. Each call builds a fresh EmptyFragmentProvider, so callers of
         * this implementation always get a non-null provider.
         */
        @Override
        public ContentFragmentProvider createLoader(Context context, TextConfig contentSubInfo, ContentConfig sdkExtInfo) {
            long startTime = System.currentTimeMillis();
            ContentFragmentProvider.EmptyFragmentProvider provider = new ContentFragmentProvider.EmptyFragmentProvider();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171876732L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }

        /**
         * Nothing is loaded and none of the arguments are read. The only effect is one call to
         * AppLog.logErrorWithReport with a fixed message.
         */
        @Override
        public void loadInfo(final Context context, final TextConfig contentSubInfo, final ContentConfig sdkExtInfo) {
            long startTime = System.currentTimeMillis();
            AppLog.logErrorWithReport(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171876732L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
