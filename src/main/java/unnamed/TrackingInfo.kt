/*
 * Mutable tracking record; strings start empty, enabled true, level 1.
 */
package unnamed

class TrackingInfo {
    var referrer: String? = ""
    var title: String? = ""
    var source: String? = ""
    var content: String? = ""
    var enabled = true
    var level = 1
    var name = ""
}
