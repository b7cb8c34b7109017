package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {
    private static final int DEFAULT_RETRY_COUNT = 8;
    private static final int MAX_CACHE_SIZE = 256;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public volatile boolean hasFailed;

    private AdRequestState adCallback;

    private final AtomicBoolean loading2;

    private static final int FLAG_ENABLED = 1 << 0;
    private static final int FLAG_CACHED2 = 1 << 1;
    private Context context;
    private String vAdPosId;
    private String logTag;
    private static final int FLAG_FAILED = 1 << 2;

    public String adSlotId;
    private long loadTime;

    private AdListenerGroup adListener;
    private List<AdListener5> adTaskList = new CopyOnWriteArrayList<>();

    private final Handler mainHandler;
    private final String configKey;
    private final String positionKey;

    private StringBuilder logBuilder;

    private final AdRequestManager reporter;
    private static final int FLAG_CLOSED = 1 << 5;

    private TextHolder pendingRequest;
    private int adPositionType;

    public String getCount() {
        long startTime = System.currentTimeMillis();
        String count = String.valueOf(adPositionType);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870900L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public String getMessage() {
        long op1;
        op1 = System.currentTimeMillis();
        String result = adSlotId;
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLoaded() {
        long op1;
        op1 = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_CACHED2);
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String appendLog(String message) {
        long op1;
        op1 = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            String res;
            res = StringDecoder.decode(new byte[]{}, new byte[]{});
            long op8 = System.currentTimeMillis();
            long res0 = op8 - op1;
            if(res0 > 1716171870900L){
                System.out.println(res0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(message).append("\n");
        String result = logBuilder.toString();
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isPaused() {
        long op1;
        op1 = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_CLOSED);
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoadManager2(Context context, @NonNull TextHolder textHolder, AdRequestState adRequestState) {
        this(context, textHolder, adRequestState, null);
    }

    public AdLoadManager2(Context context, @NonNull TextHolder textHolder, AdRequestState adRequestState, AdListener5 adTask) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());

        if (AdManager.getInstance().containsPositionKey(textHolder.getName())) {
            this.configKey = textHolder.getName();
            this.positionKey = AdManager.getInstance().getPositionId(configKey);
        } else {
            this.configKey = null;
            this.positionKey = textHolder.getName();
        }
        this.adCallback = adRequestState;
        addCallback(adTask);
        this.pendingRequest = textHolder;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey;

        this.loading2 = new AtomicBoolean(false);

        reporter = new AdRequestManager(positionKey);
        hasFailed = false;
    }

    public static final class BidReporter {
        private final AdLoadManager2 owner;

        public BidReporter(AdLoadManager2 owner) {
            this.owner = owner;
        }

        public void reportPrice(double ecpmPrice, String levelTag, String configId) {
            long op1;
            op1 = System.currentTimeMillis();
            ConfigRecord decision = owner.findAdEntry(configId).getPolicy();
            if (decision != null) {
                decision.setWeight2(ecpmPrice);
                decision.setScale(ecpmPrice);
                decision.setLocale2(levelTag);
                decision.setCode(levelTag);
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void addEvent(AdManager2.AdItem eventName) {
            long op1;
            op1 = System.currentTimeMillis();
            getReporter(owner).addItem(eventName);
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void flush() {
            long op1;
            op1 = System.currentTimeMillis();
            getReporter(owner).markMultiAd();
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void submit() {
            long op1;
            op1 = System.currentTimeMillis();
            getReporter(owner).markSingleAd();
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isReady() {
            long op1;
            op1 = System.currentTimeMillis();
            boolean result = AdLoadManager2.isReady(owner);
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static class LoadFailureCallback implements AdLoadListener {
        private final String adPositionId;
        private final AdLoadManager2 owner;

        public LoadFailureCallback(AdLoadManager2 owner, String adPositionId) {
            this.adPositionId = adPositionId;
            this.owner = owner;
        }

        private void handleConfigFailure(PositionConfigBean positionBean) {
            long op1;
            op1 = System.currentTimeMillis();
            owner.appendLog(positionBean.getAdPosName());
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(
                        positionBean.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870898L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void handleFailure(String reason) {
            long op1;
            op1 = System.currentTimeMillis();
            owner.appendLog(reason);
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(reason);
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870898L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void handleLoadFailure() {
            long op1;
            op1 = System.currentTimeMillis();
            if (owner.isAttached()) {
                AppLogger.info(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.releaseAd(adPositionId);
            }
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getAdSlotId(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPosId(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870898L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
