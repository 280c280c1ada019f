/*
 * Forwards a list result to the wrapped callback, replacing the pair with its second element; a
 * null list sends only the error and drops the data map.
 */
package com.ad.core.adFetcher

class ListResultAdapter(val callback: (List<*>?, Map<*, *>?, Error?, String?) -> Unit) : ((List<*>?, Map<*, *>?, Error?, Pair<*, String>?) -> Unit) {
    /**
     * @suppress
     */
    override fun invoke(result: List<*>?, data: Map<*, *>?, e: Error?, p: Pair<*, String>?) {
        val tuple = p?.second

        result?.let {
            callback(it, data, null, tuple)
        } ?: {
            callback(null, null, e, tuple)
        }.invoke()
    }
}
