/*
 * Open CardView subclass adding only the constructor used when inflating from XML.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class AIMCardView : CardView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

}
