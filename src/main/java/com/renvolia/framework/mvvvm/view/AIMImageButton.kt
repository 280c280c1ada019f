/*
 * Open AppCompat image button subclass that adds no behaviour and has only the two-argument
 * inflation constructor.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

open class AIMImageButton(context: Context, attrs: AttributeSet) : AppCompatImageButton(context, attrs) {
}
