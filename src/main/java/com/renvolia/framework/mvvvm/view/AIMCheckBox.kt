/*
 * AppCompatCheckBox subclass that only supplies the constructor for XML inflation, adding no
 * behavior.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class AIMCheckBox : AppCompatCheckBox {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
