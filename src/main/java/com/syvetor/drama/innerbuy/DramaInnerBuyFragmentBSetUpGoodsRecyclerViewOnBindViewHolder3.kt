/*
 * Passes an expiry time string to dramaInnerPlayStayDialog through setExpireTime, skipping a null
 * dialog.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder3(private val fragment: DramaInnerBuyFragmentB) :
    Function1<String, Unit> {

    override fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(expireTime)
    }
}
