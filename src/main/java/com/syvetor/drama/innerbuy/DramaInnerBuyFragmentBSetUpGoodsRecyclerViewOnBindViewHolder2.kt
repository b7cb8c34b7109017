/*
 * Forwards an expiry time string to the fragment's stayDialog, doing nothing when that dialog is
 * null.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder2(private val fragment: DramaInnerBuyFragmentB) :
    Function1<String, Unit> {

    override fun invoke(expireTime: String) {
        fragment.stayDialog?.expireTime = expireTime
    }
}
