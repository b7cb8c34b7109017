/*
 * Shows a full-size loading overlay for the new-user red pocket. The init block inflates its
 * layout into this FrameLayout, sets the description text and installs a root click handler. The
 * animation and text views are looked up lazily on first use, and callers start the animation
 * through playAnimation.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

/**
 * 新用户送红包加载中页面
 *
 */
class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Because inflate is called with attachToRoot true, it returns the root passed in, so this
     * holds the FrameLayout itself and the lookups search its inflated children.
     */
    private lateinit var rootView: View

    /**
     * The lambda reads rootView only on the first access to value, which must come after the
     * assignment in init; an earlier access would throw for the uninitialised lateinit. A null
     * result is cached as well.
     */
    private val lottieViewLazy = lazy<LottieAnimationView?> {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }

    private val descViewLazy = lazy<TextView?> {
        rootView.findViewById<TextView>(R.id.tv_desc)
    }

    var listener: ((Boolean) -> Unit)? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        // 设置文案
        getDescView()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Setting a click listener makes the root clickable, so taps on the overlay are consumed
        // rather than reaching views beneath it.
        rootView.setOnClickListener { view -> onRootClick(view) }
    }

    private fun getActivity(): Activity? {
        // The direct cast covers an Activity context; otherwise ActivityUtils resolves it from a
        // wrapping context, and the result may be null.
        return (context as? Activity) ?: ActivityUtils.getActivityByContext(context)
    }

    private fun getDescView(): TextView? {
        return descViewLazy.value
    }

    private fun getLottieView(): LottieAnimationView? {
        return lottieViewLazy.value
    }

    /**
     * 播放Lottie动画
     */
    fun playAnimation() {
        // The ?. call makes this a no-op when the layout has no lottie_animation_view.
        getLottieView()?.playAnimation()
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Clicks on the root are consumed and only reported to the tracking SDK
        @JvmStatic
        @SensorsDataInstrumented
        private fun onRootClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
