/*
 * Has a single method, so a lambda can stand for it when state goes to the page.
 */
package unnamed;

/**
 * 网页桥的回调：把广告的状态（JSON 文本）回传给网页。
 */
public interface JsCallback {

    void call(String json);
}
