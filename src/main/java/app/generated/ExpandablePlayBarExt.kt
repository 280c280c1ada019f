/*
 * Lets a binding set the expandable play bar's background from the same four values it uses for
 * artwork views, although only backgroundColor ever reaches setBackgroundHex.
 */
package app.generated

import app.binding.text.setBackgroundHex
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar

/**
 * The play bar's background: its colour (a hex string; null leaves the background as it is).
 * The bar has no image view of its own, so the artwork arguments that the bindings pass along
 * with the colour are not drawn here.
 */
fun AIMExpandablePlayBar.applyBackground(artImageUrl: String?, artImageErrorUrl: String?, artImageErrorRes: Int?, backgroundColor: String?) {
    setBackgroundHex(backgroundColor)
}
