/*
 * Material floating action button that calls an initialize hook from its init block; the hook's
 * body is empty.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class AIMFloatingActionButton(context: Context, attrs: AttributeSet) : FloatingActionButton(context, attrs) {
    init {
        initialize()
    }

    fun initialize() {}
}
