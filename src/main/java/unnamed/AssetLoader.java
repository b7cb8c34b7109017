/*
 * Finds assets under an asset folder and opens asset streams for URLs. Call init first, because it
 * sets the context and creates the path set that the other methods read. If preloading is enabled,
 * preload starts a background breadth-first scan that fills cachedPaths with leaf paths relative
 * to basePath. openStream reduces a URL to its path and then either opens that path under basePath
 * directly or, when preloading is on, opens the first cached path the URL path ends with. clear
 * halts a running scan and empties the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetLoader {

    private static volatile AssetLoader instance;

    /**
     * Set by init, and every asset lookup goes through it.
     */
    private Context context;

    /**
     * Empty means paths are resolved from the assets root.
     */
    private String basePath = "";

    /**
     * Checked by the scan loop on each step; only init resets it to false.
     */
    private boolean cleared = false;

    private boolean preloadEnabled = false;

    /**
     * A concurrent set because the scan thread adds entries while openStream may iterate; it stays
     * null until init runs.
     */
    private CopyOnWriteArraySet<String> cachedPaths;

    public static AssetLoader getInstance() {
        if (instance == null) {
            synchronized (AssetLoader.class) {
                if (instance == null) {
                    instance = new AssetLoader();
                }
            }
        }

        return instance;
    }

    public AssetLoader init(Context context) {
        this.context = context;
        cachedPaths = new CopyOnWriteArraySet<>();
        cleared = false;

        return this;
    }

    /**
     * Stores path relative to basePath: with basePath "web", the path "web/js/a.js" finds "web/"
     * at index 0 and becomes "js/a.js". An empty basePath keeps the path unchanged.
     */
    private void addAssetPath(String path) {
        String basePathWithSeparator = basePath + File.separator;
        if (!TextUtils.isEmpty(basePath)) {
            int index = path.indexOf(basePathWithSeparator);
            if (index >= 0) {
                path = path.substring(index + basePathWithSeparator.length());
            }
        }

        cachedPaths.add(path);
    }

    private AssetLoader listAssets(String basePath) {
        try {
            LinkedList<String> pathsList = new LinkedList<>();
            String[] paths = context.getAssets().list(basePath);

            for (String item : paths) {
                String newPath = basePath + File.separator + item;

                // An entry that lists no children counts as a leaf, so empty folders are also
                // stored as paths.
                if (context.getAssets().list(newPath).length == 0) {
                    addAssetPath(newPath);
                } else {
                    pathsList.add(newPath);
                }
            }

            // Breadth-first scan of sub-folders; stops once clear() was called
            while (!pathsList.isEmpty() && !cleared) {
                String path = pathsList.removeFirst();
                paths = context.getAssets().list(path);

                if (paths.length == 0) {
                    addAssetPath(path);
                    continue;
                }

                for (String subItem : paths) {
                    if (context.getAssets().list(path + File.separator + subItem).length == 0) {
                        addAssetPath(path + File.separator + subItem);
                    } else {
                        pathsList.add(path + File.separator + subItem);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException ends the scan, and any paths already added stay in the set.
            return this;
        }

        return this;
    }

    public AssetLoader setBasePath(String basePath) {
        this.basePath = basePath;

        return this;
    }

    public AssetLoader setPreloadEnabled(boolean isPreload) {
        preloadEnabled = isPreload;
        return this;
    }

    /**
     * Scans only while the set is empty, so repeated calls after a scan has stored paths start no
     * new thread; because the scan runs asynchronously, openStream can miss paths it has not
     * reached yet.
     */
    public AssetLoader preload() {
        if (!preloadEnabled) return this;

        if (cachedPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listAssets(basePath);
                }
            }).start();
        }

        return this;
    }

    /**
     * Returns the URL's path, with its first character removed when it starts with the decoded
     * prefix and is longer than one character; a malformed URL gives "".
     */
    private String toAssetPath(String path) {
        URL url = null;
        String urlStr = "";

        try {
            url = new URL(path);
            urlStr = url.getPath();
            if (urlStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                urlStr = urlStr.length() == 1 ? urlStr : urlStr.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return urlStr;
    }

    public InputStream openAsset(String path) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }

        return inputStream;
    }

    public InputStream openStream(String url) {
        final String urlStr = toAssetPath(url);

        InputStream inputStream = null;

        // An empty or unparsable URL path yields null.
        if (TextUtils.isEmpty(urlStr)) return inputStream;

        if (!preloadEnabled) {
            if (TextUtils.isEmpty(basePath)) {
                inputStream = openAsset(urlStr);
            } else {
                inputStream = openAsset(basePath + File.separator + urlStr);
            }

            return inputStream;
        }

        if (cachedPaths != null) {
            // Insertion order decides the winner: urlStr "static/js/a.js" matches cached "js/a.js"
            // and opens basePath + "/js/a.js".
            for (String assetPath : cachedPaths) {
                if (!urlStr.endsWith(assetPath)) continue;
                // 为空的时候直接从assets文件夹下面加载
                if (!TextUtils.isEmpty(basePath)) {
                    return openAsset(basePath + File.separator + assetPath);
                } else {
                    return openAsset(assetPath);
                }
            }
        }

        // Also null when nothing in the set matches, including before the scan has stored
        // anything.
        return inputStream;
    }

    public static String getBasePath(AssetLoader assetLoader) {
        return assetLoader.basePath;
    }

    /**
     * Runs the scan synchronously on the caller's thread, unlike preload.
     */
    public static AssetLoader scanAssets(AssetLoader assetLoader, String basePath) {
        return assetLoader.listAssets(basePath);
    }

    public void clear() {
        // Set before emptying the set so a running scan stops; it stays set until init is called
        // again.
        cleared = true;
        if (cachedPaths != null && cachedPaths.size() > 0) {
            cachedPaths.clear();
        }
    }

}
