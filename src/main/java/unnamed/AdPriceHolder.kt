/*
 * price defaults to an empty string and stays mutable, so it can be set after the info object
 * exists.
 */
package unnamed

/**
 * 广告价格：price 为本次广告折算的金额
 */
object AdPriceHolder {
    class AdPriceInfo(var price: String = "")
}
