/*
 * Wraps an ad loader with price parsing and bid reporting. parsePrice turns a price string counted
 * in hundredths into a double kept in the price field, which describePriceState later labels.
 * buildLoaderReport goes the other way, turning a loader's price back into whole hundredths and
 * its source name into a numeric code. buildRequestParameters copies a bid report from
 * BidRecordStore into the request builder, and logAdInstanceInfo reads string fields of the object
 * from createAdInstance by reflection and hands them to AdTextReporter. Each method except the
 * constructor times itself and prints to standard output only when the elapsed milliseconds exceed
 * a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 基础价格的广告加载器类
 */
public abstract class BasePriceAdLoader extends AdLoader {
    /**
     * 表示未知价格的常量。价格字符串为空时使用此值。
     */
    private static final double UNKNOWN_PRICE = -1d;
    /**
     * 价格尚未解析时的初始值。
     */
    private static final double ZERO_PRICE = Double.MIN_VALUE;
    /**
     * 表示价格解析错误的常量。当尝试解析广告价格时发生错误，使用此值来标识。
     */
    private static final double PARSE_ERROR_PRICE = -2d;
    /**
     * 此变量用于存储广告的价格。
     */
    private double price = ZERO_PRICE;

    /**
     * Passes every argument unchanged to AdLoader and adds no state of its own.
     */
    public BasePriceAdLoader(Context context, BaseAdLoader baseLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState requestState, String adPositionId) {
        super(context, baseLoader, positionConfigItem, adListener, requestState, adPositionId);
    }

    public RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();

        RequestParameters.Builder builder = new RequestParameters.Builder();

