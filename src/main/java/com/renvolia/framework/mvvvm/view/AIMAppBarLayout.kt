/*
 * AppBarLayout usable from XML; its constructor always calls init, whose body is empty.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

open class AIMAppBarLayout : AppBarLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    fun init() {

    }

}
