/*
 * A SearchView that registers itself as its own query listener while attached and forwards submit
 * and change events to a settable SearchListener. With no listener set, it returns false. It also
 * offers helpers that set the text field's colour and font, resolving the font like AIMRadioButton
 * does, and that tint an icon.
 */
package com.renvolia.framework.mvvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import display.FontCache
import app.image3.tintDrawable
import aim.ui.ext.SearchListener

class AIMSearchView : SearchView, SearchView.OnQueryTextListener {

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    fun setTextStyle(
        searchAutoComplete: SearchAutoComplete?,
        color: Int,
        fontStr: String?
    ) {
        if (searchAutoComplete == null) return
        searchAutoComplete.setTextColor(color)
        val context = searchAutoComplete.context
        // A null font string leaves the typeface unchanged; otherwise a string resource named by
        // the string, without "@", supplies the font name, and when none exists the string itself
        // is the name.
        fontStr?.apply {
            val tagName = this.replace("@", "")
            val id = context.resources.getIdentifier(
                tagName,
                "string",
                context.packageName
            )
            if (id == 0) {
                searchAutoComplete.typeface = FontCache.getTypeface(tagName)
            } else {
                val fontName = context.getString(id)
                searchAutoComplete.typeface = FontCache.getTypeface(fontName)
            }
        }
    }

    var listener: SearchListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach pairs with clearing on detach, so callbacks arrive only while the
        // view is in a window.
        setOnQueryTextListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnQueryTextListener(null)
        // Detaching also drops the listener, so callers must set it again after the view is
        // reattached.
        listener = null
    }

    /**
     * Returning false without a listener lets SearchView apply its own default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean =
        listener?.onQueryTextSubmit(query) ?: false

    override fun onQueryTextChange(newText: String?): Boolean =
        listener?.onQueryTextChange(newText) ?: false

    fun tintDrawable(view: ImageView?, color: Int) {
        if (view == null) return
        val drawable = view.drawable
        drawable.tintDrawable(color)
    }
}
