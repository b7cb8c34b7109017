/*
 * Builds styled SpannableString texts in which fixed or computed character ranges become tappable
 * links that route through DramaRouterPath to a web page or a recharge screen. Each builder
 * decodes its full text and its link color through StringDecoder. It then stacks three spans on
 * every link range: a click span, NoUnderlineSpan to drop the underline, and a
 * ForegroundColorSpan. Each click span reports the tap to the Sensors Data auto-track helper after
 * routing. The object holds no state, so the builders can be called in any order.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

object DramaStringUtil {

    /**
     * Opens the web route when its range is tapped; RouteLinkSpanD and RouteLinkSpanE do the same,
     * while RouteLinkSpanB and RouteLinkSpanC open recharge.
     */
    class RouteLinkSpanA : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openWeb()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class RouteLinkSpanB : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openRecharge()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class RouteLinkSpanC : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openRecharge()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
    class RouteLinkSpanD : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openWeb()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class RouteLinkSpanE : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openWeb()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Replaces the default link styling by keeping the paint's link color and turning underlining
     * off, so link ranges read as colored text only.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    fun buildSingleLinkText(): SpannableString {
        val ks = byteArrayOf()
        val ka = byteArrayOf()
        val spannableString = SpannableString(StringDecoder.decode(ks, ka))
        // Range 2 until 10 covers indices 2 to 9, eight characters; setSpan throws
        // IndexOutOfBoundsException if the decoded text is shorter than 10 characters.
        spannableString.setSpan(RouteLinkSpanA(), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val kColor = byteArrayOf()
        val aColor = byteArrayOf()
        // Color.parseColor throws IllegalArgumentException unless the decoded value is a color
        // format it accepts, such as a #RRGGBB string.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(kColor, aColor))), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun buildTwoLinkText(): SpannableString {
        val ks = byteArrayOf()
        val ka = byteArrayOf()
        val spannableString = SpannableString(StringDecoder.decode(ks, ka))
        spannableString.setSpan(RouteLinkSpanE(), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val kColor = byteArrayOf()
        val aColor = byteArrayOf()
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(kColor, aColor))), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // The second link starts at 11, which leaves index 10 outside both links, and it needs the
        // text to be at least 19 characters long.
        spannableString.setSpan(RouteLinkSpanB(), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), 11, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Reuses the first link's key pair, so both ranges get the same color.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(kColor, aColor))), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun buildComputedLinkText(): SpannableString {
        val ks = byteArrayOf()
        val ka = byteArrayOf()
        val spannableString = SpannableString(StringDecoder.decode(ks, ka))
        // Span bounds are taken from the lengths of decoded text parts
        val startIndex1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // For example, a 4-character first part and a 12-character second part give a link over
        // indices 4 to 11; setSpan throws if the end is below the start or past the text length.
        val endIndex1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(RouteLinkSpanD(), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        val kColor = byteArrayOf()
        val aColor = byteArrayOf()
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(kColor, aColor))), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // The second range is computed the same way and is not checked against the first, so the
        // two links may overlap.
        val startIndex2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(RouteLinkSpanC(), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(kColor, aColor))), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

}
