package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view; subclasses (TV, flashing) add behaviour, bindings set text, size and colour.
 */
open class AimTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
