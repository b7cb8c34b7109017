/*
 * Shows a dialog whose two buttons each store a callback, dismiss the dialog and report the click
 * to Sensors Data analytics. callDismiss runs the stored callback only after the base dismissal
 * finishes. Callers set the open and close callbacks before a button is tapped.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.StringDecoder

class DramaOverDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var title: TextView? = null

    private var openRunnable: Runnable? = null
    fun setOpenRunnable(openRunnable: Runnable?) { this.openRunnable = openRunnable }
    private var closeRunnable: Runnable? = null
    fun setCloseRunnable(closeRunnable: Runnable?) { this.closeRunnable = closeRunnable }

    /**
     * Runs whichever callback the last tapped button stored; if no button was tapped, the field is
     * still null and nothing runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        super.init()

        // Back presses and outside touches do not close it, so the user closes it through the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        title = findViewById(R.id.tv_title)
        title?.let {
            it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }


        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            // This is assigned before dismiss() so the callback is in place when callDismiss reads
            // it; a null openRunnable runs nothing.
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    // Set by the open/close buttons and run once the dialog has been dismissed
    private var runnable: Runnable? = null
}
