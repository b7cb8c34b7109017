/*
 * One-call interface. The module receives the context, the request and the platform config, and
 * answers through the listener the TextConfig carries rather than through a return value.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that loads the info feed: {@link ContentLoader} hands it the request and the platform's content
 * config, and it answers the request's {@link ContentDataListener} with the feed's loader and channels.
 */
public interface ContentLoader2 {

    void loadInfo(Context context, TextConfig textConfig, ContentConfig contentConfig);
}
