/*
 * A TabLayout with no added behaviour, which can be inflated from XML and subclassed.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

open class AIMTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs)
