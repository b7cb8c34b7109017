/*
 * Shows a dialog that cannot be cancelled. Its body text has two tappable ranges, and each of its
 * two buttons closes it and picks a follow-up action. Callers set cancelRunnable and agreeRunnable
 * before a tap. The tapped button's listener copies one of them into runnable, and callDismiss
 * runs it after the base dismissal. Taps inside the two text ranges go to DramaRouterPath.openWeb
 * or DramaRouterPath.openRecharge.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    /**
     * Action chosen by the cancel button; if it is null, that tap dismisses the dialog with no
     * follow-up.
     */
    var cancelRunnable: Runnable? = null

    var agreeRunnable: Runnable? = null

    /**
     * Holds whichever action the last button tap chose; it stays null until a button is tapped, so
     * nothing runs on any other dismissal.
     */
    private var runnable: Runnable? = null

    // Runs the action picked by the clicked button once the dialog has been dismissed.
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        // Back presses and outside touches cannot cancel the dialog, which leaves the two buttons
        // as its way out.
        setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        findViewById<TextView>(R.id.tv_title)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Whenever tvContent is found, the styled text built below replaces this plain text.
        tvContent?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvCancel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAgree?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (tvContent != null) {
            tvContent.text = getVipAndSubscribeProtocolSpanB()
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod, and the
            // transparent highlight keeps a tapped range from being shaded.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = Color.TRANSPARENT
        }
        tvCancel?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
        }
        tvAgree?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
        }
    }

    /**
     * Each link range gets three spans over the same bounds: click, no-underline and colour. Each
     * start and end is the length of a decoded string, so lengths 10 and 16 would cover characters
     * 10 to 15. setSpan throws if the end is before the start or past the text, and
     * Color.parseColor throws IllegalArgumentException on a bad colour string.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val vipProtocolIndexB = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val vipProtocolEndIndexB = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            VipProtocolSpan(),
            vipProtocolIndexB,
            vipProtocolEndIndexB,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            vipProtocolIndexB, vipProtocolEndIndexB, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            vipProtocolIndexB, vipProtocolEndIndexB, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val subscribeProtocolIndex = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val subscribeProtocolEndIndex = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            SubscribeProtocolSpan(),
            subscribeProtocolIndex,
            subscribeProtocolEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            subscribeProtocolIndex, subscribeProtocolEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            subscribeProtocolIndex, subscribeProtocolEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    class VipProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWeb()
        }
    }

    class SubscribeProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openRecharge()
        }
    }
}
