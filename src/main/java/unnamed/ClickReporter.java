/*
 * Static helper that turns an ad id into one tracked event and dispatches it at once; nothing is
 * kept between calls.
 */
package unnamed;

/**
 * 内容广告点击上报：带广告 id 的点击事件交给事件追踪（EventTracker4）。
 */
public final class ClickReporter {

    private ClickReporter() {
    }

    public static void report(String adId) {
        ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withAdId(adId).dispatch();
    }
}
