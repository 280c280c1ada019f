/*
 * A radio button that takes its typeface from a tag, preferring the styled tag attribute and
 * falling back to android:tag. The value with "@" removed is looked up as a string resource name,
 * whose text names the font; when no such resource exists, the key itself is used as the font
 * name, and both paths go through FontCache.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import display.FontCache
import app.binding.text.AttrIds

class AIMRadioButton : AppCompatRadioButton {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val array = context.obtainStyledAttributes(
            attrs,
            AttrIds.aimRadioButton,
            0,
            0
        )

        val tagNs = "http://schemas.android.com/apk/res/android"

        val tagValue = array.getString(AttrIds.tag)

        array.recycle()

        // The raw android:tag value is used only when the styled attribute is absent.
        val tagName = tagValue ?: attrs.getAttributeValue(tagNs, "tag")

        tagName?.apply {
            try {
                // Example: a tag of "@title_font" gives the key "title_font"; if a string resource
                // of that name exists, its text is the font name.
                val fontKey = this.replace("@", "")
                val id = context.resources.getIdentifier(
                    fontKey,
                    "string",
                    context.packageName
                )
                // getIdentifier returns 0 when no resource matches the name.
                if (id == 0) {
                    typeface = FontCache.getTypeface(fontKey)
                } else {
                    val fontName = context.getString(id)
                    typeface = FontCache.getTypeface(fontName)
                }
            } catch (nfe: Resources.NotFoundException) {
                nfe.printStackTrace()
            }
        }
    }

}
