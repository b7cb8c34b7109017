/*
 * Copies an expiry time string into the fragment's stayDialog if that dialog exists.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentSetUpGoodsRecyclerViewOnBindViewHolder2(private val fragment: DramaInnerBuyFragment) :
    Function1<String, Unit> {

    override fun invoke(expireTime: String) {
        fragment.stayDialog?.expireTime = expireTime
    }
}
