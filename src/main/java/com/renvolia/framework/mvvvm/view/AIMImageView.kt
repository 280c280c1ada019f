/*
 * Open AppCompat image view subclass that adds no behaviour, exposing the attribute and
 * default-style constructors for inflation and subclasses.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class AIMImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
