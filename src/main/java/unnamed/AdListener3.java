/*
 * Callback contract for ads inside content pages. Events tied to a specific ad carry a
 * ContentAdType, clicks carry none, and onLoaded and onLoadedError report the content itself.
 * getAdSource is the only method that returns a value.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * Told about the ads inside a content page (novel, info feed): requested, shown, clicked, closed,
 * failed, and when the content itself loaded or failed.
 */
public interface AdListener3 {

    void onAdError(ContentAdType type, String message);

    void onAdClicked();

    void onAdShown(ContentAdType type);

    void onAdClosed(ContentAdType type);

    void onAdRequested(ContentAdType type);

    /** The ad source the listener reports for. */
    String getAdSource();

    void onLoaded();

    void onLoadedError(String error);
}
