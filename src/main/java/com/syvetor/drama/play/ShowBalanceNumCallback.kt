/*
 * Shows a price lookup's result on the radar view: dims the view to 0.6 alpha and displays the
 * price minus the added balance, placed from the anchor view's on-screen bounds.
 */
package com.syvetor.drama.play

import unnamed.AdPriceHolder
import unnamed.DecimalMath
import unnamed.ViewLocator

class ShowBalanceNumCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (AdPriceHolder.AdPriceInfo) -> Unit {

    override fun invoke(priceInfo: AdPriceHolder.AdPriceInfo) {
        radarView.setAlpha(0.6f)
        // With price "1.50" and addBalance "0.30", the subtraction gives 1.20, which is then
        // passed through formatString.
        radarView.showResultOf(
            DecimalMath.formatString(
                DecimalMath.subtractBigDecimal(priceInfo.price, addBalance).toString()
            ),
            addBalance,
            ViewLocator.getLocationBounds(radarView.getAnchorView()),
            8f
        )
    }
}