        // The report depends on the position type and the current ready state (loadStatus == 5),
        // so calling this before or after loading can yield a different map.
        ArrayMap<String, String> report = BidRecordStore.getInstance().buildReportMap(getPositionType(), isStatusReady());
        AppLogger.error(logTag, new StringBuilder()
                .append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(adPositionId)
                .append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(isStatusReady())
                .append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(loaderInfo)
                .append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                .append(report != null ? report.toString() : "").toString());
        // When the store returns no report, the builder goes back with no custom extension pairs
        // and AdTextReporter is not told anything.
        if (report != null) {
            // Each addCustExt returns the builder, so the four key/value pairs chain; every value
            // is looked up from the report map by its own key.
            builder.addCustExt(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), report.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})))
                    .addCustExt(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), report.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})))
                    .addCustExt(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), report.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})))
                    .addCustExt(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), report.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
            // The whole map's string form is stored as well, not only the four copied entries.
            AdTextReporter.setCustExtInfo(report.toString());
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // Elapsed time is printed only above this fixed millisecond threshold; the builder is
        // returned either way.
        if (executionTime > 1716171870229L) {
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    /**
     * 解析价格的字符串表示。
     * <p>首先检查字符串是否为空，如果为空则返回未知价格。
     * 尝试将字符串转换为双精度浮点数，并除以100。
     * 如果解析过程中发生异常，则将价格标记为解析错误。
     *
     * @param str 需要解析的价格字符串。可以为null。
     * @return 解析后的价格，如果解析失败则返回对应的标记值。
     */
    public final double parsePrice(@Nullable String str) {
        long startTime = System.currentTimeMillis();
        // Example: "1234" becomes 12.34, null or "" becomes -1, and "abc" makes parseDouble throw,
        // giving -2.
        if (str == null || str.isEmpty()) {
            price = UNKNOWN_PRICE;
        } else {
            try {
                // 尝试将字符串转换为双精度浮点数
                price = Double.parseDouble(str);
                // 将价格除以100
                price = price / 100d;
            } catch (Exception e) {
                // 解析失败，标记为解析错误
                price = PARSE_ERROR_PRICE;
            }
        }

        // 返回解析后的价格
        double result = price;
        // The result is copied before timing so the value returned matches what was stored in the
        // price field.
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Builds a text dump of obj: its class name, then each field declared directly on that class
     * (inherited fields are not visited) as name and value. A null obj throws at getClass.
     */
    public String describeObject(Object obj) {
        long startTime = System.currentTimeMillis();
        Class<?> clazz;
        // 获取对象的类信息
        clazz = obj.getClass();

        StringBuilder sb = new StringBuilder();
        // The looked-up system property is appended after the header and after every field, so it
        // serves as the separator between entries.
        String systemProperty = System.getProperty(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        // 使用类名和类成员变量数据信息组成描述字符串
        sb.append(clazz.getName())
                .append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                .append(systemProperty);

        for (Field field : clazz.getDeclaredFields()) {
            // Needed so private fields can be read by field.get below.
            field.setAccessible(true);
            sb.append("  ")
                    .append(field.getName())
                    .append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

            Object value = null;
            try {
                value = field.get(obj); // 获取成员变量的值
            } catch (IllegalAccessException ignored) {
                // 无法访问时保留null
            }
            // StringBuilder writes a null value as the text "null", so a field that could not be
            // read still gets an entry.
            sb.append(value);
            sb.append(systemProperty);
        }

        sb.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        String info = sb.toString();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 构建加载器报告
     *
     * <p> 报告中包含了加载器的价格和来源编号
     *
     * @param loader 广告加载器
     * @return 加载器报告
     */
    public HashMap<String, Object> buildLoaderReport(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> result = new HashMap<>();
        // A null loader yields an empty map rather than an exception.
        if (loader != null) {
            // Price goes back to hundredths and is truncated toward zero by the int cast: 5.5
            // becomes 550, and 0.019 becomes 1.
            result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), (int) (loader.getPrice() * 100));

            String sourceName = loader.getBaseLoader().getAdName();

            // The source name is compared against six fixed names giving codes 1 to 5 and 9; any
            // other name, including null since equals on null is false, falls through to 10.
            if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(sourceName)) {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 1);
            } else if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(sourceName)) {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 2);
            } else if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(sourceName)) {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 3);
            } else if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(sourceName)) {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 4);
            } else if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(sourceName)) {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 5);
            } else if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(sourceName)) {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 9);
            } else {
                result.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 10);
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 判断当前加载状态值是否为5。
     *
     * @return 如果加载状态值为5，则返回true；否则返回false。
     */
    public final boolean isStatusReady() {
        long startTime = System.currentTimeMillis();
        // loadStatus is inherited from AdLoader; only the value 5 counts as ready.
        boolean result = loadStatus == 5;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 报告广告加载失败的情况。
     * 当广告加载失败时，调用此方法尝试通过AdListener通知加载失败。
     *
     * @param code 表示加载失败的错误代码。
     * @param msg  表示加载失败的错误描述。
     */
    public void reportError(int code, String msg) {
        long startTime = System.currentTimeMillis();
        // With no listener the error is dropped silently.
        if (adListener != null) {
            if (adListener instanceof AdListener4) {
                ((AdListener4) adListener).onLoadError(new ApiResult(code, msg));
            } else {
                adListener.onAdFailed((String) null);
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告实例
     *
     * <p>默认返回null，子类可覆盖此方法返回具体的广告实例对象
     *
     * @return 返回广告实例对象，具体类型取决于子类的实现
     * @throws Throwable 抛出异常，表示可能发生的任何未捕获异常
     */
    public Object createAdInstance() throws Throwable {
        // This class returns null, which makes logAdInstanceInfo skip the reflection block;
        // subclasses override it to supply the real ad object.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 记录广告实例的详细信息
     *
     * <p>该方法通过反射获取广告实例对象的多个属性，将这些信息打印到调试日志中，并交给AdTextReporter记录
     */
    @Override
    public void logAdInstanceInfo() {
        long startTime = System.currentTimeMillis();
        Object adInstance = null;

        // 尝试获取广告实例对象
        try {
            // Any Throwable from a subclass is caught and logged, leaving adInstance null so the
            // method still finishes.
            adInstance = createAdInstance();
        } catch (Throwable ignored) {
            AppLogger.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        String firstText = null;

        String secondText = null;

        String thirdText = null;

        String fourthText = null;

        String fifthText = null;

        if (adInstance != null) {
            // Six fields are read by name from the ad object; the first five are kept only if they
            // hold a String, and the sixth is only appended raw to the log.
            ReflectUtils reflect = ReflectUtils.reflect(adInstance);

            Object firstValue = reflect.field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();

            Object secondValue = reflect.field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();

            Object thirdValue = reflect.field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();

            Object fourthValue = reflect.field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();

            Object fifthValue = reflect.field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();

            Object sixthValue = reflect.field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();

            // A non-String or missing value leaves the matching text null.
            if (firstValue instanceof String) {
                firstText = (String) firstValue;
            }
            if (secondValue instanceof String) {
                secondText = (String) secondValue;
            }
            if (thirdValue instanceof String) {
                thirdText = (String) thirdValue;
            }
            if (fourthValue instanceof String) {
                fourthText = (String) fourthValue;
            }
            if (fifthValue instanceof String) {
                fifthText = (String) fifthValue;
            }
            AppLogger.debugChunked(logTag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + firstText
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + secondText +
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + thirdText +
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + fourthText +
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + fifthText +
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + sixthValue);
        }

        // 记录广告实例的相关属性信息
        AdTextReporter.setThirdInfo(thirdText);
        // All five setters run even when no ad instance was obtained, in which case each receives
        // null.
        AdTextReporter.setFifthInfo(fifthText);
        AdTextReporter.setFourthInfo(fourthText);
        AdTextReporter.setSecondInfo(secondText);
        AdTextReporter.setFirstInfo(firstText);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取得广告的价格状态的描述
     *
     * @return 广告的价格状态描述
     */
    public final String describePriceState() {
        long startTime = System.currentTimeMillis();
        String priceState;
        // The state has three outcomes: still at the initial value, where the label depends on
        // isStatusReady; exactly -1 for an empty price string; and everything else, which includes
        // real prices and the -2 parse-error marker.
        if (price == Double.MIN_VALUE) {
            if (isStatusReady()) {
                priceState = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            } else {
                priceState = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            }
        } else if (price == -1d) {
            priceState = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            priceState = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870229L){
            System.out.println(executionTime + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return priceState;
    }

}
