/*
 * Acts as a shell whose real balance content is chosen once the operate mode is known, and
 * forwards every RewardAnimCallback call to that content through listener. In MODE_FIVE it adds a
 * DramaBalanceView2 and makes it the listener; other modes hand the view and context to a
 * LotteryWithdrawCheck through DataCenter. While attached, it is registered on EventBus so each
 * AwardEvent refreshes the content on the main thread.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AwardEvent
import unnamed.MovieTicketBalanceBean
import unnamed.RewardAnimCallback

class DramaBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RewardAnimCallback {

    /**
     * Stays null until a listener is set; forwarded calls do nothing until then, and onBackPressed
     * returns false.
     */
    private var listener: RewardAnimCallback? = null

    init {

        OperateModeUtil.getInstance().getOperateMode {
            if (it == OperateModeUtil.MODE_FIVE) {
                val view = DramaBalanceView2(context)
                setListener(this, view)
                addView(view)
            } else {
                DataCenter.getInstance().checkLotteryAndLevelWithdrawVersion(LotteryWithdrawCheck(this, context))
            }
        }


    }

    override fun showNextWithdrawHint() {
        listener?.showNextWithdrawHint()
    }

    override fun setNavEnabled(isShowBalance: Boolean) {
        listener?.setNavEnabled(isShowBalance)
    }

    override fun showReward(
        parent: ViewGroup?,
        anchorBounds: IntArray?,
        targetBounds: IntArray?,
        rewardBean: MovieTicketBalanceBean
    ) {
        // The shell is made visible before the reward is forwarded.
        visibility = VISIBLE
        listener?.showReward(parent, anchorBounds, targetBounds, rewardBean)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        return listener?.onBackPressed() ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        listener?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: AwardEvent) {
        refresh()
    }

    companion object {
        /**
         * Lets code outside the class assign the private listener; init uses it for the MODE_FIVE
         * child.
         */
        fun setListener(view: DramaBalanceView, listener: RewardAnimCallback?) {
            view.listener = listener
        }
    }
}
