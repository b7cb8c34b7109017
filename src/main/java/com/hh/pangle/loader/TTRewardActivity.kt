/*
 * Passes the two callbacks from start to the activity it launches through static fields, because
 * an Intent can't carry them. onCreate takes and clears those fields, builds a black page with a
 * countdown and a close button, reports the show, and schedules a tick every second on the main
 * looper. The reward callback fires only when the count reaches zero. onDestroy drops any queued
 * ticks, so closing the page earlier never rewards.
 */
package com.hh.pangle.loader

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils

/**
 * Full-screen reward page shown when an episode is unlocked: it reports when it is shown, and reports the
 * reward once it has been watched to the end of its countdown (closing it earlier earns nothing).
 */
class TTRewardActivity : AppCompatActivity() {

    companion object {
        const val REWARD_SECONDS = 5

        /**
         * start sets these and the next onCreate reads them once, then clears them, so each pair
         * of callbacks reaches one page only.
         */
        private var pendingShow: (() -> Unit)? = null
        private var pendingVerify: (() -> Unit)? = null

        fun start(onShow: () -> Unit, onVerify: () -> Unit) {
            pendingShow = onShow
            pendingVerify = onVerify
            val app = Utils.getApp()
            // NEW_TASK is needed because the application context starts the page, not an activity.
            app.startActivity(Intent(app, TTRewardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var onVerify: (() -> Unit)? = null
    private var secondsLeft = REWARD_SECONDS
    private lateinit var countdown: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onShow = pendingShow
        onVerify = pendingVerify
        pendingShow = null
        pendingVerify = null

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        countdown = TextView(this)
        countdown.setTextColor(Color.WHITE)
        countdown.gravity = Gravity.CENTER
        root.addView(countdown, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val close = TextView(this)
        close.text = "×"
        close.textSize = 24f
        close.setTextColor(Color.WHITE)
        close.setPadding(32, 32, 32, 32)
        close.setOnClickListener { finish() }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        setContentView(root)

        countdown.text = secondsLeft.toString()
        onShow?.invoke()
        handler.postDelayed(::tick, 1000L)
    }

    /**
     * Worked example: secondsLeft starts at 5 and the page shows "5". After 1 s it shows 4, and at
     * 5 s it reaches 0, shows the check mark and invokes onVerify. onVerify is then set to null,
     * so it fires only once.
     */
    private fun tick() {
        secondsLeft--
        if (secondsLeft > 0) {
            countdown.text = secondsLeft.toString()
            handler.postDelayed(::tick, 1000L)
        } else {
            countdown.text = "✓"
            onVerify?.invoke()
            onVerify = null
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
