/*
 * Subclasses Toolbar without adding behaviour; its one constructor takes a context and nullable
 * attributes.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

open class AIMToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs)
