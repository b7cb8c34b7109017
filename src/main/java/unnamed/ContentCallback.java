/*
 * Single-method interface a video module implements, given the activity, the page options and the
 * platform content config together.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that opens video pages: {@link ContentLoader} hands it the page options and the platform's content config.
 */
public interface ContentCallback {
    void loadVideo(Activity activity, Options options, ContentConfig contentConfig);
}
