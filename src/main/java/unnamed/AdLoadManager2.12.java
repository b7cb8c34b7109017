package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadManager2 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final int MAX_CACHE_SIZE = 1 << 8;
    private static final int BUFFER_SIZE = 1 << 11;
    private static final int FLAG_ENABLED = 1 << 0;
    private static final int FLAG_CACHED = 1 << 4;
    private static final int FLAG_FAILED = 1 << 2;
    private static final int FLAG_LOADED = 1 << 6;
    private static final int FLAG_CLOSED = 1 << 5;
    private static final int FLAG_NATIVE = 1 << 7;
    public String adSlotId;
    private AdBaseController adCallback2;
    private String adPositionTypeName;
    private String vAdPosId;
    private Context context;
    private long lastRequestTime;


    public static class AdLoadListener implements AdLoadCallback {
        private final String logTag;
        private final AdLoadManager2 owner;

        AdLoadListener(String logTag, AdLoadManager2 owner) {
            this.logTag = logTag;
            this.owner = owner;
        }

        @Override
        public void onReport(final int baseLevel, final String levelTag) {
            final long startTime = System.currentTimeMillis();
            if (owner == null || owner.isClosed()) {
                final long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870898L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }
            if (getListener(owner) != null) {
                getListener(owner).onReport(baseLevel, levelTag);
            }

            final AdCounter counter = owner.findAdEntry(logTag);
            long loadTime = counter.getCapacity();
            if (baseLevel == -2) {
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + getPosId(owner)
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + baseLevel
                        + " "
                        + levelTag
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                AppLogger.error(null, getPosId(owner) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + baseLevel + " " + levelTag);
            }
            long elapsed = SystemClock.uptimeMillis() - loadTime;

            AppLogger.info(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + getPosId(owner)
                    + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + elapsed);

            ConfigRecord record = new ConfigRecord();
            record.setMaxValue(owner.hashCode());
            record.setModuleName(this.logTag);
            record.setStgId(getPosId(owner));
            record.setDuration(loadTime);
            if (owner.isShowing()) {
                record.setDuration2(getLastShownTime(owner));
            } else {
                record.setDuration2(SystemClock.uptimeMillis());
            }
            if (owner.isAttached()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isShowing()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isNeedRetry()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isReady()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isLoaded()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isFailed()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            record.setLevel2(baseLevel);
            record.setTag(levelTag);
            record.setNote(owner.getNote());
            if (getAdCallback(owner) != null) {
                record.setPayload(getAdCallback(owner).getJsonData());
            }
            EventReporter2.reportDetail(record);
            final EventTracker4 trackerInstance = EventTracker4.getInstance(getContext(owner));
            trackerInstance.reportAdInfo(3, getPosId(owner), "", "", levelTag);
            ThreadUtils3.postToMainThread(() -> owner.failLoad(levelTag));
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870898L) {
                System.out.println(endTime - startTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

}
