/*
 * Contract for a content source: implementers report their ContentType and release their resources
 * in onDestroy.
 */
package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * Something that provides content pages: which platform's content it shows, and its release when the page goes.
 */
public interface ContentSource {
    ContentType getType();

    void onDestroy();
}
