/*
 * Callback with five independent events. The two impression events pass their time as a string,
 * and a load error passes a message.
 */
package unnamed;

/**
 * Told what happens in a Baidu content feed page ({@link CpuAdWrapper}): its content and ads shown and clicked,
 * and a failed load.
 */
public interface ContentAdEvent {

    void onContentImpression(String time);

    void onContentClick();

    void onAdClick();

    void onAdImpression(String time);

    void loadDataError(String error);
}
