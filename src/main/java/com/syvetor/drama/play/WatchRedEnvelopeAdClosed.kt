/*
 * Guards the result callback with a view check. Once the presenter's view is null, any result,
 * null included, is dropped.
 */
package com.syvetor.drama.play

/**
 * 红包广告关闭后领取结果：页面还在时交给结果回调（null 为未领到）
 */
class WatchRedEnvelopeAdClosed(
    private val presenter: DramaPlayPresenter,
    private val resultCallback: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        if (presenter.view != null) {
            resultCallback.invoke(result)
        }
    }
}
