/*
 * Single entry point a novel module implements, taking the activity, the request and the platform
 * content config in one call.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that opens novels: {@link ContentLoader} hands it the request and the platform's content config.
 */
public interface ContentAware {
    void loadNovel(Activity activity, RequestConfig requestConfig, ContentConfig contentConfig);
}
