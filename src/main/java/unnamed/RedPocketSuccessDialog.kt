/*
 * Shows a non-cancelable reward dialog with the amounts from the inherited animation bean, an
 * optional experience row, and an optional close button. Callers set showExp, buttonText,
 * description, setHasAd, setCloseText and setOnShowDramaListener before the dialog starts, because
 * onStart reads them. initViews binds the views and click handlers, and onStart fills in the
 * texts. onLayoutReady measures the icon positions and starts balanceView.showReward. On dismissal
 * the positions are measured again and passed to whichever callback the pressed button chose.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

class RedPocketSuccessDialog(activity: Activity) : DramaAnimationDialog(activity) {

    private var container: ViewGroup? = null
    /**
     * Set only by the two button handlers. If the dialog is dismissed any other way, it stays null
     * and no callback receives the positions.
     */
    private var onCompleteCallback: BiCallback<IntArray?, IntArray?, Unit>? = null
    /**
     * Controls the experience row's visibility in onStart and whether expRect is measured. When it
     * is false, expRect stays null.
     */
    var showExp: Boolean = false
    // 底部按钮配置
    var buttonText: String = ""
    var description: String = ""
    // 有广告时显示关闭按钮（关闭文案作其说明），无广告时只留前往按钮
    private var hasAd: Boolean = false
    private var closeText: String = ""
    // 点前往（true）或关闭（false）时回调
    private var onShowDramaListener: ((Boolean) -> Unit)? = null

    private var titleImage: ImageView? = null

    // 红包图标视图（用于动画关联）
    private var redPocketImage: ImageView? = null

    // 红包金额展示视图
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null

    // 经验值展示视图
    private var expImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null

    // 描述及按钮视图
    private var balanceDescView: TextView? = null
    private var goButton: TextView? = null

    // 动画容器与动画控制器
    private var animContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null

    // 视图坐标缓存
    private var redPocketRect: IntArray? = null
    private var expRect: IntArray? = null

    override fun getLayoutId(): Int = R.layout.gz_drama_new_user_red_pocket_success_dialog

    override fun initViews() {
        super.initViews()

        // 弹窗不可取消，必须点击按钮关闭
        setCancelable(false)
        // 点击外部不关闭弹窗
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        expImage = findViewById(R.id.iv_exp)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)

        // 初始化默认文案
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The callback is chosen before dismiss() so that notifyDismissed sees it. The listener
        // then receives true here and false for the close button.
        goButton?.setOnClickListener {
            onCompleteCallback = hideCallback
            onShowDramaListener?.invoke(true)
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCompleteCallback = showCallback
            onShowDramaListener?.invoke(false)
            dismiss()
        }
        // 初始化动画管理器，传入控制开关
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)
        balanceView?.setNavEnabled(false)
        animContainer = findViewById(R.id.fl_ani)
    }

    /**
     * Measures again at dismissal, so a view that now has zero size replaces its earlier rect with
     * null. The callback receives the rects before the base class handles dismissal.
     */
    override fun notifyDismissed() {
        redPocketImage?.let { redPocketRect = getViewRect(it) }
        if(showExp) {
            expImage?.let { expRect = getViewRect(it) }
        }
        onCompleteCallback?.invoke(redPocketRect, expRect)
        super.notifyDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // 配置红包展示
        animation?.let { bean ->
            // 设置红包金额文案
            balanceNumView?.text = "+${bean.balanceAmount}"
            balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // 根据配置显示/隐藏经验值视图
            if (showExp) {
                expImage?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                expNumView?.text = "+${bean.expAmount}"
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                expImage?.visibility = View.GONE
                expNumView?.visibility = View.GONE
                expUnitView?.visibility = View.GONE
            }
        }

        // 配置描述及按钮文案
        if (description.isNotEmpty()) {
            balanceDescView?.text = description
        } else {
            balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // Without an ad only the go button remains. closeText serves only as the close button's
        // accessibility description.
        findViewById<View>(R.id.iv_close)?.let {
            it.visibility = if (hasAd) View.VISIBLE else View.GONE
            it.contentDescription = closeText
        }

        if (buttonText.isNotEmpty()) {
            goButton?.text = buttonText
        } else {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Takes effect at the next onStart, not on a dialog that is already showing.
     */
    fun setHasAd(hasAd: Boolean) {
        this.hasAd = hasAd
    }

    fun setCloseText(text: String) {
        closeText = text
    }

    fun setOnShowDramaListener(listener: (Boolean) -> Unit) {
        onShowDramaListener = listener
    }

    /**
     * 获取视图在窗口中的坐标及宽高，视图尚未测量时返回 null
     */
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    /**
     * The animation starts only when both the bean and animContainer exist. expRect may be null
     * when showExp is false or the icon has not been measured.
     */
    override fun onLayoutReady() {
        super.onLayoutReady()
        redPocketImage?.let { redPocketRect = getViewRect(it) }
        if (showExp) {
            expImage?.let { expRect = getViewRect(it) }
        }
        // 启动动画
        animation?.let { bean ->
            animContainer?.let { container ->
                balanceView?.showReward(
                    container,
                    expRect,
                    redPocketRect,
                    bean
                )
            }
        }
    }
}
