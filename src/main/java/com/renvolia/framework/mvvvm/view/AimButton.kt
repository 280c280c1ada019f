/*
 * Subclasses AppCompatButton without adding behaviour; its one constructor takes a context and
 * nullable attributes.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class AimButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
