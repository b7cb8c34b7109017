package unnamed;

public class FallbackStrategy implements AdLifecycle2 {
    private final AdWaterfall node;

    public FallbackStrategy(AdWaterfall node) {
        this.node = node;
    }

    private void startLoad() {
        long __startTime = System.currentTimeMillis();
        node.active = true;
        AppLogger.logInfo(node.debugTag, node.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + node.expiryTime, node.cached);
        if (node.headerBidding) {
            node.loaded = node.findBestLoader() != null;
            node.runOnExecutor();
        } else {
            node.loaded = node.hasPendingLoader();
            node.loadAdAsync();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870826L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canRetry() {
        long __startTime = System.currentTimeMillis();
        if (node.nestedController != null) {
            node.nestedController.onStop();
        } else {
            node.fallbackAllowed = true;
            node.allowReload = true;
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
        if (!node.isBlocked && !node.isReadyToShow()) {
            node.isBlocked = true;
            AppLogger.debugChunked(node.debugTag, node.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            node.runOnExecutor();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getStartTask() {
        long __startTime = System.currentTimeMillis();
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
        node.clearHead(true);
        loadAds();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds() {
        long __startTime = System.currentTimeMillis();
        node.loaded = false;
        if (node.headerBidding) {
            node.runOnExecutor();
        } else {
            node.loadAdAsync();
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFinished() {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870825L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
