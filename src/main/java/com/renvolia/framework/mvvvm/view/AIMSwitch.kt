/*
 * A SwitchCompat subclass whose only addition is an inflation constructor that requires a non-null
 * attribute set.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class AIMSwitch : SwitchCompat {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

}
