@file:JvmName("CheckedBindingAdapters")

package aim.ui.ext

import com.renvolia.framework.mvvvm.view.AIMSwipeToRefreshLayout

/**
 * @param refreshing Whether the refresh indicator is shown (null hides it)
 */
fun AIMSwipeToRefreshLayout.bindRefreshing(refreshing: Boolean?) {
    // A null value hides the indicator rather than leaving its previous state.
    setRefreshing(refreshing ?: false)
}

/**
 * Hooks the layout up to [listener] to receive refresh events
 */
fun AIMSwipeToRefreshLayout.bindRefreshListener(listener: CommonBindingData?) {
    setSwipeToRefreshListener(listener)
}
