/*
 * A chain-of-responsibility link: each loader either handles the load itself or passes it on
 * through getNext.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链上的一环：能加载就自己加载，否则交给下一环。基类见 {@link AbstractLoaderChain}。
 */
public interface Loader {

    void setNext(Loader loader);

    Loader getNext();

    /** 加载广告位 posId，链上有一环加载了就返回 true */
    boolean load(Context context, String posId);
}
