/*
 * Abstract loader for bid-based ads that works out its bid prices in cents from its peers' prices.
 * setupRequest stores the placement, floor and tracking fields, applies the floor price, refreshes
 * state, stamps the time and then starts the load. loadAd runs beforeLoad and then hands off to
 * the subclass through onStartLoading. When paired with another loader, bindLowerLoader or
 * bindHigherLoader calls the superclass first and continues only if canBind allows. It then sets
 * opposite state codes on itself and its peer, records the peer and computes upperAdPrice or
 * lowerAdPrice, then calls the subclass hook and, if the matching tag is non-empty, reports the
 * bid result.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader2 extends AdLoader {


    /**
     * Bid in cents, set by computeBidPrice when a lower loader is bound.
     */
    public int upperAdPrice;
    /**
     * Price in cents, taken from the higher loader's price through adjustPriceToCents when a
     * higher loader is bound.
     */
    public int lowerAdPrice;
    public String placementId;
    public String trackingId;
    public String secondaryTag;
    public Double floorPrice;


    /**
     * Set true by bindLowerLoader and false by bindHigherLoader, each only after canBind succeeds.
     */
    @Deprecated
    public boolean usingLowerLoader;
    public AdLoader otherLoader;
    public AdLoader lowerLoader;
    public AdLoader higherLoader;


    public BiddingAdLoader2(Context context, BaseAdLoader baseLoader, PositionConfigBean.PositionConfigItem positionConfig
            , AdListener5 adLoaderListener, AdRequestState state, String logTag) {
        super(context, baseLoader, positionConfig, adLoaderListener, state
                , logTag);
    }


    /**
     * beforeLoad must run before the subclass starts loading in onStartLoading.
     */
    public void loadAd() {

        long l = System.currentTimeMillis();


        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + getAdSource().getAdName() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        beforeLoad();
        onStartLoading();

        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    public abstract void onStartLoading();

    /**
     * The bid is the lower of two candidates: this loader's price minus a random 1 to 5
     * hundredths, and the lower loader's price plus the configured scale. The result is multiplied
     * by 100, truncated to int and clamped at 0. For example, own price 3.00 with a random value
     * of 2 gives 2.98, and lower price 2.50 plus scale 0.20 gives 2.70, so the bid is 270.
     */
    public int computeBidPrice() {

        long l = System.currentTimeMillis();


        // 1. 计算加价
        BigDecimal scale = AdConfigManager.getInstance().getScale();
        // Math.random is in [0,1), so this floor is an integer from 1 to 5.
        double randomPrice = Math.floor(Math.random() * 5 + 1);

        // 2. 保证底价
        AdLoader lowerLoader = this.lowerLoader;
        // With no lower loader bound, the second candidate becomes this loader's own price plus
        // the scale.
        double bidPrice = lowerLoader != null ? lowerLoader.getPrice() : getPrice();

        // The clamp stops a negative bid when the price is below the random markdown.
        int price = Math.max(
                0,
                BigDecimal.valueOf(
                                Math.min(
                                        getPrice() - randomPrice * 0.01
                                        , bidPrice + scale.doubleValue()
                                )
                        )
                        .multiply(
                                BigDecimal.valueOf(100)
                        ).intValue()
        );


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return price;
    }


    /**
     * Always reports enabled.
     */
    @Override
    public boolean isEnabled() {

        long l = System.currentTimeMillis();



        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return true;
    }

    /**
     * The superclass binding runs first, even when canBind then blocks the rest.
     */
    @Override
    public void bindLowerLoader(AdLoader adLoader) {


        long l = System.currentTimeMillis();


        super.bindLowerLoader(
                adLoader
        );
        if (!canBind()) {
            return;
        }


        usingLowerLoader = true;

        // This loader gets state 4 and its peer gets 8; bindHigherLoader uses the reverse.
        updateState(4);
        updatePeerState(8);


        // lowerLoader must be assigned before computeBidPrice, which reads it to choose the second
        // candidate.
        this.lowerLoader = adLoader;

        upperAdPrice = computeBidPrice();
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + getAdSource().getAdName() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + upperAdPrice + StringDecoder.decode(new byte[]{}
                , new byte[]{}));


        // 子类处理
        onLowerLoaderBound();


        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + getAdSource().getAdName() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}
                , new byte[]{}) + upperAdPrice);


        // 上报竞价结果
        if (!TextUtils.isEmpty(trackingId)) {
            // The bid result is reported only when a trackingId was supplied in setupRequest; it
            // passes true with the bid in cents.
            EventReporter2.reportBidResult(
                    AdTextReporter
                    , true
                    , upperAdPrice
            );
        }


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Always reports available.
     */
    @Override
    public boolean isAvailable() {


        long l = System.currentTimeMillis();


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return true;
    }

    public abstract void onLowerLoaderBound();


    /**
     * The fields are stored before applyPrice and refreshState, and performLoad runs last, so the
     * load sees every value set here.
     */
    public void setupRequest(String placementId, Double floorPrice, String trackingId,
                             String secondaryTag) {

        long l = System.currentTimeMillis();


        this.placementId = placementId;
        this.floorPrice = floorPrice;
        this.trackingId = trackingId;
        this.secondaryTag = secondaryTag;

        applyPrice(
                floorPrice
        );

        refreshState();


        // 暂存时间戳
        AdTextReporter.setTimestamp(SystemClock.uptimeMillis());


        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + getAdSource().getAdName() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}
                , new byte[]{}) + floorPrice);

        performLoad();


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * 将浮点价格加上调整值、向下取整后转换为以分为单位的int
     *
     * @param price 浮点数
     * @return int
     */
    public int adjustPriceToCents(double price) {

        long l = System.currentTimeMillis();


        // The configured rate is added before truncation. For example, price 2.37 plus rate 0.5
        // gives 2.87, which truncates to 2 and becomes 200. RoundingMode.DOWN rounds toward zero,
        // so the result is always a multiple of 100.
        BigDecimal rate = AdConfigManager.getInstance().getRate();

        int intValue = BigDecimal.valueOf(price)
                .add(rate)
                .setScale(0, RoundingMode.DOWN)// 向下取整
                .multiply(BigDecimal.valueOf(100))
                .intValue();


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return intValue;
    }

    /** 下层加载器的价格（分），算法同 {@link #adjustPriceToCents(double)}；未绑定下层加载器时为 0 */
    public int getLowerPrice() {
        // The field is read once into a local, so the null check and the price read use the same
        // loader.
        AdLoader lowerLoader = this.lowerLoader;
        return lowerLoader != null ? adjustPriceToCents(lowerLoader.getPrice()) : 0;
    }


    /**
     * Mirrors bindLowerLoader: the superclass runs first, canBind gates the rest, and the state
     * codes are swapped.
     */
    @Override
    public void bindHigherLoader(AdLoader adLoader) {


        long l = System.currentTimeMillis();


        super.bindHigherLoader(
                adLoader
        );
        if (!canBind()) {
            return;
        }


        usingLowerLoader = false;

        updateState(8);
        updatePeerState(4);


        // 记录上层加载器
        this.higherLoader = adLoader;
        // Unlike computeBidPrice, this uses no random markdown or minimum, only the rate
        // adjustment and truncation of the higher loader's price.
        lowerAdPrice = adjustPriceToCents(
                adLoader.getPrice()
        );


        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + higherLoader.getPrice() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + lowerAdPrice + StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + getAdSource().getAdName() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + lowerAdPrice + StringDecoder.decode(new byte[]{}
                , new byte[]{}));


        // 子类处理
        onHigherLoaderBound();


        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + getAdSource().getAdName() +
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}
                , new byte[]{}) + lowerAdPrice);


        // The event is recorded only when the forced-refresh setting is off.
        if (!AdConfigManager.getInstance().isForceRefresh()) {
            recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // 上报竞价结果
        if (!TextUtils.isEmpty(secondaryTag)) {
            // The bid result is reported only when a secondaryTag was supplied; it passes false
            // with lowerAdPrice.
            EventReporter2.reportBidResult(
                    AdTextReporter
                    , false
                    , lowerAdPrice
            );
        }


        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716171870782L) {
            System.out.println((l1 - l) + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }


    /**
     * Called after higherLoader and lowerAdPrice are set, so subclasses can use both.
     */
    public abstract void onHigherLoaderBound();
}
