/*
 * Plain holder of an ad id, a timestamp and a list of long ids.
 */
package app.ads

class AdTracker {
    var adId: String? = null
    var timestamp: Long? = null
    var ids: ArrayList<Long>? = null
}
