/*
 * The purchase page receives its carousel dramas with the position to center, the goods list, and
 * the result of an order.
 */
package unnamed

import unnamed.UserInfo2.MemberInfo.MemberGoods as GoodsConfig

/**
 * 内购页视图：轮播短剧、商品列表与下单结果
 */
interface DramaInnerBuyView {
    fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int)

    fun goodsListCallback(goodsList: List<GoodsConfig>)

    fun orderWithCommodityCallback(isSuccess: Boolean, message: String?)
}
