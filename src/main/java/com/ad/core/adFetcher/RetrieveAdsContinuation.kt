/*
 * Suspend function that ignores its argument and runs processFinalAdTree with the scope's
 * filtering and callback.
 */
package com.ad.core.adFetcher

class RetrieveAdsContinuation(val scope: ProcessFinalAdTreeScope) : suspend (Any?) -> Unit {
    /**
     * @suppress
     */
    override suspend fun invoke(p1: Any?) {
        scope.adRequestConnection.processFinalAdTree(scope.filtering, scope.callback)
    }
}
