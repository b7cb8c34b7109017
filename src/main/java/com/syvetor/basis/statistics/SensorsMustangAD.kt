/*
 * Turns an AdController into a JSON property set and sends it as one of three analytics events
 * through the shared SensorsDataAPI instance. All three track methods build their properties with
 * adProperties, so they drop a null ad silently and share the same keys; trackAdPosition adds only
 * the slot id. The class is a lazily created singleton with no state of its own.
 */
package com.syvetor.basis.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import unnamed.AdController

/**
 * Sensors Analytics events of the ads a web page shows (channel builds that report them): the ad shown, its
 * impression, and the page's ad slot it was shown in. Each event carries the ad's position, source and
 * price.
 */
class SensorsMustangAD private constructor() {

    companion object {
        const val EVENT_AD_SHOW = "mustang_ad_show"
        const val EVENT_AD_IMPRESSION = "mustang_ad_impression"
        const val EVENT_AD_POSITION = "mustang_ad_position"

        const val KEY_POSITION_ID = "position_id"
        const val KEY_SOURCE_ID = "source_id"
        const val KEY_SOURCE_TYPE = "source_type"
        const val KEY_ECPM = "ecpm"
        const val KEY_AD_ID = "ad_id"

        /**
         * Kotlin's lazy is synchronised by default, so concurrent first calls to getInstance still
         * get one instance.
         */
        private val lazyInstance by lazy { SensorsMustangAD() }

        fun getInstance(): SensorsMustangAD = lazyInstance
    }

    fun trackAdShow(ad: AdController?) {
        val properties = adProperties(ad) ?: return
        SensorsDataAPI.sharedInstance().track(EVENT_AD_SHOW, properties)
    }

    fun trackAdImpression(ad: AdController?) {
        val properties = adProperties(ad) ?: return
        SensorsDataAPI.sharedInstance().track(EVENT_AD_IMPRESSION, properties)
    }

    /** The ad was shown in the page's slot [adId]. */
    fun trackAdPosition(ad: AdController?, adId: String?) {
        val properties = adProperties(ad) ?: return
        // A null slot id is sent as an empty string, so the key is always present.
        properties.put(KEY_AD_ID, adId ?: "")
        SensorsDataAPI.sharedInstance().track(EVENT_AD_POSITION, properties)
    }

    private fun adProperties(ad: AdController?): JSONObject? {
        if (ad == null) {
            return null
        }
        val properties = JSONObject()
        // A missing request or position id is sent as an empty string. Without adInfo the source
        // and ecpm keys are left out entirely; for example, an ad with a request but no adInfo
        // yields only position_id.
        properties.put(KEY_POSITION_ID, ad.adRequest?.positionId ?: "")
        val adInfo = ad.adInfo
        if (adInfo != null) {
            properties.put(KEY_SOURCE_ID, adInfo.sourceId ?: "")
            properties.put(KEY_SOURCE_TYPE, adInfo.sourceType?.name ?: "")
            properties.put(KEY_ECPM, adInfo.ecpm)
        }
        return properties
    }
}
