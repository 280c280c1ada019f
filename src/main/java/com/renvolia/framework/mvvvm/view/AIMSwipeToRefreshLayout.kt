/*
 * Registers one refresh callback at construction that forwards each pull to the CommonBindingData
 * set at that moment, so the target can be swapped or cleared at any time. When none is set, the
 * callback does nothing.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import aim.ui.ext.CommonBindingData

class AIMSwipeToRefreshLayout constructor(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    private var refreshListener: CommonBindingData? = null

    init {
        setupRefreshListener()
    }

    private fun setupRefreshListener() {
        // The lambda reads the field on every refresh rather than capturing its value once.
        setOnRefreshListener {
            refreshListener?.onRefresh()
        }
    }

    fun setSwipeToRefreshListener(searchListener: CommonBindingData?) {
        this.refreshListener = searchListener
    }

}
