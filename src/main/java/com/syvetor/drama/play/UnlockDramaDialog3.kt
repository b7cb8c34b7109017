/*
 * Shows an unlock dialog that offers three exits: open, double open and close. Each button stores
 * one of the public Runnables in a private slot and dismisses; callDismiss runs that stored action
 * after the superclass's own dismissal handling. Callers set addBalance and addBalanceHalf, or
 * jlEcpm and kpEcpm, before showing. onStart fills the reward texts from the preset balances, or
 * from a DataCenter minimum-ecpm request when addBalance is empty, and passes each amount through
 * dealShowFanli. show and show2 differ only in needIvNoWatchA, which decides how the doubled
 * amount text is built.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TextStyleHelper

/**
 * Hands the Activity to the superclass together with the animation style, and supplies the layout
 * through getLayoutResource.
 */
class UnlockDramaDialog3(var activity: Activity) : NavBarColor000000Dialog(
    activity, R.style.drama_common_animation_dialog2
) {
    private var episode: DramaItem.Episode? = null
    private var dramaItem: DramaItem? = null
    private val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * Each view is looked up on first access and then cached by lazy, including a null result, so
     * it must first be touched after the layout is in place.
     */
    private val tvBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvDouble: TextView? by lazy {
        findViewById<TextView>(R.id.tv_double)
    }

    // 标题布局
    private val tvTitle: TextView? by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvTitleDesc: TextView? by lazy {
        findViewById<TextView>(R.id.tv_title_desc)
    }

    private val tvBalanceNumUnitRight: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val ivNoWatchA: ImageView? by lazy {
        findViewById<ImageView>(R.id.iv_no_watch_a)
    }

    //点击双倍打开
    var doubleRunnable: Runnable? = null

    /**
     * Any of these callbacks may stay null; a click then only dismisses the dialog.
     */
    var openRunnable: Runnable? = null

    //点击关闭
    var closeRunnable: Runnable? = null
    /**
     * The pending action chosen by the last click, set just before dismiss() so that callDismiss
     * finds it.
     */
    private var runnable: Runnable? = null
    private val ivClose: View? by lazy {
        findViewById<View>(R.id.iv_close)
    }

    /**
     * When addBalance is non-empty, onStart shows these ready amounts and never requests an ecpm.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    /**
     * These are read only on the request path; a value of 0.0 or below falls back to the requested
     * minimum (jlEcpm) or to fixed text (kpEcpm).
     */
    var jlEcpm: Double = 0.0
    var kpEcpm: Double = 0.0
    override fun getLayoutResource(): Int = R.layout.gz_drama_un_lock_drama_dialog6

    /**
     * The superclass runs first, so the chosen action starts only after the dialog's own dismissal
     * work.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    /**
     * show sets this to true and show2 sets it to false just before show(); the onStart callbacks
     * read it.
     */
    private var needIvNoWatchA: Boolean = true

    /**
     * Touching outside or pressing back cannot cancel the dialog, so every exit goes through a
     * button that records its action. Each click is reported to Sensors analytics after dismiss().
     */
    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener { v ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener { v ->
            runnable = doubleRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ivClose?.setOnClickListener { v ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // These texts are set once per init and are not changed by onStart.
        tvTitle?.text=StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        tvTitleDesc?.text=StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        TextStyleHelper.applyStyle(
            tvBalanceNum,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            
        )
        TextStyleHelper.applyStyle(tvBalanceNumUnitRight, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            )
        tvBalanceNumUnitRight?.setText(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // isEmpty is true for both null and "", so an unset or blank addBalance takes the request
        // path.
        if (TextUtils.isEmpty(addBalance)) {
            // The texts are updated inside this callback, so they may change after onStart has
            // returned.
            DataCenter.instance.requestMinEcpm { ecpm ->
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val name =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + jlEcpm
                // For example, jlEcpm 0.0 divides the requested ecpm by a decoded divisor, while
                // 12.0 takes the else branch and divides jlEcpm by 1000.0.
                if (jlEcpm <= 0) {
                    val formatDouble =
                        DecimalMath.divideString(
                            ecpm,
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    // The + "" only turns the value into a String; whatever dealShowFanli passes
                    // back becomes the label.
                    DataCenter.instance.dealShowFanli(formatDouble.toString() + "") {
                        tvBalanceNum?.text = it//左侧数字
                    }
                } else {


                    DataCenter.instance.dealShowFanli(
                        DecimalMath.divideDouble(
                            jlEcpm.toDouble(),
                            1000.0
                        ).toString() + ""
                    ) {
                        tvBalanceNum?.text = it
                    }
                }
                if (!needIvNoWatchA) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val name3 = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + kpEcpm
                // A kpEcpm of 0.0 or below shows fixed text and calls dealShowFanli only for the
                // balance.
                if (kpEcpm <= 0) {
                    tvDouble?.text=StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                } else {

                    val kpFanli =
                        DecimalMath.divideDouble(
                            kpEcpm.toDouble(),
                            1000.0
                        )
                    DataCenter.instance.dealShowFanli(
                        kpFanli.toString() + ""
                    ) {
                        // After show() the value goes straight after a prefix; after show2() it is
                        // first divided by a decoded divisor, with 4 passed as the third argument,
                        // and then formatted.
                        if (needIvNoWatchA) {

                            tvDouble?.text=StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + it + ""


                        } else {

                            val sourceBean1=it
                            val sourceBean2=StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            val divideString = DecimalMath.divideString(
                                sourceBean1, sourceBean2, 4
                            )
                            tvDouble?.text=StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + DecimalMath.formatString(divideString) + ""

                        }
                    }


                }
            }
        } else {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val name4 =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + addBalance
            // let copies the property into a non-null local for the call.
            addBalance?.let { addBalance ->
                DataCenter.instance.dealShowFanli(addBalance) {
                    tvBalanceNum?.text = it

                }
            }
            if (!needIvNoWatchA) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val name5 =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + addBalanceHalf
            // When addBalanceHalf is null, tvDouble is left as it was.
            addBalanceHalf?.let {
                DataCenter.instance.dealShowFanli(it) {
                    tvDouble?.text=StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + it + ""
                }
            }
        }

        // The icon is hidden on every start for both show variants; INVISIBLE keeps its layout
        // space.
        ivNoWatchA?.visibility = View.INVISIBLE

    }

    /**
     * Stores the item and episode and chooses the plain-prefix form of the doubled text before
     * showing.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        this.show()
    }

    /**
     * Same as show, but chooses the divided-and-formatted form of the doubled text.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        this.show()
    }
}
