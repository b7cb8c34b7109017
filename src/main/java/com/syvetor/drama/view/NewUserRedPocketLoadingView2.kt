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
import unnamed.StringDecoder

/**
 * Inflates its layout directly into this FrameLayout; the overloaded constructors let the view be
 * created from Java code or from XML with attributes.
 */
class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    private lateinit var rootView: View
    private val lottieView: LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }
    private val descView: TextView? by lazy {  rootView.findViewById(R.id.tv_desc) }
    companion object{
        @JvmField
        val sharedText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    init {
        // With attachToRoot set to true, inflate returns the root passed in, so rootView is this
        // FrameLayout itself rather than the layout's top child.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        // Consumes clicks so they do not reach the views underneath
       rootView.setOnClickListener { view -> SensorsDataAutoTrackHelper.trackViewOnClick(view) }
        // This must run after rootView is assigned, because the lazy lookup reads rootView and
        // would throw if it were still uninitialized.
        descView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to resolve
     * one; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    private var stateListener: ((show: Boolean) -> Unit)? = null

    fun getStateListener(): ((show: Boolean) -> Unit)? {
        return stateListener
    }

    /**
     * Passing null clears any previously stored callback.
     */
    fun setStateListener(stateListener: ((show: Boolean) -> Unit)?) {
        this.stateListener = stateListener
    }


    /**
     * Does nothing if the layout has no lottie_animation_view, since the lazy lookup then yields
     * null.
     */
    fun playAnimation() {
        lottieView?.playAnimation()
    }
}
