/*
 * Every function forwards its arguments unchanged to a View or TextView extension. Three names
 * reach setBackgroundHex and two reach setTextColorHex, so a layout may use any of them.
 */
package app.binding.text

import android.view.View
import android.widget.TextView

/**
 * The colour bindings (colours come as hex strings from the styles feed; null leaves the view as
 * it is) under the names the binding classes call them by.
 */
object ColorBindingAdapter {
    @JvmStatic fun setBackgroundHex(view: View, color: String?) = view.setBackgroundHex(color)
    @JvmStatic fun setBackground(view: View, color: String?) = view.setBackgroundHex(color)
    @JvmStatic fun setBackgroundColor(view: View, color: String?) = view.setBackgroundHex(color)
    @JvmStatic fun setTextColorHex(view: TextView, color: String?) = view.setTextColorHex(color)
    @JvmStatic fun setTextColor(view: TextView, color: String?) = view.setTextColorHex(color)
    /**
     * The bordered form passes the fill colour, border colour and border width together in one
     * call.
     */
    @JvmStatic fun setBorderedBackgroundHex(view: View, color: String?, borderColor: String?, borderWidth: Int?) =
        view.setBorderedBackgroundHex(color, borderColor, borderWidth)
}
