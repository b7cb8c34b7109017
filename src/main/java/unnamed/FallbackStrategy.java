/*
 * Drives an AdWaterfall's loading through the AdLifecycle2 callbacks, keeping no state of its own
 * and reading and writing the node's flags directly. Each load path branches on
 * node.headerBidding: with it the node's startLoad runs, and without it the node's onStop runs.
 * Before dispatching, node.loaded is either derived from the node's ready or pending loaders or
 * forced to false.
 */
package unnamed;

public class FallbackStrategy implements AdLifecycle2 {
    private final AdWaterfall node;

    public FallbackStrategy(AdWaterfall node) {
        this.node = node;
    }

    /**
     * Runs only through the task from getStartTask. It marks the node busy, then sets loaded from
     * the node's current loaders before dispatching, unlike loadAds, which clears it.
     */
    private void startLoad() {
        long __startTime = System.currentTimeMillis();
        node.busy = true;
        AppLogger.logInfo(node.debugTag, node.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + node.expiryTime, node.cached);
        if (node.headerBidding) {
            node.loaded = node.findReadyLoader() != null;
            node.startLoad();
        } else {
            node.loaded = node.hasPendingLoader();
            node.onStop();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870826L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false and triggers a reload when the node is empty, and true otherwise. Before that
     * check it stops the parent node, or, for a node with no parent, turns on fallbackEnabled and
     * autoRefresh.
     */
    @Override
    public boolean canRetry() {
        long __startTime = System.currentTimeMillis();
        if (node.parent != null) {
            node.parent.onStop();
        } else {
            node.fallbackEnabled = true;
            node.autoRefresh = true;
        }
        boolean empty = node.isEmpty();
        if (empty) {
            loadAds();
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870825L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void markStopped() {
        long __startTime = System.currentTimeMillis();
        // The reporting flag is set before startLoad and never cleared here, so this restart
        // happens at most once while the flag stays true, and only when nothing is loaded.
        if (!node.reporting && !node.isLoaded()) {
            node.reporting = true;
            AppLogger.debugChunked(node.debugTag, node.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            node.startLoad();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getStartTask() {
        long __startTime = System.currentTimeMillis();
        // The lambda only defers startLoad, so calling getStartTask by itself loads nothing.
        Runnable r = () -> startLoad();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void refreshState() {
        long __startTime = System.currentTimeMillis();
        // Clears the head with true before reloading, so loadAds runs on the node after that
        // reset.
        node.clearHead(true);
        loadAds();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the same branch as startLoad but without marking busy or logging, and with loaded
     * forced to false instead of derived from the loaders.
     */
    @Override
    public void loadAds() {
        long __startTime = System.currentTimeMillis();
        node.loaded = false;
        if (node.headerBidding) {
            node.startLoad();
        } else {
            node.onStop();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body holds only the timing check, so a finished load triggers no action here.
     */
    @Override
    public void onLoadFinished() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
