/*
 * A volatile static string that is null until set. Each set replaces the previous value, and every
 * thread sees it.
 */
package unnamed;

/**
 * 保存配置下发的广告额外信息（AdReflectionBridge 解析配置时写入）。
 */
public final class ExtraInfoHolder {

    private static volatile String extraInfo;

    private ExtraInfoHolder() {
    }

    public static void setExtraInfo(String info) {
        extraInfo = info;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }
}
